// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.glayer;

import com.bc.ceres.binding.PropertySet;
import com.bc.ceres.grender.Rendering;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer draws itself, then its children, the first child on top.
 */
public class Layer {

    private final LayerType layerType;
    private final List<Layer> children = new ArrayList<>();
    private boolean visible = true;

    public Layer(LayerType layerType, PropertySet configuration) {
        this.layerType = layerType;
    }

    public LayerType getLayerType() {
        return layerType;
    }

    /**
     * Nothing in the stand-in host shows layer names.
     */
    public void setName(String name) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<Layer> getChildren() {
        return children;
    }

    public void render(Rendering rendering) {
        if (visible) {
            renderLayer(rendering);
            for (int i = children.size() - 1; i >= 0; i--) {
                children.get(i).render(rendering);
            }
        }
    }

    protected void renderLayer(Rendering rendering) {
    }
}
