// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.ui.product;

import com.bc.ceres.glayer.Layer;
import com.bc.ceres.grender.Rendering;
import com.bc.ceres.swing.figure.Figure;
import com.bc.ceres.swing.figure.FigureCollection;

import java.awt.Graphics2D;

import org.esa.snap.core.datamodel.VectorDataNode;

/**
 * Shows the figures drawn into a vector data node.
 */
public class VectorDataLayer extends Layer {

    private final VectorDataNode vectorDataNode;
    /**
     * Figures here stay in the layer and never reach the node, unlike SNAP, which keeps them in
     * the node's features.
     */
    private final FigureCollection figureCollection = new FigureCollection();

    public VectorDataLayer(VectorDataNode vectorDataNode) {
        super(null, null);
        this.vectorDataNode = vectorDataNode;
    }

    public VectorDataNode getVectorDataNode() {
        return vectorDataNode;
    }

    public FigureCollection getFigureCollection() {
        return figureCollection;
    }

    @Override
    protected void renderLayer(Rendering rendering) {
        final Graphics2D graphics = (Graphics2D) rendering.getGraphics().create();
        graphics.transform(rendering.getViewport().getModelToViewTransform());
        for (Figure figure : figureCollection.getFigures()) {
            figure.draw(graphics);
        }
        graphics.dispose();
    }
}
