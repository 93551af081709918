// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.datamodel;

import java.awt.geom.Point2D;

public class PixelPos extends Point2D.Double {

    public PixelPos() {
    }

    public PixelPos(double x, double y) {
        super(x, y);
    }

    public boolean isValid() {
        return !java.lang.Double.isNaN(x) && !java.lang.Double.isNaN(y);
    }
}
