// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.grender;

import java.awt.Graphics2D;

public class Rendering {

    private final Graphics2D graphics;
    private final Viewport viewport;

    public Rendering(Graphics2D graphics, Viewport viewport) {
        this.graphics = graphics;
        this.viewport = viewport;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    public Viewport getViewport() {
        return viewport;
    }
}
