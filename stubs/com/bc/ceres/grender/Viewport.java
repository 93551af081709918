// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.grender;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * Maps model coordinates to view (screen) coordinates. The transforms handed out are copies.
 */
public class Viewport {

    private AffineTransform modelToView = new AffineTransform();
    private Rectangle viewBounds = new Rectangle();

    public AffineTransform getModelToViewTransform() {
        return new AffineTransform(modelToView);
    }

    public void setModelToViewTransform(AffineTransform modelToView) {
        this.modelToView = new AffineTransform(modelToView);
    }

    public AffineTransform getViewToModelTransform() {
        try {
            return modelToView.createInverse();
        } catch (NoninvertibleTransformException e) {
            throw new IllegalStateException(e);
        }
    }

    public Rectangle getViewBounds() {
        return viewBounds;
    }

    public void setViewBounds(Rectangle viewBounds) {
        this.viewBounds = viewBounds;
    }
}
