/*
 * Process-wide singleton that holds the one geotag selection shared by layer rendering, through
 * isSelected, and by user picking. Each select method clears the selection and maps every entry
 * from geo to pixel to screen coordinates. It keeps the ids of entries whose screen point falls in
 * the target rectangle and then notifies selection listeners. deleteSelection removes the selected
 * ids from the database and refreshes the layer.
 */
package array.rstb.geotags.rcp.layersrc;

import array.rstb.geotags.db.GeoTagDB;
import array.rstb.geotags.db.GeoTagEntry;

import com.bc.ceres.grender.Viewport;
import com.bc.ceres.swing.selection.AbstractSelectionContext;
import com.bc.ceres.swing.selection.Selection;
import com.bc.ceres.swing.selection.SelectionContext;

import java.awt.Rectangle;

import org.esa.s1tbx.dat.layers.ScreenPixelConverter;
import org.esa.snap.core.datamodel.GeoCoding;
import org.esa.snap.core.datamodel.PixelPos;
import org.esa.snap.core.datamodel.RasterDataNode;

public class GeoTagSelectionManager extends AbstractSelectionContext {

    /**
     * Created on the first call to instance() and reused after that.
     */
    private static GeoTagSelectionManager _instance = null;
    private final GeoTagSelection selection = new GeoTagSelection();
    private SelectionContext oldContext = null;

    public static GeoTagSelectionManager instance() {
        if(_instance==null)
            _instance = new GeoTagSelectionManager();

        return _instance;
    }

    private GeoTagSelectionManager() {
    }

    public boolean isSelected(final GeoTagEntry entry) {
        // Matching is by id, so a selection still matches the new entry objects that a re-query
        // builds for the same ids.
        return selection.contains(entry.getId());
    }

    private void setSelectionContext() {
    }


    public void selectRectangle(final Rectangle rect, final Viewport vp, final RasterDataNode raster, final GeoCoding geoCoding, final GeoTagEntry[] geoTags) {

        // Clearing first makes each pick replace the previous selection rather than add to it.
        selection.clear();

        final ScreenPixelConverter screenPixel = new ScreenPixelConverter(vp, raster);

        final double[] vpts = new double[2];
        final PixelPos pix = new PixelPos();
        for(GeoTagEntry entry : geoTags) {
            geoCoding.getPixelPos(entry.getGeoPos(), pix);
            screenPixel.pixelToScreen(pix.getX(), pix.getY(), vpts);

            if(rect.contains(vpts[0], vpts[1])) {
                selection.add(entry.getId());
            }
        }

        setSelectionContext();
        fireSelectionChange(selection);
    }

    public void selectPoint(int x, int y, final Viewport vp, final RasterDataNode raster, final GeoCoding geoCoding, final GeoTagEntry[] geoTags) {

        selection.clear();

        final ScreenPixelConverter screenPixel = new ScreenPixelConverter(vp, raster);
        final double[] vpts = new double[2];

        // The box extends right and down from the click, with the left and top edges inclusive and
        // the others exclusive. A click at (100,200) selects an entry at (139,239) but not one at
        // (140,200) or (99,200).
        final Rectangle rect = new Rectangle(x, y, 40, 40); // search a 40 x 40 pixel box starting at the point

        final PixelPos pix = new PixelPos();
        for(GeoTagEntry entry : geoTags) {
            geoCoding.getPixelPos(entry.getGeoPos(), pix);
            screenPixel.pixelToScreen(pix.getX(), pix.getY(), vpts);

            if(rect.contains(vpts[0], vpts[1])) {
                selection.add(entry.getId());
            }
        }

        setSelectionContext();
        fireSelectionChange(selection);
    }


    @Override
    public boolean canDeleteSelection() { return true; }

    @Override
    public void deleteSelection() {

        // Each id is deleted on its own, and a failure skips only that id. The selection is not
        // cleared afterwards, but updateLayer re-runs the query so the deleted entries stop being
        // drawn.
        final Integer[] values = selection.getSelectedValues();
        for(Integer i : values) {
            try {
                GeoTagDB.instance().deleteEntry(i);
            } catch (Exception e) {
                // entries that cannot be deleted are skipped
            }
        }
        GeoTagLayer.updateLayer();
    }

    @Override
    public void setSelection(Selection selection) {
        System.out.println("setSelection");
    }

    @Override
    public Selection getSelection() {
        // Listeners get Selection.EMPTY rather than an empty GeoTagSelection.
        return selection.isEmpty() ?
                Selection.EMPTY : selection;
    }
}
