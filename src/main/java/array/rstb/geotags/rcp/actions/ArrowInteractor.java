/*
 * Places an arrow-shaped polygon figure on a figure editor and lets the user turn or resize it
 * while dragging. A press starts the interaction and adds the arrow with its tip at the press
 * point. Drags rotate it about that point or, with Ctrl held, scale it. A release inserts the
 * figure and stops the interaction, which hands layer selection back through
 * AnnotationInterceptor.interactionStopped. Key events only track whether Ctrl is down.
 */
package array.rstb.geotags.rcp.actions;

import com.bc.ceres.swing.figure.Figure;
import com.bc.ceres.swing.figure.FigureEditor;
import com.bc.ceres.swing.figure.FigureEditorInteractor;
import com.bc.ceres.swing.figure.ShapeFigure;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

public class ArrowInteractor extends FigureEditorInteractor {

    private Point referencePoint;
    private Point lastMouseDragPoint;
    private boolean canceled;
    private ShapeFigure figure;
    private boolean started;
    private boolean ctrlPressed = false;

    /**
     * Builds the outline in view pixels with the tip at the given point and the body toward larger
     * y: wings reach 20 to each side at y+15, and the shaft runs from half-width 3 at y+10 to
     * half-width 7 at y+50.
     */
    private static Path2D createArrowShape(final Point2D point2D) {
        final Path2D.Double arrowShape = new Path2D.Double();
        final double x1 = point2D.getX();
        final double y1 = point2D.getY();
        arrowShape.moveTo(x1, y1);
        arrowShape.lineTo(x1 - 20, y1 + 15);
        arrowShape.lineTo(x1 - 3, y1 + 10);
        arrowShape.lineTo(x1 - 7, y1 + 50);
        arrowShape.lineTo(x1 + 7, y1 + 50);
        arrowShape.lineTo(x1 + 3, y1 + 10);
        arrowShape.lineTo(x1 + 20, y1 + 15);
        arrowShape.lineTo(x1, y1);
        return arrowShape;
    }

    @Override
    public void cancelInteraction(InputEvent event) {
        // The canceled flag turns a second cancel into a no-op, so the figure is removed only
        // once; mousePressed clears the flag for each new arrow.
        if (!canceled) {
            canceled = true;
            getFigureEditor(event).getFigureSelection().removeAllFigures();
            getFigureEditor(event).getFigureCollection().removeFigure(figure);
            super.cancelInteraction(event);
        }
    }

    @Override
    protected void stopInteraction(InputEvent inputEvent) {
        super.stopInteraction(inputEvent);
        started = false;
        AnnotationInterceptor.interactionStopped(inputEvent);
    }

    @Override
    public void mousePressed(MouseEvent event) {
        started = startInteraction(event);
        if (started) {
            final FigureEditor figureEditor = getFigureEditor(event);
            figureEditor.getFigureSelection().removeAllFigures();
            referencePoint = event.getPoint();
            canceled = false;
            final Path2D shape = createArrowShape(this.referencePoint);
            figure = figureEditor.getFigureFactory().createPolygonFigure(toModelShape(event, shape), figureEditor.getDefaultPolygonStyle());
            figureEditor.getFigureCollection().addFigure(figure);
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (started) {
            final FigureEditor figureEditor = getFigureEditor(event);
            figureEditor.insertFigures(false, new Figure[]{figure});
            stopInteraction(event);
        }
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        if (started && lastMouseDragPoint != null) {
            // Only the horizontal move since the previously recorded drag point counts; vertical
            // movement is ignored.
            final double dx = event.getPoint().getX() - lastMouseDragPoint.getX();
            if (ctrlPressed) {
                // with Ctrl held, horizontal dragging scales the arrow
                double k = 1.01;
                // Each event scales by a fixed factor: a move to the left gives 0.99, any other
                // move including a dx of 0 gives 1.01, so ten steps to the right grow the arrow by
                // about 10.5 percent.
                if (dx < 0) {
                    k = 0.99;
                }
                figure.scale(toModelPoint(event, referencePoint), k, k);
            } else {
                // Without Ctrl, every drag event rotates the figure by the same 0.01 step around
                // the tip, whatever the drag direction.
                figure.rotate(toModelPoint(event, referencePoint), 0.01);
            }
        }
        // Recorded on every drag, even when no arrow is being drawn, so the next delta is measured
        // from here.
        lastMouseDragPoint = event.getPoint();
    }

    @Override
    public void keyPressed(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.VK_CONTROL) {
            ctrlPressed = true;
        }
    }

    @Override
    public void keyReleased(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.VK_CONTROL) {
            ctrlPressed = false;
        }
    }

}
