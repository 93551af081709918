/*
 * Base interactor for placing a geotag at a clicked position in a product scene view. Activating
 * it makes sure the selected view has a geotag layer and that the layer is shown. A press binds a
 * single overlay to the view under the mouse and records the press point, and drags stretch a
 * rectangle from that point. A release turns the mouse position into a geographic position, passes
 * it to the subclass's showDialog, and then refreshes the geotag layer. Subclasses only supply the
 * cursor icon and the dialog.
 */
package array.rstb.geotags.rcp.actions;

import array.rstb.geotags.rcp.layersrc.GeoTagLayer;
import array.rstb.geotags.rcp.layersrc.GeoTagLayerType;

import com.bc.ceres.glayer.Layer;
import com.bc.ceres.glayer.swing.LayerCanvas;
import com.bc.ceres.grender.Rendering;
import com.bc.ceres.swing.figure.ViewportInteractor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;

import org.esa.snap.core.datamodel.GeoCoding;
import org.esa.snap.core.datamodel.GeoPos;
import org.esa.snap.core.datamodel.PixelPos;
import org.esa.snap.rcp.SnapApp;
import org.esa.snap.ui.product.ProductSceneView;

/**
 * The interactor for taking the input and drawing a GeoTag symbol
 */
public abstract class GeoTagInteractor extends ViewportInteractor {

    protected boolean showText = false;

    private final Point currPoint = new Point();
    private final Rectangle currRect = new Rectangle();
    /**
     * Built once in the constructor from the subclass icon and returned unchanged by getCursor.
     */
    private final Cursor cursor;

    /**
     * At most one overlay exists; it stays tied to the view it was made for until a press in
     * another view replaces it.
     */
    private GeoTagOverlay overlay;

    public GeoTagInteractor(ImageIcon icon) {
        super();
        cursor = createCursor(icon, "GeoTag");
    }

    @Override
    public boolean activate() {
        boolean activated = super.activate();
        if (activated) {
            showGeoTagLayer();
        }
        return activated;
    }

    private static void showGeoTagLayer() {
        ProductSceneView view = SnapApp.getDefault().getSelectedProductSceneView();
        if (view == null)
            return;

        Layer rootLayer = view.getRootLayer();
        Layer geotagLayer = GeoTagLayer.findGeoTagLayer(view.getRootLayer());
        if (geotagLayer == null) {
            geotagLayer = GeoTagLayerType.createLayer(view.getProduct());
            // A new layer is inserted at index 0 of the root layer's children.
            rootLayer.getChildren().add(0, geotagLayer);
        }
        geotagLayer.setVisible(true);
    }

    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        handleDragAndMove(e);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        ProductSceneView view = getProductSceneView(e);
        if (view == null) {
            return;
        }
        // Without a scene geocoding no pixel can be turned into a geographic position, so the
        // release does nothing.
        GeoCoding geoCoding = view.getProduct().getSceneGeoCoding();
        if (geoCoding == null) {
                return;
        }
        Point p = e.getPoint();
        // The viewport's view-to-model transform is concatenated with the base image layer's
        // model-to-image transform and applied to the mouse point. Writing into a Point rounds the
        // result to whole pixels, so a result of (120.4, 80.6) is read as pixel (120, 81).
        AffineTransform v2i = view.getLayerCanvas().getViewport().getViewToModelTransform();
        v2i.concatenate(view.getBaseImageLayer().getModelToImageTransform());
        Point imagePoint = new Point();
        v2i.transform(p, imagePoint);
        GeoPos geoPos = new GeoPos();
        geoCoding.getGeoPos(new PixelPos(imagePoint.getX(), imagePoint.getY()), geoPos);
        showDialog(geoPos);
        GeoTagLayer.updateLayer();
    }

    protected abstract void showDialog(GeoPos geoPos);

    @Override
    public void mousePressed(MouseEvent e) {
        ProductSceneView view = getProductSceneView(e);
        if (view == null) {
            return;
        }
        if (overlay != null && view != overlay.view) {
            // remove any existing Selection Overlay.
            // There can only be ONE at a time!
            removeOverlay();
        }
        if (overlay == null) {
            createOverlay(view);
        }
        // Only single clicks reset the tracking state: the press point becomes the anchor and the
        // rectangle collapses to zero size there.
        if (e.getClickCount() == 1) {
            currPoint.setLocation(e.getPoint());
            currRect.setLocation(currPoint);
            currRect.setSize(0, 0);
            overlay.repaint();
        }
    }

    /**
     * Orders the corners so the rectangle never has a negative width or height: pressing at (50,
     * 40) and dragging to (10, 60) gives x 10, y 40, width 40 and height 20.
     */
    private void handleDragAndMove(MouseEvent e) {
        Point p = e.getPoint();
        double minX = p.getX();
        double minY = p.getY();
        double maxX = currPoint.getX();
        double maxY = currPoint.getY();
        if (minX > maxX) {
            double tmp = maxX;
            maxX = minX;
            minX = tmp;
        }
        if (minY > maxY) {
            double tmp = maxY;
            maxY = minY;
            minY = tmp;
        }
        currRect.setRect(minX, minY, maxX - minX, maxY - minY);
        if (overlay != null) {
            overlay.repaint();
        }
    }

    private void createOverlay(ProductSceneView view) {
        overlay = new GeoTagOverlay(view);
        view.getLayerCanvas().addOverlay(overlay);
    }

    private void removeOverlay() {
        overlay.view.getLayerCanvas().removeOverlay(overlay);
        overlay = null;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Helpers...
    //
    
    private static ProductSceneView getProductSceneView(MouseEvent event) {
        // Checks only the event's component, its parent and its grandparent for a
        // ProductSceneView, and returns null when none of the three is one.
        Component eventComponent = event.getComponent();
        if (eventComponent instanceof ProductSceneView) {
            return (ProductSceneView) eventComponent;
        }
        Container parentComponent = eventComponent.getParent();
        if (parentComponent instanceof ProductSceneView) {
            return (ProductSceneView) parentComponent;
        }
        if (parentComponent.getParent() instanceof ProductSceneView) {
            return (ProductSceneView) parentComponent.getParent();
        }
        return null;
    }

    private static Cursor createCursor(ImageIcon cursorIcon, String cursorName) {
        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        Dimension bestCursorSize = defaultToolkit.getBestCursorSize(cursorIcon.getIconWidth(), cursorIcon.getIconHeight());
        // The hot spot sits 7 icon pixels from the top left, scaled to the cursor size the toolkit
        // picks, using integer division; a 16-pixel icon on a 32-pixel cursor gives 7 * 32 / 16 =
        // 14.
        Point hotSpot = new Point(7 * bestCursorSize.width / cursorIcon.getIconWidth(),
                                  7 * bestCursorSize.height / cursorIcon.getIconHeight());
        return defaultToolkit.createCustomCursor(cursorIcon.getImage(), hotSpot, cursorName);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Inner Classes ...
    //

    private static class GeoTagOverlay implements LayerCanvas.Overlay {

        private final ProductSceneView view;

        GeoTagOverlay(ProductSceneView view) {
            this.view = view;
        }

        void repaint() {
            view.getLayerCanvas().repaint();
        }

        @Override
        public void paintOverlay(LayerCanvas layerCanvas, Rendering rendering) {
        }
    }

}
