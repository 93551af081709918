// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.datamodel;

import java.awt.image.BufferedImage;

/**
 * A band, its pixels held as an image.
 */
public class RasterDataNode extends ProductNode {

    private final BufferedImage image;

    public RasterDataNode(String name, BufferedImage image) {
        super(name);
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }
}
