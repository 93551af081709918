// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

import java.awt.Shape;

public class FigureFactory {

    public ShapeFigure createPolygonFigure(Shape shape, FigureStyle style) {
        return new ShapeFigure(shape, style);
    }

    public ShapeFigure createLineFigure(Shape shape, FigureStyle style) {
        return new ShapeFigure(shape, style);
    }
}
