// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.selection;

public interface Selection {

    Selection EMPTY = new AbstractSelection() {
        @Override
        public Object getSelectedValue() {
            return null;
        }

        @Override
        public Object[] getSelectedValues() {
            return new Object[0];
        }
    };

    Object getSelectedValue();

    Object[] getSelectedValues();
}
