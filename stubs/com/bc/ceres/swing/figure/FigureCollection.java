// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

import java.util.ArrayList;
import java.util.List;

public class FigureCollection {

    private final List<Figure> figures = new ArrayList<>();

    public void addFigure(Figure figure) {
        if (!figures.contains(figure)) {
            figures.add(figure);
        }
    }

    public void removeFigure(Figure figure) {
        figures.remove(figure);
    }

    public void removeAllFigures() {
        figures.clear();
    }

    public List<Figure> getFigures() {
        return figures;
    }
}
