/*
 * Steers figure drawing in a product scene view into a named vector data layer. Before an
 * interaction starts, the interceptor finds the scene view that holds the event's component and
 * picks a layer name from the interactor type. It creates the matching vector data node if the
 * product lacks one, then selects and shows its layer. When an interaction stops,
 * interactionStopped reselects the layer of the product's first vector data node. Both paths use
 * the same upward search for the enclosing scene view.
 */
package array.rstb.geotags.rcp.actions;

import com.bc.ceres.glayer.Layer;
import com.bc.ceres.glayer.LayerFilter;
import com.bc.ceres.glayer.support.LayerUtils;
import com.bc.ceres.swing.figure.AbstractInteractorInterceptor;
import com.bc.ceres.swing.figure.Interactor;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.util.List;

import org.esa.snap.core.datamodel.Product;
import org.esa.snap.core.datamodel.VectorDataNode;
import org.esa.snap.rcp.actions.vector.CreateVectorDataNodeAction;
import org.esa.snap.ui.product.ProductSceneView;
import org.esa.snap.ui.product.VectorDataLayer;
import org.esa.snap.ui.product.VectorDataLayerFilterFactory;

public class AnnotationInterceptor extends AbstractInteractorInterceptor {

    /**
     * Name used for any interactor that is neither a FreeHandInteractor nor an ArrowInteractor;
     * these names are also the lookup keys in the product's vector data group.
     */
    public static final String ANNOTATIONS = "Annotations";
    private static final String FREEHAND = "Free Hand Annotations";

    private static final String ARROWS = "Arrow Annotations";

    @Override
    public boolean interactionAboutToStart(Interactor interactor, InputEvent inputEvent) {
        ProductSceneView productSceneView = getProductSceneView(inputEvent);
        if (productSceneView == null) {
            return false;
        }
        final LayerFilter vdLayerFilter = VectorDataLayerFilterFactory.createGeometryFilter();
        final List<Layer> layerList = LayerUtils.getChildLayers(productSceneView.getRootLayer(), LayerUtils.SEARCH_DEEP, vdLayerFilter);
        // When the view has no geometry layer at all, a default vector data node is created on the
        // product first.
        if (layerList.isEmpty()) {
            CreateVectorDataNodeAction.createDefaultVectorDataNode(productSceneView.getProduct());
        }
        String layerName = ANNOTATIONS;
        if (interactor instanceof FreeHandInteractor) {
            layerName = FREEHAND;
        } else if (interactor instanceof ArrowInteractor) {
            layerName = ARROWS;
        }
        final Product product = productSceneView.getProduct();
        // The lookup is by name, so repeated interactions of one kind reuse the same node instead
        // of creating a new one each time.
        VectorDataNode vectorDataNode = product.getVectorDataGroup().get(layerName);
        if (vectorDataNode == null) {
            vectorDataNode = CreateVectorDataNodeAction.createDefaultVectorDataNode(product, layerName, "Labels and annotations");
        }
        final LayerFilter vectorDataNodeFilter = VectorDataLayerFilterFactory.createNodeFilter(vectorDataNode);
        final VectorDataLayer vectorDataLayer = (VectorDataLayer)LayerUtils.getChildLayer(productSceneView.getRootLayer(), LayerUtils.SEARCH_DEEP, vectorDataNodeFilter);
        productSceneView.setSelectedLayer(vectorDataLayer);
        // The selection is checked again after it is set; only a layer that was found and actually
        // became selected is made visible and allows the interaction, otherwise false is returned.
        if (productSceneView.getSelectedLayer() == vectorDataLayer && vectorDataLayer != null) {
            vectorDataLayer.setVisible(true);
            return true;
        }
        return false;
    }

    public static void interactionStopped(InputEvent inputEvent) {
        ProductSceneView productSceneView = getProductSceneView(inputEvent);
        if (productSceneView != null) {
            final Product product = productSceneView.getProduct();
            // Index 0 takes the first node in the vector data group, whichever interactor ran.
            final VectorDataNode vectorDataNode = product.getVectorDataGroup().get(0);
            final LayerFilter vectorDataNodeFilter = VectorDataLayerFilterFactory.createNodeFilter(vectorDataNode);
            final VectorDataLayer vectorDataLayer = (VectorDataLayer)LayerUtils.getChildLayer(productSceneView.getRootLayer(), LayerUtils.SEARCH_DEEP, vectorDataNodeFilter);
            productSceneView.setSelectedLayer(vectorDataLayer);
        }
    }

    /**
     * Walks up the component parents from the event source until a ProductSceneView is met, and
     * returns null if the top of the hierarchy comes first.
     */
    private static ProductSceneView getProductSceneView(InputEvent event) {
        Component component = event.getComponent();
        ProductSceneView productSceneView = null;
        while (component != null) {
            if (component instanceof ProductSceneView) {
                productSceneView = (ProductSceneView)component;
                break;
            }
            component = component.getParent();
        }
        return productSceneView;
    }

}
