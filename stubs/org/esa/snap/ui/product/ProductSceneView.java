// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.ui.product;

import com.bc.ceres.glayer.Layer;
import com.bc.ceres.glayer.support.ImageLayer;
import com.bc.ceres.glayer.swing.LayerCanvas;
import com.bc.ceres.swing.figure.Figure;
import com.bc.ceres.swing.figure.FigureCollection;
import com.bc.ceres.swing.figure.FigureEditor;
import com.bc.ceres.swing.figure.FigureFactory;
import com.bc.ceres.swing.figure.FigureStyle;
import com.bc.ceres.swing.figure.Interactor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.esa.snap.core.datamodel.Product;

/**
 * The view of a product: its layers on a LayerCanvas, whose mouse and key events go to the current
 * interactor. Figures go to the selected vector data layer.
 */
public class ProductSceneView extends JPanel implements FigureEditor {

    private static final FigureStyle POLYGON_STYLE = new FigureStyle(new Color(255, 255, 255, 128), Color.BLUE);
    private static final FigureStyle LINE_STYLE = new FigureStyle(null, Color.BLUE);

    private final Product product;
    private final Layer rootLayer = new Layer(null, null);
    private final ImageLayer baseImageLayer;
    private final LayerCanvas layerCanvas = new LayerCanvas(rootLayer);
    private final FigureCollection figureSelection = new FigureCollection();
    private final FigureFactory figureFactory = new FigureFactory();
    private Layer selectedLayer;
    private Interactor interactor;

    public ProductSceneView(Product product) {
        super(new BorderLayout());
        this.product = product;
        // This stub shows only the first band's image as the base layer, while SNAP builds the
        // view from a scene image that may mix several bands.
        baseImageLayer = new ImageLayer(product.getBandAt(0).getImage());
        rootLayer.getChildren().add(baseImageLayer);
        add(layerCanvas);
        // repaint() only queues a paint, which runs after the interactor has handled the event
        final MouseAdapter repainter = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                layerCanvas.requestFocusInWindow();
                layerCanvas.repaint();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                layerCanvas.repaint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                layerCanvas.repaint();
            }
        };
        layerCanvas.addMouseListener(repainter);
        layerCanvas.addMouseMotionListener(repainter);
    }

    public Product getProduct() {
        return product;
    }

    public Layer getRootLayer() {
        return rootLayer;
    }

    public ImageLayer getBaseImageLayer() {
        return baseImageLayer;
    }

    public LayerCanvas getLayerCanvas() {
        return layerCanvas;
    }

    public Layer getSelectedLayer() {
        return selectedLayer;
    }

    public void setSelectedLayer(Layer layer) {
        selectedLayer = layer;
    }

    /**
     * Makes the interactor the current one, when it agrees to be activated.
     */
    public void setCurrentInteractor(Interactor newInteractor) {
        if (!newInteractor.activate()) {
            return;
        }
        if (interactor != null) {
            layerCanvas.removeMouseListener(interactor);
            layerCanvas.removeMouseMotionListener(interactor);
            layerCanvas.removeKeyListener(interactor);
        }
        interactor = newInteractor;
        layerCanvas.addMouseListener(interactor);
        layerCanvas.addMouseMotionListener(interactor);
        layerCanvas.addKeyListener(interactor);
        layerCanvas.setCursor(interactor.getCursor());
        layerCanvas.repaint();
    }

    @Override
    public FigureCollection getFigureSelection() {
        return figureSelection;
    }

    @Override
    public FigureCollection getFigureCollection() {
        return ((VectorDataLayer) selectedLayer).getFigureCollection();
    }

    @Override
    public FigureFactory getFigureFactory() {
        return figureFactory;
    }

    @Override
    public FigureStyle getDefaultPolygonStyle() {
        return POLYGON_STYLE;
    }

    @Override
    public FigureStyle getDefaultLineStyle() {
        return LINE_STYLE;
    }

    @Override
    public void insertFigures(boolean selected, Figure... figures) {
        for (Figure figure : figures) {
            getFigureCollection().addFigure(figure);
            if (selected) {
                figureSelection.addFigure(figure);
            }
        }
    }
}
