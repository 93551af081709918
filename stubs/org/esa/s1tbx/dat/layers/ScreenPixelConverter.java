// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.s1tbx.dat.layers;

import com.bc.ceres.grender.Viewport;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import org.esa.snap.core.datamodel.RasterDataNode;

/**
 * Maps image pixels of a raster to the screen. Image pixels are model coordinates here.
 */
public class ScreenPixelConverter {

    private final Viewport viewport;
    private final RasterDataNode raster;
    private final AffineTransform pixelToScreen;

    public ScreenPixelConverter(Viewport viewport, RasterDataNode raster) {
        this.viewport = viewport;
        this.raster = raster;
        pixelToScreen = viewport.getModelToViewTransform();
    }

    /**
     * True when some of the raster is on the screen.
     */
    public boolean withInBounds() {
        final Rectangle image = new Rectangle(raster.getImage().getWidth(), raster.getImage().getHeight());
        return pixelToScreen.createTransformedShape(image).intersects(viewport.getViewBounds());
    }

    public void pixelToScreen(double x, double y, double[] screen) {
        pixelToScreen.transform(new double[]{x, y}, 0, screen, 0, 1);
    }
}
