// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.binding.accessors;

public class DefaultPropertyAccessor {

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
