/*
 * Keeps GeoTag entries in one H2 table reached through a single shared connection. The first
 * instance() call opens the database file and creates the table if needed; the add, delete and
 * read methods all go through that instance. addGeoTag writes an entry's fields in COLUMNS order
 * and puts the generated key back into the entry. getEntries rebuilds entries from the same
 * columns, so SCHEMA, COLUMNS and both methods must change together.
 */
package array.rstb.geotags.db;

import java.awt.Color;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.esa.snap.core.datamodel.GeoPos;
import org.esa.snap.rcp.SnapApp;

/**
 * The tag store: an embedded H2 database in the .geotags folder of the user's home.
 */
public class GeoTagDB {

    private static final String SCHEMA = "CREATE TABLE IF NOT EXISTS GEOTAGS (ID INT AUTO_INCREMENT PRIMARY KEY, "
            + "TYPE VARCHAR NOT NULL, NAME VARCHAR, LAT DOUBLE, LON DOUBLE, SHOW_LABEL BOOLEAN, TAG_SIZE INT, "
            + "COLOUR INT, SEARCH_TAGS VARCHAR, ICON_FILE VARCHAR)";
    /**
     * Shared by the insert and the select; its order fixes the parameter indexes 1 to 9 in
     * addGeoTag.
     */
    private static final String COLUMNS = "TYPE, NAME, LAT, LON, SHOW_LABEL, TAG_SIZE, COLOUR, SEARCH_TAGS, ICON_FILE";

    /**
     * Created lazily under the class lock by instance() and never reset, so the one connection
     * stays open for the life of the process.
     */
    private static GeoTagDB _instance = null;
    private final Connection connection;

    /**
     * The shared store, opened and its table created on first use.
     */
    public static synchronized GeoTagDB instance() throws SQLException {
        if (_instance == null)
            _instance = new GeoTagDB();

        return _instance;
    }

    private GeoTagDB() throws SQLException {
        // For example, user.home /home/u gives the H2 URL jdbc:h2:/home/u/.geotags/geotags.
        final File dbFile = new File(new File(System.getProperty("user.home"), ".geotags"), "geotags");
        connection = DriverManager.getConnection("jdbc:h2:" + dbFile.getAbsolutePath());
        try (Statement statement = connection.createStatement()) {
            // IF NOT EXISTS keeps the rows from an earlier run.
            statement.execute(SCHEMA);
        }
    }

    /**
     * Stores the entry and gives it its id. A failure is reported, not thrown.
     */
    public static void addGeoTag(final GeoTagEntry entry) {
        // instance() is called inside the try, so a failure to open the store is reported the same
        // way as a failed insert.
        try (PreparedStatement statement = instance().connection.prepareStatement(
                "INSERT INTO GEOTAGS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            statement.setString(1, entry.getType());
            statement.setString(2, entry.getName());
            statement.setDouble(3, entry.getGeoPos().lat);
            statement.setDouble(4, entry.getGeoPos().lon);
            statement.setBoolean(5, entry.getShowLabel());
            statement.setInt(6, entry.getSize());
            // Stored as one ARGB int with alpha included; getEntries rebuilds it with hasAlpha
            // true, so transparency survives the round trip.
            statement.setInt(7, entry.getColour().getRGB());
            statement.setString(8, entry.getSearchTags());
            if (entry.getIconFile() != null) {
                statement.setString(9, entry.getIconFile().getPath());
            } else {
                // A missing icon file is kept as SQL NULL, and getEntries then leaves the entry's
                // icon file null.
                statement.setNull(9, Types.VARCHAR);
            }
            statement.executeUpdate();
            try (ResultSet keys = statement.getGeneratedKeys()) {
                // One row was inserted, so one key is read. If the insert throws, this is skipped
                // and the entry keeps id -1.
                keys.next();
                entry.setId(keys.getInt(1));
            }
        } catch (SQLException e) {
            SnapApp.getDefault().handleError("Unable to store GeoTag", e);
        }
    }

    public void deleteEntry(final int id) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("DELETE FROM GEOTAGS WHERE ID = ?")) {
            statement.setInt(1, id);
            statement.executeUpdate();
        }
    }

    /**
     * Every stored tag, in the order they were added.
     */
    List<GeoTagEntry> getEntries() throws SQLException {
        // getEntries is package-private; GeoTagDBQuery filters this full list in memory rather
        // than in SQL.
        final List<GeoTagEntry> entries = new ArrayList<>();
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT ID, " + COLUMNS + " FROM GEOTAGS ORDER BY ID")) {
            while (rs.next()) {
                final GeoTagEntry entry = new GeoTagEntry(rs.getString("TYPE"), rs.getString("NAME"),
                        new GeoPos(rs.getDouble("LAT"), rs.getDouble("LON")));
                entry.setId(rs.getInt("ID"));
                entry.setShowLabel(rs.getBoolean("SHOW_LABEL"));
                entry.setSize(rs.getInt("TAG_SIZE"));
                entry.setColour(new Color(rs.getInt("COLOUR"), true));
                entry.setSearchTags(rs.getString("SEARCH_TAGS"));
                final String iconFile = rs.getString("ICON_FILE");
                if (iconFile != null) {
                    entry.setIconFile(new File(iconFile));
                }
                entries.add(entry);
            }
        }
        return entries;
    }
}
