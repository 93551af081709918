/*
 * Checks the arrow and free-hand tools end to end on the example view. A simulated press, drags
 * and release must put exactly one figure into the named annotation node. The interceptor must
 * also turn away events from components that are not product views.
 */
package array.rstb.geotags;

import static array.rstb.geotags.UserActions.*;
import static org.junit.Assert.*;

import array.rstb.geotags.example.GeoTagsExample;
import array.rstb.geotags.rcp.actions.AnnotationInterceptor;
import array.rstb.geotags.rcp.actions.ArrowInteractor;
import array.rstb.geotags.rcp.actions.FreeHandInteractor;

import com.bc.ceres.glayer.support.LayerUtils;
import com.bc.ceres.swing.figure.FigureEditorInteractor;
import com.bc.ceres.swing.figure.ShapeFigure;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import org.esa.snap.core.datamodel.VectorDataNode;
import org.esa.snap.ui.product.ProductSceneView;
import org.esa.snap.ui.product.VectorDataLayer;
import org.esa.snap.ui.product.VectorDataLayerFilterFactory;
import org.junit.Test;

public class AnnotationsTest {

    /**
     * Drags through the points with the tool on a new view; returns the shape drawn into the node.
     */
    private static Rectangle2D draw(FigureEditorInteractor tool, String nodeName, int... xy) {
        // A fresh view and product each time, so the single figure asserted below is the one just
        // drawn.
        final ProductSceneView view = GeoTagsExample.createView();
        tool.addInterceptor(new AnnotationInterceptor());
        view.setCurrentInteractor(tool);
        mouse(view.getLayerCanvas(), MouseEvent.MOUSE_PRESSED, xy[0], xy[1], 1);
        // xy holds x, y pairs: the first is the press and each later pair a drag. The last pair is
        // also the release point, so the release adds no new position.
        for (int i = 2; i < xy.length; i += 2) {
            mouse(view.getLayerCanvas(), MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1], 0);
        }
        mouse(view.getLayerCanvas(), MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1], 1);

        final VectorDataNode node = view.getProduct().getVectorDataGroup().get(nodeName);
        assertNotNull(node);
        // After drawing, the selected layer must be the vector layer of the product's first vector
        // data node.
        final VectorDataLayer first = (VectorDataLayer) view.getSelectedLayer();
        assertSame(view.getProduct().getVectorDataGroup().get(0), first.getVectorDataNode());
        // Found through its node anywhere in the layer tree, not by its place among the root's
        // children.
        final VectorDataLayer layer = (VectorDataLayer) LayerUtils.getChildLayer(view.getRootLayer(),
                LayerUtils.SEARCH_DEEP, VectorDataLayerFilterFactory.createNodeFilter(node));
        assertEquals(1, layer.getFigureCollection().getFigures().size());
        return ((ShapeFigure) layer.getFigureCollection().getFigures().get(0)).getShape().getBounds2D();
    }

    @Test
    public void arrowToolInsertsRotatedArrowIntoArrowNode() {
        // View (100, 100) at zoom 2 is model (50, 50), which is where the tip stays.
        final Rectangle2D arrow = draw(new ArrowInteractor(), "Arrow Annotations", 100, 100, 110, 100, 120, 100, 130, 100);
        // the tip stays at the press point; two drags turn the arrow by 0.02 about it, so its left
        // head corner, at (-10, 7.5) from the tip, moves to x -10.148
        assertEquals(50.0, arrow.getMinY(), 1e-9);
        assertEquals(39.852, arrow.getMinX(), 1e-3);
    }

    @Test
    public void freeHandToolDrawsLineIntoFreeHandNode() {
        // At zoom 2 the view points become model (25, 25), (30, 35) and (40, 45), so the bounds
        // run from 25 to 40 in x and from 25 to 45 in y.
        final Rectangle2D line = draw(new FreeHandInteractor(), "Free Hand Annotations", 50, 50, 60, 70, 80, 90);
        assertEquals(new Rectangle2D.Double(25, 25, 15, 20), line);
    }

    @Test
    public void interceptorRefusesEventsOutsideProductView() {
        // The source is a bare JPanel, not a ProductSceneView.
        final MouseEvent outside = new MouseEvent(new JPanel(), MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false);
        assertFalse(new AnnotationInterceptor().interactionAboutToStart(new ArrowInteractor(), outside));
    }
}
