/*
 * Edits one GeoTagEntry in a modal OK/Cancel dialog. The constructor copies the entry's name,
 * label flag, size, colour, search tags and symbol into the form, and createContent lays the form
 * out. Colour and symbol are kept in fields and changed by double-clicking their previews, which
 * open a colour chooser or a SymbolBrowserDialog. Nothing is written to the entry until onOK,
 * which copies the form back into the same entry object, passes it to GeoTagDB.addGeoTag and sets
 * the flag that IsOK reports. The show-label box and the symbol row appear only for entries whose
 * type is "Symbol".
 */
package array.rstb.geotags.rcp.dialogs;

import array.rstb.geotags.db.GeoTagDB;
import array.rstb.geotags.db.GeoTagEntry;
import array.rstb.geotags.db.SymbolLibrary;
import array.rstb.geotags.db.SymbolNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.esa.snap.graphbuilder.rcp.utils.DialogUtils;
import org.esa.snap.rcp.SnapApp;
import org.esa.snap.ui.ModalDialog;

public class GeoTagDialog extends ModalDialog {

    private final JTextField label = new JTextField();
    /**
     * The combo is not editable, so the constructor's setSelectedItem ignores a size that is not
     * in this list. The first item, 12, then stays selected, and onOK saves 12.
     */
    private final JComboBox sizeCombo = new JComboBox(new String[]{"12", "16", "20", "30", "40"});
    private final JCheckBox showLabel = new JCheckBox("Show Label");
    private final JTextArea tags = new JTextArea();
    private final JLabel symbolBox;


    /**
     * Only onOK sets this, so it stays false after Cancel or after closing the window.
     */
    private boolean ok = false;

    /**
     * Working copies of the entry's colour and symbol; the double-click handlers replace them and
     * onOK copies them back.
     */
    private Color colour;
    private SymbolNode symbol;

    private final GeoTagEntry entry;

    public GeoTagDialog(final GeoTagEntry entry) {
        super(SnapApp.getDefault().getMainFrame(), "GeoTag Properties", ModalDialog.ID_OK_CANCEL, null);
        this.entry = entry;
        label.setText(entry.getName());
        showLabel.setSelected(entry.getShowLabel());
        sizeCombo.setSelectedItem(String.valueOf(entry.getSize()));
        colour = entry.getColour();
        tags.setText(entry.getSearchTags());

        // With no icon file the library's default symbol is used, so symbol is set before
        // symbolBox is built from its icon.
        final File iconFile = entry.getIconFile();
        if(iconFile != null) {
            symbol = SymbolLibrary.instance().getSymbol(iconFile);
        } else {
            symbol = SymbolLibrary.instance().getDefaultSymbol();
        }
        symbolBox = new JLabel(symbol.getIcon());

        createContent();
    }

    private void createContent() {


        final JPanel buttonPanel = new JPanel(new FlowLayout());

        // The same BoxIcon instance stays on the label, so changing its colour and calling
        // updateUI repaints the preview without creating a new icon.
        final BoxIcon colBox = new BoxIcon(colour, 2);
        final JLabel colourBtn = new JLabel(colBox);
        colourBtn.setToolTipText("Double click to change colour");
        colourBtn.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Reacts to double-clicks only; the chooser returns null on Cancel, which keeps
                // the current colour.
                if(e.getClickCount() == 2) {
                    final Color newColor = JColorChooser.showDialog(colourBtn,
                        "Choose Colour",
                        colour);

                    if (newColor != null) {
                        colour = newColor;
                        colBox.setColor(colour);
                        colourBtn.updateUI();
                    }
                }
            }
        } );

        if(entry.getType().equals("Symbol")) {
            buttonPanel.add(showLabel);
        }
        buttonPanel.add(new JLabel("Colour:"));
        buttonPanel.add(colourBtn);
        buttonPanel.add(new JLabel("Size:"));
        buttonPanel.add(sizeCombo);

        final JPanel contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        final GridBagConstraints gbc = DialogUtils.createGridBagConstraints();

        label.setColumns(30);
        DialogUtils.addComponent(contentPane, gbc, "Label:", label);
        ++gbc.gridy;
        DialogUtils.addComponent(contentPane, gbc, "", buttonPanel);
        // The symbol row is added only for "Symbol" entries, so gbc.gridy advances one extra step
        // only in that case.
        if(entry.getType().equals("Symbol")) {
            symbolBox.setIcon(symbol.getIcon());
            symbolBox.setToolTipText("Double click to change symbol");
            symbolBox.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if(e.getClickCount() == 2) {
                        // The browser is modal, so show returns only after it closes. Cancel or a
                        // null selection keeps the current symbol.
                        final SymbolBrowserDialog symboldlg = new SymbolBrowserDialog();
                        if(symboldlg.show() == ModalDialog.ID_OK && symboldlg.getSelectedNode() != null) {
                            symbol = symboldlg.getSelectedNode();
                            symbolBox.setIcon(symbol.getIcon());
                        }
                    }
                }
            } );
            ++gbc.gridy;
            DialogUtils.addComponent(contentPane, gbc, "Symbol:", symbolBox);
        }
        ++gbc.gridy;
        DialogUtils.addComponent(contentPane, gbc, "Search Tags:", tags);

        setContent(contentPane);
    }

    protected void onOK() {
        ok = true;
        entry.setName(label.getText());
        entry.setColour(colour);
        // Every combo item is a decimal string, so the cast and parseInt cannot fail.
        entry.setSize(Integer.parseInt((String)sizeCombo.getSelectedItem()));
        entry.setShowLabel(showLabel.isSelected());
        entry.setSearchTags(tags.getText());
        // For "Symbol" entries the chosen symbol's file is stored on the entry and also saved as
        // the last symbol used; for other types the symbol is not written.
        if(entry.getType().equals("Symbol")) {
            entry.setIconFile(symbol.getFile());
            SymbolLibrary.saveLastSymbolUsed(symbol.getFile());
        }

        // The entry goes to GeoTagDB only after all of its fields are set, and then the dialog
        // closes.
        GeoTagDB.addGeoTag(entry);
        hide();
    }

    public boolean IsOK() {
        return ok;
    }

    /**
     * Draws a fixed 50 by 20 swatch: first a black rectangle, then the colour inset by borderWidth
     * on each side. With a width of 2, the coloured part is 46 by 16 at (x+2, y+2). setColor
     * changes the colour in place.
     */
    private static class BoxIcon implements Icon {
        private Color color;
        private final int borderWidth;

        BoxIcon(final Color color, final int borderWidth){
            this.color = color;
            this.borderWidth = borderWidth;
        }

        public void setColor(final Color col) {
            color = col;
        }

        public int getIconWidth() {
            return 50;
        }

        public int getIconHeight() {
            return 20;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.black);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(color);
            g.fillRect(x+borderWidth,  y+borderWidth, getIconWidth()-2*borderWidth,  getIconHeight()-2*borderWidth);
        }
    }



}
