// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.glayer.support;

import com.bc.ceres.glayer.Layer;
import com.bc.ceres.grender.Rendering;

import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

/**
 * The base image of a view. Model coordinates are image pixels here.
 */
public class ImageLayer extends Layer {

    private final RenderedImage image;

    public ImageLayer(RenderedImage image) {
        super(null, null);
        this.image = image;
    }

    public AffineTransform getModelToImageTransform() {
        return new AffineTransform();
    }

    @Override
    protected void renderLayer(Rendering rendering) {
        rendering.getGraphics().drawRenderedImage(image, rendering.getViewport().getModelToViewTransform());
    }
}
