/*
 * Shows a modal OK/Cancel form with a label field and a search-tags area, and records whether it
 * was closed with OK.
 */
package array.rstb.geotags.rcp.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.esa.snap.graphbuilder.rcp.utils.DialogUtils;
import org.esa.snap.rcp.SnapApp;
import org.esa.snap.ui.ModalDialog;

public class GeoTagListDialog extends ModalDialog {

    private final JTextField label = new JTextField();
    private final JTextArea tags = new JTextArea();

    /**
     * Only onOK sets this, so IsOK returns false after Cancel.
     */
    private boolean ok = false;

    public GeoTagListDialog() {
        super(SnapApp.getDefault().getMainFrame(), "GeoTag Properties", ModalDialog.ID_OK_CANCEL, null);

        final JPanel contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        final GridBagConstraints gbc = DialogUtils.createGridBagConstraints();

        // Fifty columns sets the text field's preferred width.
        label.setColumns(50);
        DialogUtils.addComponent(contentPane, gbc, "Label:", label);
        ++gbc.gridy;
        DialogUtils.addComponent(contentPane, gbc, "Search Tags:", tags);

        setContent(contentPane);
    }

    protected void onOK() {
        ok = true;
        hide();
    }

    public boolean IsOK() {
        return ok;
    }


}
