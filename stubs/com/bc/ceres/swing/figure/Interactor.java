// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

import java.awt.Cursor;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A tool of a view: it gets the mouse and key events of the view's canvas while it is the current one.
 */
public interface Interactor extends MouseListener, MouseMotionListener, KeyListener {

    boolean activate();

    Cursor getCursor();
}
