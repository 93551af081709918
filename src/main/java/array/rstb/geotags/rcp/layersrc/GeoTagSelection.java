/*
 * Holds the ids of selected geotag entries in the order they were added, allowing duplicates.
 * getSelectedValue returns the first id and throws IndexOutOfBoundsException when the list is
 * empty, so callers should check isEmpty first.
 */
package array.rstb.geotags.rcp.layersrc;

import com.bc.ceres.swing.selection.AbstractSelection;

import java.util.ArrayList;
import java.util.List;

public class GeoTagSelection extends AbstractSelection {

    private final List<Integer> idList = new ArrayList<>();

    public GeoTagSelection() {

    }

    public void clear() {
        idList.clear();
    }

    public boolean contains(final int id) {
        return idList.contains(id);
    }

    public void add(final int id) {
        idList.add(id);
    }

    public boolean isEmpty() {
        return idList.isEmpty();
    }

    @Override
    public Integer getSelectedValue() {
        return idList.get(0);
    }

    @Override
    public Integer[] getSelectedValues() {
        return idList.toArray(new Integer[idList.size()]);
    }
}
