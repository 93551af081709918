/*
 * Checks the symbol library against the symbols folder of the working directory, and the symbol
 * tool through its dialogs. In the tool test, the dialog steps run in meanwhile alongside the
 * click that opens them. One symbol is picked with OK and another with Cancel. The test then
 * checks the stored tag, the saved default and the colour drawn on the view.
 */
package array.rstb.geotags;

import static array.rstb.geotags.UserActions.*;
import static org.junit.Assert.*;

import array.rstb.geotags.db.GeoTagDB;
import array.rstb.geotags.db.GeoTagDBQuery;
import array.rstb.geotags.db.GeoTagEntry;
import array.rstb.geotags.db.SymbolLibrary;
import array.rstb.geotags.db.SymbolNode;
import array.rstb.geotags.example.GeoTagsExample;
import array.rstb.geotags.rcp.actions.GeoTagSymbolInteractor;
import array.rstb.geotags.rcp.dialogs.SymbolTree;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.esa.snap.ui.product.ProductSceneView;
import org.junit.Test;

public class SymbolsTest {

    private static final File MARKERS = new File("symbols/markers").getAbsoluteFile();

    @Test(timeout = 20000)
    public void symbolToolStoresSymbolPickedInBrowserAndDrawsIt() throws Exception {
        emptyStore();
        // This last-used file does not exist, so the tool starts from the library's first symbol.
        SymbolLibrary.saveLastSymbolUsed(new File("gone.png"));
        final ProductSceneView view = GeoTagsExample.createView();
        GeoTagsExample.addGeoTagLayer(view);
        view.setCurrentInteractor(new GeoTagSymbolInteractor());
        final List<Integer> rowSizes = new ArrayList<>();

        meanwhile(() -> {
            final JDialog tagDialog = dialog("GeoTag Properties");
            final JLabel symbolBox = find(tagDialog, JLabel.class).stream()
                    .filter(l -> "Double click to change symbol".equals(l.getToolTipText())).findFirst().get();
            // Magenta is picked with OK; the cyan picked next is cancelled and must not replace it.
            for (final String button : List.of("OK", "Cancel")) {
                // The double click on the symbol box is posted to the event thread while this
                // thread goes on to find the browser it opens.
                SwingUtilities.invokeLater(() -> mouse(symbolBox, MouseEvent.MOUSE_CLICKED, 5, 5, 2));
                final JDialog browser = dialog("Symbol Browser");
                final SymbolTree tree = find(browser, SymbolTree.class).get(0);
                final List<JLabel> symbols = new ArrayList<>();
                SwingUtilities.invokeAndWait(() -> {
                    final Rectangle markers = tree.getRowBounds(1);
                    // Pressing the folder row fills the gallery with that folder's symbols.
                    mouse(tree, MouseEvent.MOUSE_PRESSED, markers.x + 5, markers.y + 5, 1);
                    // The gallery is the second scroll pane; the tree's cell renderer is a JLabel too.
                    symbols.addAll(find(find(browser, JScrollPane.class).get(1), JLabel.class));
                });
                // Counts the labels in each gallery row; each opening of the browser should add 6
                // and then 2.
                symbols.stream().map(JLabel::getParent).distinct().forEach(row -> rowSizes.add(row.getComponentCount()));
                // Index 2 is the magenta symbol, kept with OK; index 0 is picked and then
                // cancelled.
                final JLabel picked = symbols.get(button.equals("OK") ? 2 : 0);
                SwingUtilities.invokeAndWait(() -> mouse(picked, MouseEvent.MOUSE_CLICKED, 5, 5, 1));
                press(browser, button);
                // Waits for the browser to close before the next round opens it again.
                while (browser.isShowing()) {
                    Thread.sleep(50);
                }
            }
            press(tagDialog, "OK");
            return null;
        });
        // (200, 400) at zoom 2 is model (100, 200), where the symbol is placed; the checked pixel
        // (202, 402) lies just below and right of the click.
        click(view, 200, 400);

        assertEquals(List.of(6, 2, 6, 2), rowSizes);
        final GeoTagEntry added = new GeoTagDBQuery().queryDatabase(GeoTagDB.instance())[0];
        final File magenta = new File(MARKERS, "magenta.png");
        assertTrue(added.isSymbol());
        assertEquals(magenta, added.getIconFile());
        // Picking magenta with OK also saved it as last used, so it is now the library default.
        assertEquals(magenta, SymbolLibrary.instance().getDefaultSymbol().getFile());
        assertTrue(shows(view, Color.MAGENTA, new Rectangle(202, 402, 1, 1)));
    }

    @Test
    public void libraryReadsFolderTreeAndDefaultsToLastUsedSymbol() {
        // Files are sorted by name, giving flags before markers.
        final List<SymbolNode> folders = SymbolLibrary.instance().getRootNode().getSubNodes();
        assertEquals("[flags, markers]", folders.toString());
        assertTrue(folders.get(0).isFolder());
        assertEquals("[blue.png, red.png]", folders.get(0).getSubNodes().toString());
        assertFalse(folders.get(0).getSubNodes().get(0).isFolder());

        // gone.png does not exist, so the default falls back to the first image found depth-first,
        // flags/blue.png.
        SymbolLibrary.saveLastSymbolUsed(new File(MARKERS, "gone.png"));
        assertEquals(new File("symbols/flags/blue.png").getAbsoluteFile(), SymbolLibrary.instance().getDefaultSymbol().getFile());
        // teal.png exists, so the saved choice is returned.
        SymbolLibrary.saveLastSymbolUsed(new File(MARKERS, "teal.png"));
        assertEquals(new File(MARKERS, "teal.png"), SymbolLibrary.instance().getDefaultSymbol().getFile());
    }
}
