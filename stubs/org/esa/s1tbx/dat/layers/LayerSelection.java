// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.s1tbx.dat.layers;

import java.awt.Rectangle;

/**
 * A layer whose items the host's select tool picks, by a dragged screen rectangle or a click.
 */
public interface LayerSelection {

    void selectRectangle(Rectangle screenRect);

    void selectPoint(int x, int y);
}
