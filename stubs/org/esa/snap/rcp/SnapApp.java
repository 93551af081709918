// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.rcp;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.esa.snap.ui.product.ProductSceneView;

public class SnapApp {

    private static final SnapApp instance = new SnapApp();
    private JFrame mainFrame;
    private ProductSceneView selectedProductSceneView;

    public static SnapApp getDefault() {
        return instance;
    }

    public synchronized JFrame getMainFrame() {
        if (mainFrame == null) {
            // This stub builds its own frame on first call, while SNAP returns the application's
            // main window.
            mainFrame = new JFrame("GeoTags");
        }
        return mainFrame;
    }

    public ProductSceneView getSelectedProductSceneView() {
        return selectedProductSceneView;
    }

    public void setSelectedProductSceneView(ProductSceneView view) {
        selectedProductSceneView = view;
    }

    public void handleError(String message, Throwable t) {
        // This stub only logs the error, while SNAP also shows it to the user in a dialog.
        Logger.getLogger(SnapApp.class.getName()).log(Level.SEVERE, message, t);
    }
}
