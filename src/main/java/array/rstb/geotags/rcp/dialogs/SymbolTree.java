package array.rstb.geotags.rcp.dialogs;

import array.rstb.geotags.db.SymbolNode;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree of symbol folders, and of the symbols too when showSymbols is set.
 */
public class SymbolTree extends JTree {

    private final boolean showSymbols;

    public SymbolTree(final boolean showSymbols) {
        super(new DefaultMutableTreeNode());
        this.showSymbols = showSymbols;
    }

    /**
     * Adds the nodes below symbolNode under treeNode, with the SymbolNode as user object, and shows
     * treeNode as the root.
     */
    public void populateTree(final SymbolNode symbolNode, final DefaultMutableTreeNode treeNode) {
        addSubNodes(symbolNode, treeNode);
        setModel(new DefaultTreeModel(treeNode));
    }

    private void addSubNodes(final SymbolNode symbolNode, final DefaultMutableTreeNode treeNode) {
        for (SymbolNode subNode : symbolNode.getSubNodes()) {
            if (showSymbols || subNode.isFolder()) {
                final DefaultMutableTreeNode child = new DefaultMutableTreeNode(subNode);
                treeNode.add(child);
                addSubNodes(subNode, child);
            }
        }
    }
}
