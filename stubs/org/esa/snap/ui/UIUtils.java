// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.ui;

import java.net.URL;

import javax.swing.ImageIcon;

public class UIUtils {

    /**
     * The icon of a class path resource, or null when there is none.
     */
    public static ImageIcon loadImageIcon(String resourcePath, Class<?> callerClass) {
        final URL url = callerClass.getResource(resourcePath);
        return url == null ? null : new ImageIcon(url);
    }
}
