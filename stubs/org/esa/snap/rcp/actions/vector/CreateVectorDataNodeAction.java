// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.rcp.actions.vector;

import org.esa.snap.core.datamodel.Product;
import org.esa.snap.core.datamodel.VectorDataNode;
import org.esa.snap.rcp.SnapApp;
import org.esa.snap.ui.product.ProductSceneView;
import org.esa.snap.ui.product.VectorDataLayer;

public class CreateVectorDataNodeAction {

    public static VectorDataNode createDefaultVectorDataNode(Product product) {
        return createDefaultVectorDataNode(product, "geometry", "");
    }

    /**
     * Adds the node to the product, and its layer on top of the selected view when that shows the product.
     */
    public static VectorDataNode createDefaultVectorDataNode(Product product, String name, String description) {
        final VectorDataNode node = new VectorDataNode(name);
        product.getVectorDataGroup().add(node);
        final ProductSceneView view = SnapApp.getDefault().getSelectedProductSceneView();
        if (view != null && view.getProduct() == product) {
            view.getRootLayer().getChildren().add(0, new VectorDataLayer(node));
        }
        return node;
    }
}
