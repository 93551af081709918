// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.selection;

public abstract class AbstractSelection implements Selection {
}
