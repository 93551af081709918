// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.selection;

public interface SelectionContext {

    Selection getSelection();

    void setSelection(Selection selection);

    boolean canDeleteSelection();

    void deleteSelection();
}
