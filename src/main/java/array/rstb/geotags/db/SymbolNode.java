package array.rstb.geotags.db;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A folder of symbols, or one symbol image file. Its name is what the symbol tree shows.
 */
public class SymbolNode {

    private final File file;
    private final List<SymbolNode> subNodes = new ArrayList<>();

    /**
     * A folder reads its sub-folders and image files, in name order.
     */
    public SymbolNode(final File file) {
        this.file = file;
        final File[] files = file.listFiles(f -> f.isDirectory() || f.getName().matches("(?i).*\\.(png|gif|jpe?g)"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                subNodes.add(new SymbolNode(f));
            }
        }
    }

    public File getFile() {
        return file;
    }

    public boolean isFolder() {
        return file.isDirectory();
    }

    public List<SymbolNode> getSubNodes() {
        return subNodes;
    }

    public Icon getIcon() {
        return new ImageIcon(SymbolLibrary.instance().getImage(file));
    }

    @Override
    public String toString() {
        return file.getName();
    }
}
