// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.ui.layer;

import com.bc.ceres.glayer.Layer;

import javax.swing.JComponent;

public abstract class AbstractLayerEditor {

    private Layer currentLayer;

    /**
     * The host's layer manager asks for the editor's control of a layer.
     */
    public JComponent createControl(Layer layer) {
        currentLayer = layer;
        return createControl();
    }

    protected Layer getCurrentLayer() {
        return currentLayer;
    }

    protected abstract JComponent createControl();

    public abstract void handleLayerContentChanged();
}
