// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.ui.product;

import com.bc.ceres.glayer.LayerFilter;

import org.esa.snap.core.datamodel.VectorDataNode;

public class VectorDataLayerFilterFactory {

    public static LayerFilter createGeometryFilter() {
        return layer -> layer instanceof VectorDataLayer;
    }

    public static LayerFilter createNodeFilter(VectorDataNode vectorDataNode) {
        return layer -> layer instanceof VectorDataLayer && ((VectorDataLayer) layer).getVectorDataNode() == vectorDataNode;
    }
}
