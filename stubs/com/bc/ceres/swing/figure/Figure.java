// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

import java.awt.Graphics2D;

public interface Figure {

    /**
     * Draws the figure on a graphics in model coordinates.
     */
    void draw(Graphics2D graphics);
}
