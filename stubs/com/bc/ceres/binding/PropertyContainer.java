// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.binding;

import java.util.HashMap;
import java.util.Map;

public class PropertyContainer implements PropertySet {

    private final Map<String, Property> properties = new HashMap<>();

    public void addProperty(Property property) {
        properties.put(property.getName(), property);
    }

    @Override
    public Object getValue(String name) {
        return properties.get(name).getValue();
    }

    @Override
    public void setValue(String name, Object value) {
        properties.get(name).setValue(value);
    }
}
