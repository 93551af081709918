// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.binding;

public class PropertyDescriptor {

    private final String name;
    private final Class<?> type;

    public PropertyDescriptor(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }
}
