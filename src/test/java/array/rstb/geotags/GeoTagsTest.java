/*
 * Drives the GeoTag tools, layer editor, selection and dialogs against the example view and the
 * real store, which is emptied before each test. Tags are placed by view coordinates at zoom 2.
 * They are checked both in the store and by the label colour shown on screen. For the dialog
 * tests, a button press is scheduled before the call that opens the dialog.
 */
package array.rstb.geotags;

import static array.rstb.geotags.UserActions.*;
import static org.junit.Assert.*;

import array.rstb.geotags.db.GeoTagDB;
import array.rstb.geotags.db.GeoTagDBQuery;
import array.rstb.geotags.db.GeoTagEntry;
import array.rstb.geotags.example.GeoTagsExample;
import array.rstb.geotags.rcp.actions.GeoTagTextInteractor;
import array.rstb.geotags.rcp.dialogs.GeoTagListDialog;
import array.rstb.geotags.rcp.layersrc.GeoTagLayer;
import array.rstb.geotags.rcp.layersrc.GeoTagLayerEditor;
import array.rstb.geotags.rcp.layersrc.GeoTagSelectionManager;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.esa.snap.core.datamodel.GeoPos;
import org.esa.snap.ui.product.ProductSceneView;
import org.junit.Before;
import org.junit.Test;

public class GeoTagsTest {

    @Before
    public void emptyStore() throws Exception {
        UserActions.emptyStore();
    }

    /**
     * With no arguments, searchTags is an empty array, which the query treats as selecting every
     * stored tag.
     */
    private static List<GeoTagEntry> stored(String... searchTags) throws Exception {
        final GeoTagDBQuery query = new GeoTagDBQuery();
        query.setSelectedSearchTags(searchTags);
        return List.of(query.queryDatabase(GeoTagDB.instance()));
    }

    private static List<Integer> ids(List<GeoTagEntry> entries) {
        final List<Integer> ids = new ArrayList<>();
        entries.forEach(e -> ids.add(e.getId()));
        return ids;
    }

    /**
     * A stored text tag at the place shown at (x, y) of a view at zoom 2.
     */
    private static GeoTagEntry addTag(int x, int y, String searchTags) {
        // View point (x, y) is model (x / 2, y / 2), so latitude is 50 - y / 200 and longitude 10
        // + x / 200; for example, (300, 100) gives 49.5 and 11.5.
        final GeoTagEntry entry = new GeoTagEntry("Text", "Tag", new GeoPos(50.0 - y / 200.0, 10.0 + x / 200.0));
        entry.setShowLabel(true);
        entry.setSearchTags(searchTags);
        GeoTagDB.addGeoTag(entry);
        return entry;
    }

    private static boolean label(ProductSceneView view, Color colour, int x, int y) {
        // The box is 30 x 14, starting at x and reaching from 12 pixels above the point to 2 below
        // it.
        return shows(view, colour, new Rectangle(x, y - 12, 30, 14));
    }

    /**
     * JUnit fails the test after 20 s if a dialog is left waiting.
     */
    @Test(timeout = 20000)
    public void textToolStoresTagAtClickedPlaceAndDrawsIt() throws Exception {
        final ProductSceneView view = GeoTagsExample.createView();
        view.setCurrentInteractor(new GeoTagTextInteractor());
        // The layer is expected to exist once the text tool is current, without addGeoTagLayer
        // being called.
        assertNotNull(GeoTagLayer.findGeoTagLayer(view.getRootLayer()));

        // Scheduled before the click that opens the properties dialog.
        pressLater("GeoTag Properties", "OK");
        // (100, 60) at zoom 2 is latitude 49.7, longitude 10.5, as asserted below.
        click(view, 100, 60);
        // A release on a component outside any view does nothing.
        final JPanel outside = new JPanel();
        // Giving the panel a parent puts it in a component tree that holds no view.
        new JPanel().add(outside);
        new GeoTagTextInteractor().mouseReleased(new MouseEvent(outside, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));

        // Exactly one tag, so the release outside a view stored nothing.
        final List<GeoTagEntry> added = stored();
        assertEquals(1, added.size());
        assertEquals("Text", added.get(0).getName());
        assertEquals(49.7, added.get(0).getGeoPos().lat, 1e-9);
        assertEquals(10.5, added.get(0).getGeoPos().lon, 1e-9);
        assertTrue(label(view, Color.WHITE, 100, 60));
    }

    @Test
    public void searchShowsOnlyMatchingTagsAndEmptySearchShowsAll() throws Exception {
        final ProductSceneView view = GeoTagsExample.createView();
        // The search tags are split into words, so "ice, Ship" has the word Ship that the search
        // "ship" must find.
        addTag(300, 100, "ice, Ship");
        addTag(300, 200, "harbour");
        final JComponent control = new GeoTagLayerEditor().createControl(GeoTagsExample.addGeoTagLayer(view));
        final JTextArea searchText = find(control, JTextArea.class).get(0);

        searchText.setText("ship");
        // The first button of the editor control applies the search text.
        find(control, JButton.class).get(0).doClick();
        assertTrue(label(view, Color.WHITE, 300, 100));
        assertFalse(label(view, Color.WHITE, 300, 200));

        // An empty search shows every tag again, including the one the previous search hid.
        searchText.setText("");
        find(control, JButton.class).get(0).doClick();
        assertTrue(label(view, Color.WHITE, 300, 200));
    }

    @Test
    public void selectedTagIsHighlightedAndDeleted() throws Exception {
        final ProductSceneView view = GeoTagsExample.createView();
        final GeoTagLayer layer = (GeoTagLayer) GeoTagsExample.addGeoTagLayer(view);
        final GeoTagEntry entry = addTag(400, 300, "wreck");
        // Called because the tag was stored after the layer was created.
        GeoTagLayer.updateLayer();

        // The 20 x 20 box around (400, 300) contains the tag.
        layer.selectRectangle(new Rectangle(390, 290, 20, 20));
        assertTrue(GeoTagSelectionManager.instance().isSelected(entry));
        // A selected tag's label is drawn in yellow instead of white.
        assertTrue(label(view, Color.YELLOW, 400, 300));
        // a click picks the tags in the 40 x 40 box to its right and below
        layer.selectPoint(401, 301);
        assertFalse(GeoTagSelectionManager.instance().isSelected(entry));
        // The click at (401, 301) missed the tag by one pixel and cleared the selection; the box
        // from (370, 270) reaches (410, 310) and picks the tag up again.
        layer.selectPoint(370, 270);
        assertTrue(GeoTagSelectionManager.instance().isSelected(entry));

        // Must remove the tag from the store and from the drawing.
        GeoTagSelectionManager.instance().deleteSelection();
        assertFalse(ids(stored()).contains(entry.getId()));
        assertFalse(label(view, Color.WHITE, 400, 300));
    }

    private static boolean listDialogOk(String button) throws Exception {
        // show() is expected to return once the scheduled press closes the dialog, and IsOK then
        // tells which button closed it.
        final GeoTagListDialog dlg = new GeoTagListDialog();
        pressLater("GeoTag Properties", button);
        dlg.show();
        return dlg.IsOK();
    }

    @Test(timeout = 20000)
    public void listDialogRecordsOkButNotCancel() throws Exception {
        assertTrue(listDialogOk("OK"));
        assertFalse(listDialogOk("Cancel"));
    }

    @Test
    public void querySelectsTagsWithAMatchingWordIgnoringCase() throws Exception {
        // All three are at the same place; only their search tags differ.
        final int iceShip = addTag(0, 0, "Ice, Ship").getId();
        final int shipping = addTag(0, 0, "shipping").getId();
        final int none = addTag(0, 0, "").getId();

        assertTrue(ids(stored()).containsAll(List.of(iceShip, shipping, none)));
        // Matching compares whole words ignoring case, so SHIP finds "Ice, Ship" but not
        // "shipping", and empty search tags match nothing.
        final List<Integer> found = ids(stored("tank", "SHIP"));
        assertTrue(found.contains(iceShip));
        assertFalse(found.contains(shipping));
        assertFalse(found.contains(none));
    }
}
