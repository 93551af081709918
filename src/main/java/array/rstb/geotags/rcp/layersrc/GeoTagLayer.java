/*
 * Draws geotag entries from the geotag database over a product's scene view, as text labels and
 * symbol images. The constructor reads the product from the layer configuration and runs the
 * current query at once; regenerate and setQuery re-run it, while setGeoTags swaps the entries in
 * directly. Rendering maps each entry's geo position to an image pixel through the product's scene
 * geocoding, then to the screen through a ScreenPixelConverter built on the first band. Selection
 * state lives in the GeoTagSelectionManager singleton, which both the drawing code and the select
 * methods use, and updateLayer finds this layer in the selected view to refresh it.
 */
package array.rstb.geotags.rcp.layersrc;

import array.rstb.geotags.db.GeoTagDB;
import array.rstb.geotags.db.GeoTagDBQuery;
import array.rstb.geotags.db.GeoTagEntry;
import array.rstb.geotags.db.SymbolLibrary;

import com.bc.ceres.binding.PropertyContainer;
import com.bc.ceres.binding.PropertySet;
import com.bc.ceres.glayer.Layer;
import com.bc.ceres.glayer.LayerFilter;
import com.bc.ceres.glayer.LayerType;
import com.bc.ceres.glayer.LayerTypeRegistry;
import com.bc.ceres.glayer.support.LayerUtils;
import com.bc.ceres.grender.Rendering;
import com.bc.ceres.grender.Viewport;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.esa.s1tbx.dat.graphics.GraphicText;
import org.esa.s1tbx.dat.layers.LayerSelection;
import org.esa.s1tbx.dat.layers.ScreenPixelConverter;
import org.esa.snap.core.datamodel.GeoCoding;
import org.esa.snap.core.datamodel.PixelPos;
import org.esa.snap.core.datamodel.Product;
import org.esa.snap.core.datamodel.RasterDataNode;
import org.esa.snap.rcp.SnapApp;
import org.esa.snap.ui.product.ProductSceneView;

/**
 * Layer for displaying geotags
 */
public class GeoTagLayer extends Layer implements LayerSelection {

    /**
     * Comes from the "product" configuration property. Rendering and selection both use band 0, so
     * the product needs at least one band.
     */
    private final Product product;
    private final static String fontName = "Ariel";
    /**
     * Starts as a default query with no search tags set, and setQuery replaces it.
     */
    private GeoTagDBQuery query = new GeoTagDBQuery();
    /**
     * Entries drawn and offered for selection. If the first query fails this stays null, and
     * rendering then draws nothing.
     */
    private GeoTagEntry[] geoTags;

    public GeoTagLayer(final PropertyContainer configuration) {
        this(LayerTypeRegistry.getLayerType(GeoTagLayerType.class.getName()), configuration);
    }

    public GeoTagLayer(final LayerType layerType, final PropertySet configuration) {
        super(layerType, configuration);
        setName("GeoTags");

        product = (Product)configuration.getValue("product");

        GetFeatures();
    }

    public void regenerate() {
        GetFeatures();
    }

    public void setQuery(final GeoTagDBQuery q) {
        this.query = q;
        GetFeatures();
    }

    /**
     * A failed query is reported through handleError and leaves geoTags as it was, so the layer
     * keeps showing the previous entries, or none on the first call.
     */
    private void GetFeatures() {
        try {
            geoTags = query.queryDatabase(GeoTagDB.instance());
        } catch (Exception e) {
            SnapApp.getDefault().handleError("Unable to get GeoTag", e);
        }
    }

    /**
     * Replaces the entries without querying or repainting. The next regenerate or setQuery
     * overwrites them.
     */
    public void setGeoTags(final GeoTagEntry[] entries) {
        geoTags = entries;
    }

    protected void renderLayer(final Rendering rendering) {

        if(geoTags == null || geoTags.length == 0)
            return;

        GeoCoding geoCoding = product.getSceneGeoCoding();
        // Without a scene geocoding no entry can be placed on the image, so nothing is drawn.
        if (geoCoding == null) {
            return;
        }

        final Viewport vp = rendering.getViewport();
        final RasterDataNode raster = product.getRasterDataNode(product.getBandAt(0).getName());
        final ScreenPixelConverter screenPixel = new ScreenPixelConverter(vp, raster);
        // The screen mapping uses the first band's raster. If the viewport is not within its
        // bounds, the whole pass is skipped.
        if(!screenPixel.withInBounds())
            return;

        final Graphics2D graphics = rendering.getGraphics();

        final int maxX = product.getSceneRasterWidth();
        final int maxY = product.getSceneRasterHeight();

        final PixelPos pix = new PixelPos();
        final double[] vpts = new double[2];
        for(GeoTagEntry entry : geoTags) {

            geoCoding.getPixelPos(entry.getGeoPos(), pix);

            // Both ends of the range are inclusive. With a width of 1000, x = 1000 is drawn but x
            // = 1000.5 is not.
            if (pix.isValid() && !(pix.getX() < 0 || pix.getY() < 0) && !(pix.getX() > maxX || pix.getY() > maxY)) {

                screenPixel.pixelToScreen(pix.getX(),pix.getY(),vpts);

                if(entry.getShowLabel()) {
                    // The font size comes from each entry. Selected labels get a yellow highlight,
                    // and the others are drawn outlined in the entry's colour.
                    graphics.setFont(new Font(fontName, Font.BOLD, entry.getSize()));

                    if (GeoTagSelectionManager.instance().isSelected(entry)) {
                        GraphicText.highlightText(graphics, entry.getColour(), entry.getName(), (int)vpts[0], (int)vpts[1], Color.YELLOW);
                    } else {
                        GraphicText.outlineText(graphics, entry.getColour(), entry.getName(), (int)vpts[0], (int)vpts[1]);
                    }
                }
                if(entry.isSymbol()) {
                    // The translate puts the image's top-left corner at the geotag point, so the
                    // symbol extends right and down. The yellow box for a selected entry covers
                    // exactly the image size.
                    final AffineTransform at = AffineTransform.getTranslateInstance((int)vpts[0], (int)vpts[1]);
                    final BufferedImage bi = SymbolLibrary.instance().getImage(entry.getIconFile());
                    graphics.drawRenderedImage(bi, at);
                    if (GeoTagSelectionManager.instance().isSelected(entry)) {
                        graphics.setColor(Color.YELLOW);
                        graphics.draw3DRect((int)vpts[0], (int)vpts[1], bi.getWidth(), bi.getHeight(), true);
                    }
                }
            }
        }
    }

    @Override
    public void selectRectangle(Rectangle screenRect) {
        // Works on the currently selected scene view, which must not be null, and passes this
        // layer's entries and band 0 to the shared manager.
        final ProductSceneView view = SnapApp.getDefault().getSelectedProductSceneView();
        GeoTagSelectionManager.instance().selectRectangle(screenRect, view.getLayerCanvas().getViewport(),
                product.getBandAt(0), product.getSceneGeoCoding(), geoTags);
        view.repaint();
    }

    @Override
    public void selectPoint(int x, int y) {
        final ProductSceneView view = SnapApp.getDefault().getSelectedProductSceneView();
        GeoTagSelectionManager.instance().selectPoint(x, y, view.getLayerCanvas().getViewport(),
                product.getBandAt(0), product.getSceneGeoCoding(), geoTags);
        view.repaint();
    }

    /**
     * Re-runs the query of the GeoTag layer in the selected view and repaints the view.
     */
    public static void updateLayer() {
        final ProductSceneView view = SnapApp.getDefault().getSelectedProductSceneView();
        if (view == null)
            return;
        // Takes the first GeoTagLayer in a deep search. The view is repainted even when no such
        // layer exists.
        final GeoTagLayer layer = (GeoTagLayer) findGeoTagLayer(view.getRootLayer());
        if (layer != null)
            layer.regenerate();
        view.repaint();
    }

    public static Layer findGeoTagLayer(final Layer rootLayer) {
        // DEEP searches every descendant of the root, not only its direct children.
        return LayerUtils.getChildLayer(rootLayer, LayerUtils.SearchMode.DEEP, new LayerFilter() {
            @Override
            public boolean accept(Layer layer) {
                return layer.getLayerType() instanceof GeoTagLayerType;
            }
        });
    }
}
