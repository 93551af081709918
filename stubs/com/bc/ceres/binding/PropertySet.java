// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.binding;

public interface PropertySet {

    Object getValue(String name);

    void setValue(String name, Object value);
}
