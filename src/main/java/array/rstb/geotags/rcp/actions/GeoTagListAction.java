/*
 * Opens a new geotag list dialog each time the action runs.
 */
package array.rstb.geotags.rcp.actions;

import array.rstb.geotags.rcp.dialogs.GeoTagListDialog;

public class GeoTagListAction {
    public void actionPerformed() {
        GeoTagListDialog dlg = new GeoTagListDialog();
        dlg.show();
    }
}
