/*
 * Holds one tag's type, name, position and display settings in memory. GeoTagDB writes these
 * fields to its table, reads them back, and is the only place outside this class that can set the
 * id.
 */
package array.rstb.geotags.db;

import java.awt.Color;
import java.io.File;

import org.esa.snap.core.datamodel.GeoPos;

/**
 * One tag: a text label or a symbol at a geographic position.
 */
public class GeoTagEntry {

    /**
     * Stays -1 until GeoTagDB assigns the generated key; setId is package-private, so only the db
     * package sets it.
     */
    private int id = -1;
    private final String type;
    private String name;
    /**
     * getGeoPos returns this very object, so changing its lat or lon changes the entry.
     */
    private final GeoPos geoPos;
    private boolean showLabel;
    /**
     * These defaults apply to an entry built in code; an entry read from the store takes its
     * values from the row.
     */
    private int size = 12;
    private Color colour = Color.WHITE;
    private String searchTags = "";
    private File iconFile;

    /**
     * The type is "Text" or "Symbol". The entry has no id until the store adds it.
     */
    public GeoTagEntry(final String type, final String name, final GeoPos geoPos) {
        this.type = type;
        this.name = name;
        this.geoPos = geoPos;
    }

    public int getId() {
        return id;
    }

    void setId(final int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public boolean isSymbol() {
        // Any type other than exactly "Symbol", "symbol" included, counts as a text tag here.
        return type.equals("Symbol");
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public GeoPos getGeoPos() {
        return geoPos;
    }

    public boolean getShowLabel() {
        return showLabel;
    }

    public void setShowLabel(final boolean showLabel) {
        this.showLabel = showLabel;
    }

    public int getSize() {
        return size;
    }

    public void setSize(final int size) {
        this.size = size;
    }

    public Color getColour() {
        return colour;
    }

    public void setColour(final Color colour) {
        this.colour = colour;
    }

    public String getSearchTags() {
        return searchTags;
    }

    public void setSearchTags(final String searchTags) {
        this.searchTags = searchTags;
    }

    public File getIconFile() {
        return iconFile;
    }

    public void setIconFile(final File iconFile) {
        this.iconFile = iconFile;
    }
}
