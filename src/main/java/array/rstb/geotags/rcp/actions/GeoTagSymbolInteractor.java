/*
 * Geotag interactor that uses the flag icon as its cursor and, on mouse release, opens a geotag
 * dialog for a new entry at the clicked geographic position.
 */
package array.rstb.geotags.rcp.actions;

import array.rstb.geotags.db.GeoTagEntry;
import array.rstb.geotags.rcp.dialogs.GeoTagDialog;

import javax.swing.ImageIcon;

import org.esa.snap.core.datamodel.GeoPos;
import org.esa.snap.ui.UIUtils;

/**
 * Interactor for the symbol GeoTag
 */
public class GeoTagSymbolInteractor extends GeoTagInteractor {

    private final static ImageIcon icon = UIUtils.loadImageIcon("/array/rstb/icons/flag_blue.png", GeoTagSymbolInteractor.class);
    private final static String defaultText ="Symbol";

    public GeoTagSymbolInteractor() {
        super(icon);
    }

    @Override
    protected void showDialog(GeoPos geoPos) {
        // The entry uses "Symbol" for both of its first two arguments and has its label hidden,
        // unlike the text variant.
        GeoTagEntry entry = new GeoTagEntry(defaultText, defaultText, geoPos);
        entry.setShowLabel(false);
        final GeoTagDialog dlg = new GeoTagDialog(entry);
        dlg.show();
    }
}
