/*
 * Gives the symbol folder tree, cached symbol images and the default symbol, all through one
 * shared instance. The tree is read once, when the instance is built. saveLastSymbolUsed keeps the
 * last chosen symbol in the user preferences, and getDefaultSymbol reads it back.
 */
package array.rstb.geotags.db;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;

/**
 * The symbol images in the folder tree under symbols/ of the working directory.
 */
public class SymbolLibrary {

    private static final String LAST_SYMBOL_USED = "lastSymbolUsed";
    private static final Preferences preferences = Preferences.userNodeForPackage(SymbolLibrary.class);
    private static SymbolLibrary _instance = null;

    /**
     * Resolved against the working directory when the instance is built. The SymbolNode
     * constructor reads the whole tree below it at once, so files added later are not seen.
     */
    private final SymbolNode rootNode = new SymbolNode(new File("symbols").getAbsoluteFile());
    /**
     * Keyed by File, whose equality compares path strings, so one image reached by two different
     * paths is read twice.
     */
    private final Map<File, BufferedImage> images = new HashMap<>();

    public static synchronized SymbolLibrary instance() {
        if (_instance == null)
            _instance = new SymbolLibrary();

        return _instance;
    }

    public SymbolNode getRootNode() {
        return rootNode;
    }

    public SymbolNode getSymbol(final File file) {
        // A new node on every call; for an image file it has no sub-nodes.
        return new SymbolNode(file);
    }

    /**
     * The image of a symbol file, read once.
     */
    public synchronized BufferedImage getImage(final File file) {
        // If the read throws, nothing is cached and the next call tries again. The method lock
        // keeps two threads from reading the same file at once.
        return images.computeIfAbsent(file, f -> {
            try {
                return ImageIO.read(f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /**
     * The last symbol used where one was saved and its file is still there, else the first symbol of
     * the library.
     */
    public SymbolNode getDefaultSymbol() {
        final String lastUsed = preferences.get(LAST_SYMBOL_USED, null);
        // A saved path that no longer names a file, such as the tests' gone.png, falls back to the
        // library's first symbol.
        if (lastUsed != null && new File(lastUsed).isFile()) {
            return getSymbol(new File(lastUsed));
        }
        return findFirstSymbol(rootNode);
    }

    private static SymbolNode findFirstSymbol(final SymbolNode node) {
        for (SymbolNode subNode : node.getSubNodes()) {
            // Depth-first in name order. A folder with no image anywhere below gives null and the
            // search moves on to its next sibling; a null result means the library holds no image.
            final SymbolNode symbol = subNode.isFolder() ? findFirstSymbol(subNode) : subNode;
            if (symbol != null) {
                return symbol;
            }
        }
        return null;
    }

    public static void saveLastSymbolUsed(final File file) {
        // The path is stored as given, and a relative one is checked against the working directory
        // when read back.
        preferences.put(LAST_SYMBOL_USED, file.getPath());
    }
}
