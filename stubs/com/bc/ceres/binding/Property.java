// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.binding;

import com.bc.ceres.binding.accessors.DefaultPropertyAccessor;

public class Property {

    private final PropertyDescriptor descriptor;
    private final DefaultPropertyAccessor accessor;

    public Property(PropertyDescriptor descriptor, DefaultPropertyAccessor accessor) {
        this.descriptor = descriptor;
        this.accessor = accessor;
    }

    public String getName() {
        return descriptor.getName();
    }

    public Object getValue() {
        return accessor.getValue();
    }

    /**
     * Only the type is checked, with IllegalArgumentException; the library's Property validates
     * and throws ValidationException.
     */
    public void setValue(Object value) {
        if (value != null && !descriptor.getType().isInstance(value)) {
            throw new IllegalArgumentException(getName() + " takes a " + descriptor.getType().getName());
        }
        accessor.setValue(value);
    }
}
