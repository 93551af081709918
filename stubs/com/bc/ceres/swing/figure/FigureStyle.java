// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

import java.awt.Color;

public class FigureStyle {

    private final Color fillColor;
    private final Color strokeColor;

    /**
     * A null fill colour draws the outline only.
     */
    public FigureStyle(Color fillColor, Color strokeColor) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public Color getStrokeColor() {
        return strokeColor;
    }
}
