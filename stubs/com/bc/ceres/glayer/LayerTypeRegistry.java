// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.glayer;

import java.util.ServiceLoader;

/**
 * Finds the layer types listed in META-INF/services/com.bc.ceres.glayer.LayerType.
 */
public class LayerTypeRegistry {

    private static final ServiceLoader<LayerType> layerTypes = ServiceLoader.load(LayerType.class);

    public static synchronized LayerType getLayerType(String className) {
        for (LayerType layerType : layerTypes) {
            if (layerType.getClass().getName().equals(className)) {
                return layerType;
            }
        }
        return null;
    }

    public static <T extends LayerType> T getLayerType(Class<T> type) {
        return type.cast(getLayerType(type.getName()));
    }
}
