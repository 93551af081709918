package array.rstb.geotags;

import array.rstb.geotags.db.GeoTagDB;
import array.rstb.geotags.db.GeoTagDBQuery;
import array.rstb.geotags.db.GeoTagEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.esa.snap.ui.product.ProductSceneView;

/**
 * What a user does: clicks on components and in modal dialogs, and looks at the view.
 */
final class UserActions {

    static void emptyStore() throws Exception {
        for (GeoTagEntry entry : new GeoTagDBQuery().queryDatabase(GeoTagDB.instance())) {
            GeoTagDB.instance().deleteEntry(entry.getId());
        }
    }

    /**
     * Runs the steps in a second thread while the test thread blocks in a modal dialog.
     */
    static void meanwhile(Callable<?> steps) {
        new Thread(() -> {
            try {
                steps.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
    }

    static void pressLater(String dialogTitle, String button) {
        meanwhile(() -> {
            press(dialog(dialogTitle), button);
            return null;
        });
    }

    static JDialog dialog(String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    static <T extends Component> List<T> find(Container container, Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    static void press(Container container, String button) throws Exception {
        for (AbstractButton b : find(container, AbstractButton.class)) {
            if (button.equals(b.getText())) {
                SwingUtilities.invokeLater(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    static void mouse(Component c, int id, int x, int y, int clickCount) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, clickCount, false, MouseEvent.BUTTON1));
    }

    /**
     * A press and release at the place, on the view's canvas, on the event thread as the host
     * delivers them; a modal dialog that it opens runs its own event loop until it closes.
     */
    static void click(ProductSceneView view, int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            mouse(view.getLayerCanvas(), MouseEvent.MOUSE_PRESSED, x, y, 1);
            mouse(view.getLayerCanvas(), MouseEvent.MOUSE_RELEASED, x, y, 1);
        });
    }

    /**
     * Whether the painted view has a pixel of that colour in the area.
     */
    static boolean shows(ProductSceneView view, Color colour, Rectangle area) {
        view.setSize(512, 512);
        view.doLayout();
        final BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        view.getLayerCanvas().paint(g);
        g.dispose();
        for (int y = area.y; y < area.y + area.height; y++) {
            for (int x = area.x; x < area.x + area.width; x++) {
                if (image.getRGB(x, y) == colour.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }
}
