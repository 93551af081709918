/*
 * Sets up a host for the GeoTag code: a generated product and its view, the GeoTag layer on that
 * view, and a frame holding a toolbar, the view and the layer's editor. The tests reuse createView
 * and addGeoTagLayer, so the coordinates in the tests depend on this geometry. One product pixel
 * spans two view pixels, and a hundredth of a degree is one product pixel. main builds everything
 * on the Swing event thread. Each tool button only swaps the view's current interactor, while
 * Delete and the list button act on their own shared instances.
 */
package array.rstb.geotags.example;

import array.rstb.geotags.rcp.actions.AnnotationInterceptor;
import array.rstb.geotags.rcp.actions.ArrowInteractor;
import array.rstb.geotags.rcp.actions.FreeHandInteractor;
import array.rstb.geotags.rcp.actions.GeoTagListAction;
import array.rstb.geotags.rcp.actions.GeoTagSymbolInteractor;
import array.rstb.geotags.rcp.actions.GeoTagTextInteractor;
import array.rstb.geotags.rcp.layersrc.GeoTagLayerEditor;
import array.rstb.geotags.rcp.layersrc.GeoTagLayerType;
import array.rstb.geotags.rcp.layersrc.GeoTagSelectionManager;

import com.bc.ceres.binding.PropertySet;
import com.bc.ceres.glayer.Layer;
import com.bc.ceres.glayer.LayerType;
import com.bc.ceres.glayer.LayerTypeRegistry;
import com.bc.ceres.glayer.support.LayerUtils;
import com.bc.ceres.swing.figure.FigureEditorInteractor;
import com.bc.ceres.swing.figure.Interactor;
import com.bc.ceres.swing.figure.ViewportInteractor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.esa.s1tbx.dat.layers.LayerSelection;
import org.esa.snap.core.datamodel.GeoCoding;
import org.esa.snap.core.datamodel.GeoPos;
import org.esa.snap.core.datamodel.PixelPos;
import org.esa.snap.core.datamodel.Product;
import org.esa.snap.core.datamodel.RasterDataNode;
import org.esa.snap.rcp.SnapApp;
import org.esa.snap.ui.product.ProductSceneView;

/**
 * Plays the host: the main window with one product view, the GeoTag layer and its editor, and a
 * button for each tool.
 */
public class GeoTagsExample {

    /**
     * A 256 x 256 product of one grey band, latitude and longitude linear in the pixel position.
     */
    public static Product createProduct() {
        final BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256; x++) {
                // The grey value rises along the diagonal, from 40 at (0, 0) to 40 + 510 * 160 /
                // 510 = 200 at (255, 255). Integer division truncates, so (100, 60) gets 40 +
                // 25600 / 510 = 40 + 50 = 90.
                image.getRaster().setSample(x, y, 0, 40 + (x + y) * 160 / 510);
            }
        }
        final Product product = new Product(256, 256);
        product.addBand(new RasterDataNode("band_1", image));
        product.setSceneGeoCoding(new GeoCoding() {
            @Override
            public PixelPos getPixelPos(GeoPos geoPos, PixelPos pixelPos) {
                // This is the inverse of getGeoPos below: longitude 11.0 and latitude 49.4 give
                // pixel (100, 60). The passed pixelPos is filled in and returned rather than a new
                // object.
                pixelPos.setLocation((geoPos.lon - 10.0) * 100.0, (50.0 - geoPos.lat) * 100.0);
                return pixelPos;
            }

            @Override
            public GeoPos getGeoPos(PixelPos pixelPos, GeoPos geoPos) {
                // One degree is 100 pixels, and latitude falls as y grows: pixel (100, 60) is
                // latitude 49.4, longitude 11.0.
                geoPos.lat = 50.0 - pixelPos.getY() / 100.0;
                geoPos.lon = 10.0 + pixelPos.getX() / 100.0;
                return geoPos;
            }
        });
        return product;
    }

    /**
     * A view of a new product at zoom 2, made the selected view.
     */
    public static ProductSceneView createView() {
        final ProductSceneView view = new ProductSceneView(createProduct());
        // At zoom 2, view point (100, 60) is product pixel (50, 30), which is latitude 49.7,
        // longitude 10.5, the position GeoTagsTest expects for a click there.
        view.getLayerCanvas().getViewport().setModelToViewTransform(AffineTransform.getScaleInstance(2, 2));
        view.setPreferredSize(new Dimension(512, 512));
        SnapApp.getDefault().setSelectedProductSceneView(view);
        return view;
    }

    /**
     * Adds the GeoTag layer to the view as the host's layer manager does.
     */
    public static Layer addGeoTagLayer(ProductSceneView view) {
        final LayerType type = LayerTypeRegistry.getLayerType(GeoTagLayerType.class.getName());
        final PropertySet config = type.createLayerConfig(null);
        config.setValue("product", view.getProduct());
        final Layer layer = type.createLayer(null, config);
        // Index 0 places the GeoTag layer ahead of the product's own layers among the root's
        // children.
        view.getRootLayer().getChildren().add(0, layer);
        return layer;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            final ProductSceneView view = createView();
            final Layer geoTagLayer = addGeoTagLayer(view);

            final JPanel tools = new JPanel();
            addTool(tools, "Text", view, new GeoTagTextInteractor());
            addTool(tools, "Symbol", view, new GeoTagSymbolInteractor());
            // Only the arrow and free-hand tools get an AnnotationInterceptor; the text, symbol
            // and select tools run without one.
            addTool(tools, "Arrow", view, annotation(new ArrowInteractor()));
            addTool(tools, "Free hand", view, annotation(new FreeHandInteractor()));
            addTool(tools, "Select", view, new SelectInteractor(view));
            final JButton delete = new JButton("Delete");
            // Delete acts on whatever GeoTagSelectionManager holds, whichever tool made the
            // selection.
            delete.addActionListener(e -> GeoTagSelectionManager.instance().deleteSelection());
            tools.add(delete);
            final JButton list = new JButton("GeoTag list");
            list.addActionListener(e -> new GeoTagListAction().actionPerformed());
            tools.add(list);

            final JFrame frame = SnapApp.getDefault().getMainFrame();
            // Closing the main frame ends the process.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(tools, BorderLayout.NORTH);
            frame.add(view, BorderLayout.CENTER);
            // The editor panel is bound to this one GeoTag layer.
            frame.add(new GeoTagLayerEditor().createControl(geoTagLayer), BorderLayout.EAST);
            frame.pack();
            frame.setVisible(true);
        });
    }

    private static FigureEditorInteractor annotation(FigureEditorInteractor interactor) {
        // The interceptor is added to the passed instance and that same instance is returned, so
        // the caller's interactor is changed in place.
        interactor.addInterceptor(new AnnotationInterceptor());
        return interactor;
    }

    private static void addTool(JPanel tools, String name, ProductSceneView view, Interactor interactor) {
        final JButton button = new JButton(name);
        // Every press of the button reinstates the same interactor instance, so its fields carry
        // over between uses.
        button.addActionListener(e -> view.setCurrentInteractor(interactor));
        tools.add(button);
    }

    /**
     * The host's select tool: a dragged rectangle, or a click, goes to each LayerSelection layer.
     */
    private static class SelectInteractor extends ViewportInteractor {

        private final ProductSceneView view;
        /**
         * Set by each press and read by the following release; it holds view coordinates, not
         * product ones.
         */
        private Point pressPoint;

        SelectInteractor(ProductSceneView view) {
            this.view = view;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            pressPoint = e.getPoint();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // A Rectangle made from a point has zero size, and adding the release point stretches
            // it over both points. For example, press (10, 20) and release (4, 50) give x 4, y 20,
            // width 6, height 30.
            final Rectangle rect = new Rectangle(pressPoint);
            rect.add(e.getPoint());
            // The search covers the whole layer tree, not only the root's direct children, and
            // every layer implementing LayerSelection gets the same rectangle or point.
            for (Layer layer : LayerUtils.getChildLayers(view.getRootLayer(), LayerUtils.SEARCH_DEEP, l -> l instanceof LayerSelection)) {
                // isEmpty is true when the width or height is zero, so a drag that is purely
                // horizontal or purely vertical counts as a click at the release point.
                if (rect.isEmpty()) {
                    ((LayerSelection) layer).selectPoint(e.getX(), e.getY());
                } else {
                    ((LayerSelection) layer).selectRectangle(rect);
                }
            }
        }
    }
}
