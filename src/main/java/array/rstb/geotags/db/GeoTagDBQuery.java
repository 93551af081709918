package array.rstb.geotags.db;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.esa.snap.core.util.StringUtils;

/**
 * Selects the stored tags by their search tags.
 */
public class GeoTagDBQuery {

    private String[] selectedSearchTags = new String[0];

    public void setSelectedSearchTags(final String[] searchTags) {
        selectedSearchTags = searchTags;
    }

    /**
     * Every stored tag when no search tags are selected, else the tags that have a word equal to one
     * of them, ignoring case.
     */
    public GeoTagEntry[] queryDatabase(final GeoTagDB db) throws SQLException {
        final List<GeoTagEntry> found = new ArrayList<>();
        for (GeoTagEntry entry : db.getEntries()) {
            if (selectedSearchTags.length == 0 || matches(entry)) {
                found.add(entry);
            }
        }
        return found.toArray(new GeoTagEntry[0]);
    }

    private boolean matches(final GeoTagEntry entry) {
        // split as GeoTagLayerEditor splits its search text
        final String words = StringUtils.createValidName(entry.getSearchTags(), new char[]{' '}, ' ');
        for (String word : StringUtils.toStringArray(words, " ")) {
            for (String tag : selectedSearchTags) {
                if (word.equalsIgnoreCase(tag)) {
                    return true;
                }
            }
        }
        return false;
    }
}
