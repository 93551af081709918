// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

public interface FigureEditor {

    FigureCollection getFigureSelection();

    FigureCollection getFigureCollection();

    FigureFactory getFigureFactory();

    FigureStyle getDefaultPolygonStyle();

    FigureStyle getDefaultLineStyle();

    /**
     * Adds the figures to the figure collection, and to the selection when selected is true.
     */
    void insertFigures(boolean selected, Figure... figures);
}
