// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A shape in model coordinates.
 */
public class ShapeFigure implements Figure {

    private Shape shape;
    private final FigureStyle style;

    public ShapeFigure(Shape shape, FigureStyle style) {
        this.shape = shape;
        this.style = style;
    }

    public Shape getShape() {
        return shape;
    }

    /**
     * Changing the shape here, or by scale or rotate, notifies nobody; the library's shape figures
     * tell their change listeners.
     */
    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public void scale(Point2D refPoint, double sx, double sy) {
        final AffineTransform transform = AffineTransform.getTranslateInstance(refPoint.getX(), refPoint.getY());
        transform.scale(sx, sy);
        transform.translate(-refPoint.getX(), -refPoint.getY());
        shape = transform.createTransformedShape(shape);
    }

    public void rotate(Point2D refPoint, double theta) {
        shape = AffineTransform.getRotateInstance(theta, refPoint.getX(), refPoint.getY()).createTransformedShape(shape);
    }

    @Override
    public void draw(Graphics2D graphics) {
        if (style.getFillColor() != null) {
            graphics.setColor(style.getFillColor());
            graphics.fill(shape);
        }
        graphics.setColor(style.getStrokeColor());
        graphics.draw(shape);
    }
}
