/*
 * Draws one free-hand line per press, drag and release. The press starts the figure in the
 * editor's collection, each drag appends a point, and the release hands the figure to the editor
 * and ends the interaction. The started flag gates the whole gesture: when startInteraction
 * refuses, for example through an interceptor, every later event of that gesture is ignored.
 */
package array.rstb.geotags.rcp.actions;

import com.bc.ceres.swing.figure.FigureEditor;
import com.bc.ceres.swing.figure.FigureEditorInteractor;
import com.bc.ceres.swing.figure.ShapeFigure;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/**
 * Draws a free-hand line through the points the mouse is dragged over.
 */
public class FreeHandInteractor extends FigureEditorInteractor {

    /**
     * Reused across gestures and held in model coordinates. The figure only ever gets clones, so
     * new points reach it through setShape alone.
     */
    private final Path2D.Double path = new Path2D.Double();
    private ShapeFigure figure;
    private boolean started;

    @Override
    public void cancelInteraction(InputEvent event) {
        // Only a line in progress is removed; cancelling with nothing started does nothing.
        if (started) {
            getFigureEditor(event).getFigureSelection().removeAllFigures();
            getFigureEditor(event).getFigureCollection().removeFigure(figure);
            super.cancelInteraction(event);
        }
    }

    @Override
    protected void stopInteraction(InputEvent inputEvent) {
        super.stopInteraction(inputEvent);
        // Cleared after the superclass stops, so the next press begins with no line in progress.
        started = false;
        AnnotationInterceptor.interactionStopped(inputEvent);
    }

    @Override
    public void mousePressed(MouseEvent event) {
        started = startInteraction(event);
        if (started) {
            final FigureEditor figureEditor = getFigureEditor(event);
            figureEditor.getFigureSelection().removeAllFigures();
            final Point2D point = toModelPoint(event, event.getPoint());
            path.reset();
            path.moveTo(point.getX(), point.getY());
            // The line starts with only the press point and sits in the collection while it is
            // being drawn, so it shows during the drag.
            figure = figureEditor.getFigureFactory().createLineFigure((Path2D) path.clone(), figureEditor.getDefaultLineStyle());
            figureEditor.getFigureCollection().addFigure(figure);
        }
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        if (started) {
            final Point2D point = toModelPoint(event, event.getPoint());
            path.lineTo(point.getX(), point.getY());
            figure.setShape((Path2D) path.clone());
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (started) {
            // false because the figure was already added to the collection on the press.
            getFigureEditor(event).insertFigures(false, figure);
            stopInteraction(event);
        }
    }
}
