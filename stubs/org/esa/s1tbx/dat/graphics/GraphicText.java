// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.s1tbx.dat.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class GraphicText {

    /**
     * Draws the text in the colour over a black outline, the baseline starting at (x, y).
     */
    public static void outlineText(Graphics2D graphics, Color colour, String text, int x, int y) {
        graphics.setColor(Color.BLACK);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                graphics.drawString(text, x + dx, y + dy);
            }
        }
        graphics.setColor(colour);
        graphics.drawString(text, x, y);
    }

    /**
     * Like outlineText, over a box of the highlight colour.
     */
    public static void highlightText(Graphics2D graphics, Color colour, String text, int x, int y, Color highlight) {
        final Rectangle2D bounds = graphics.getFontMetrics().getStringBounds(text, graphics);
        graphics.setColor(highlight);
        graphics.fill(new Rectangle2D.Double(x + bounds.getX(), y + bounds.getY(), bounds.getWidth(), bounds.getHeight()));
        outlineText(graphics, colour, text, x, y);
    }
}
