// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.glayer;

import com.bc.ceres.binding.PropertySet;

public abstract class LayerType {

    public abstract PropertySet createLayerConfig(LayerContext ctx);

    public abstract Layer createLayer(LayerContext ctx, PropertySet configuration);
}
