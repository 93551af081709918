// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.selection;

public abstract class AbstractSelectionContext implements SelectionContext {

    /**
     * Nothing in the stand-in host listens to selection changes: the layer repaints itself.
     */
    protected void fireSelectionChange(Selection selection) {
    }
}
