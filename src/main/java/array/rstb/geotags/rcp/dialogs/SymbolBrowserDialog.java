/*
 * Lets the user pick a symbol from the SymbolLibrary in a modal OK/Cancel dialog, with a folder
 * tree on the left and an icon gallery on the right. Pressing a tree row whose node holds a
 * SymbolNode refills the gallery with that node's non-folder children. A single click on a gallery
 * icon records it as the selection and highlights it. Callers read the choice through
 * getSelectedNode after show returns. It is null until an icon is clicked and is not cleared on
 * Cancel, so callers check the show result against ID_OK.
 */
package array.rstb.geotags.rcp.dialogs;

import array.rstb.geotags.db.SymbolLibrary;
import array.rstb.geotags.db.SymbolNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.esa.snap.rcp.SnapApp;
import org.esa.snap.ui.ModalDialog;

public class SymbolBrowserDialog extends ModalDialog {

    private SymbolTree symbolTree;
    private DefaultMutableTreeNode rootNode;

    /**
     * selectedLabel and oldLabelColor hold the highlighted gallery label and its background from
     * before the highlight, so the next click can restore it.
     */
    private SymbolNode selectedNode = null;
    private JLabel selectedLabel = null;
    private final Border border = BorderFactory.createEtchedBorder();
    private Color oldLabelColor;

    private JPanel galleryPanel;


    public SymbolBrowserDialog() {
        super(SnapApp.getDefault().getMainFrame(), "Symbol Browser", ModalDialog.ID_OK_CANCEL, null);
        final JScrollPane treeScrollPane = new JScrollPane(createTree());
        treeScrollPane.setPreferredSize(new Dimension(320, 320));
        treeScrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        treeScrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        final JScrollPane galleryScrollPane = new JScrollPane(createGalleryPanel());
        galleryScrollPane.setPreferredSize(new Dimension(320, 320));
        galleryScrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        galleryScrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // A plain JPanel keeps its default flow layout, which places the two 320 by 320 scroll
        // panes side by side.
        final JPanel splitPane = new JPanel();
        splitPane.add(treeScrollPane);
        splitPane.add(galleryScrollPane);

        setContent(splitPane);
    }

    private JPanel createGalleryPanel() {
        galleryPanel = new JPanel();
        final BoxLayout boxLayout = new BoxLayout(galleryPanel, BoxLayout.Y_AXIS);
        galleryPanel.setLayout(boxLayout);
        galleryPanel.setMinimumSize(new Dimension(100,100));
        return galleryPanel;
    }

    private SymbolTree createTree() {
        // The empty root is hidden and root handles are shown, so the library's top-level entries
        // appear as the first level of expandable nodes.
        rootNode = new DefaultMutableTreeNode("");
        symbolTree = new SymbolTree(false);
        symbolTree.populateTree(SymbolLibrary.instance().getRootNode(),rootNode);

        symbolTree.setRootVisible(false);
        symbolTree.setShowsRootHandles(true);

        symbolTree.addMouseListener(new SymbolTreeMouseListener());

        return symbolTree;
    }

    private class SymbolTreeMouseListener extends MouseAdapter {

        public void mousePressed(MouseEvent event) {

            // getRowForLocation returns -1 when the press is not on a row, which also keeps
            // getPathForLocation from being called where it would return null.
            final int selRow = symbolTree.getRowForLocation(event.getX(), event.getY());
            if (selRow >= 0) {
                final TreePath selPath = symbolTree.getPathForLocation(event.getX(), event.getY());
                final DefaultMutableTreeNode node = (DefaultMutableTreeNode) selPath.getLastPathComponent();
                final Object o = node.getUserObject();
                if (o instanceof SymbolNode) {
                    selectFolder((SymbolNode) o);
                }
            }
        }
    }

    private void selectFolder(final SymbolNode selectedFolderNode) {

        final List<SymbolNode> subNodes = selectedFolderNode.getSubNodes();
        // Clearing the gallery removes the old icons but not selectedNode, which still holds a
        // symbol picked in an earlier folder.
        galleryPanel.removeAll();
        JPanel horzPanel = null;
        int cnt=0;
        // Folders are skipped and are not counted. A new FlowLayout row starts lazily, and after
        // the sixth icon cnt exceeds 5 and resets, so 14 symbols fill rows of 6, 6 and 2. An empty
        // folder leaves the gallery blank.
        for(final SymbolNode n : subNodes) {
            if(!n.isFolder()) {
                if(horzPanel == null) {
                    horzPanel = new JPanel(new FlowLayout());
                    galleryPanel.add(horzPanel);
                }
                final JLabel label = new JLabel(n.getIcon());
                label.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        if(e.getClickCount() == 1) {
                            selectSymbolNode(n, label);
                        }
                    }
                });
                horzPanel.add(label);

                ++cnt;
                if(cnt > 5) {
                    horzPanel = null;
                    cnt = 0;
                }
            }
        }
        galleryPanel.validate();
    }

    private void selectSymbolNode(final SymbolNode node, final JLabel label) {
        // The previous label gets its background back and loses its border; on the first pick both
        // fields are null and this step is skipped.
        if(selectedLabel != null && oldLabelColor != null) {
            selectedLabel.setBackground(oldLabelColor);
            selectedLabel.setBorder(null);
        }
        selectedNode = node;
        label.setBorder(border);
        // The background is saved before it is set to red so that the next selection can restore
        // it.
        oldLabelColor = label.getBackground();
        label.setBackground(Color.RED);

        selectedLabel = label;
    }

    protected void onOK() {
        hide();
    }

    public SymbolNode getSelectedNode() {
        return selectedNode;
    }
}
