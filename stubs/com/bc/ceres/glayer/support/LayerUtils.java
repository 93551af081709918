// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.glayer.support;

import com.bc.ceres.glayer.Layer;
import com.bc.ceres.glayer.LayerFilter;

import java.util.ArrayList;
import java.util.List;

public class LayerUtils {

    public enum SearchMode {
        DEEP
    }

    public static final SearchMode SEARCH_DEEP = SearchMode.DEEP;

    public static Layer getChildLayer(Layer rootLayer, SearchMode searchMode, LayerFilter filter) {
        final List<Layer> layers = getChildLayers(rootLayer, searchMode, filter);
        return layers.isEmpty() ? null : layers.get(0);
    }

    /**
     * The search mode is ignored; all levels are searched, each parent listed before its children.
     */
    public static List<Layer> getChildLayers(Layer rootLayer, SearchMode searchMode, LayerFilter filter) {
        final List<Layer> layers = new ArrayList<>();
        for (Layer child : rootLayer.getChildren()) {
            if (filter.accept(child)) {
                layers.add(child);
            }
            layers.addAll(getChildLayers(child, searchMode, filter));
        }
        return layers;
    }
}
