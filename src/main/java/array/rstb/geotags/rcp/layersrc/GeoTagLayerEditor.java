/*
 * Edits a geotag layer through a text area of search tags and a Search button. Pressing the button
 * cleans the text into space-separated tags and builds a fresh query from them. That query is
 * installed on the edited layer, which runs it at once, and then GeoTagLayer.updateLayer re-runs
 * the query of the layer in the selected view and repaints it.
 */
package array.rstb.geotags.rcp.layersrc;

import array.rstb.geotags.db.GeoTagDBQuery;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.esa.snap.core.util.StringUtils;
import org.esa.snap.graphbuilder.rcp.utils.DialogUtils;
import org.esa.snap.rcp.SnapApp;
import org.esa.snap.ui.layer.AbstractLayerEditor;

/**
 * Layer editor for GeoTagLayer
 */
public class GeoTagLayerEditor extends AbstractLayerEditor {

    /**
     * Free text that is turned into search tags. Spaces separate the tags.
     */
    private final JTextArea tags = new JTextArea();

    public GeoTagLayerEditor() {
    }
    
    @Override
    protected GeoTagLayer getCurrentLayer() {
        return (GeoTagLayer) super.getCurrentLayer();
    }

    public JComponent createControl() {
        final JPanel contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        final GridBagConstraints gbc = DialogUtils.createGridBagConstraints();
        gbc.gridy++;
        tags.setColumns(30);
        DialogUtils.addComponent(contentPane, gbc, "Search Tags:", tags);

        JPanel buttonPanel = new JPanel(new FlowLayout());
        final JButton searchBtn = new JButton("Search");
        searchBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSearch();
            }
        });
        buttonPanel.add(searchBtn);
        gbc.gridy++;
        DialogUtils.addComponent(contentPane, gbc, "", buttonPanel);

        return contentPane;
    }

    @Override
    public void handleLayerContentChanged() {
    }

    private void doSearch() {
        // Characters that are not letters, digits or spaces become spaces, so "ice,ship" turns
        // into "ice ship" and splits into the two tags "ice" and "ship".
        String searchData = StringUtils.createValidName(tags.getText(), new char[]{' '}, ' ');
        String[] tokens = StringUtils.toStringArray(searchData, " ");

        try {
            final GeoTagDBQuery query = new GeoTagDBQuery();
            query.setSelectedSearchTags(tokens);
            // setQuery already queries the database. updateLayer then queries again for whichever
            // GeoTagLayer the selected view holds, and is the step that repaints.
            getCurrentLayer().setQuery(query);
            GeoTagLayer.updateLayer();
        } catch (Exception e) {
            SnapApp.getDefault().handleError("Unable to search GeoTag database", e);
        }
    }

}
