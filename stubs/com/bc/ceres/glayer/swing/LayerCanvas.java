// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.glayer.swing;

import com.bc.ceres.glayer.Layer;
import com.bc.ceres.grender.Rendering;
import com.bc.ceres.grender.Viewport;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Paints its layer tree through the viewport, then its overlays.
 */
public class LayerCanvas extends JPanel {

    public interface Overlay {
        void paintOverlay(LayerCanvas canvas, Rendering rendering);
    }

    private final Layer layer;
    private final Viewport viewport = new Viewport();
    private final List<Overlay> overlays = new ArrayList<>();

    public LayerCanvas(Layer layer) {
        this.layer = layer;
        setFocusable(true);
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
        repaint();
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        viewport.setViewBounds(new Rectangle(getSize()));
        final Rendering rendering = new Rendering((Graphics2D) g, viewport);
        layer.render(rendering);
        for (Overlay overlay : overlays) {
            overlay.paintOverlay(this, rendering);
        }
    }
}
