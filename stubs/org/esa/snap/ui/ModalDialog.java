// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal dialog with OK and Cancel: OK calls onOK(), Cancel closes it.
 */
public class ModalDialog {

    public static final int ID_OK = 1;
    public static final int ID_CANCEL = 2;
    public static final int ID_OK_CANCEL = 3;

    private final JDialog dialog;
    private int buttonId;

    public ModalDialog(Window parent, String title, int buttonMask, String helpId) {
        dialog = new JDialog(parent, title, Dialog.ModalityType.APPLICATION_MODAL);
        final JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> {
            buttonId = ID_OK;
            onOK();
        });
        final JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> {
            buttonId = ID_CANCEL;
            hide();
        });
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        dialog.add(buttonPanel, BorderLayout.SOUTH);
    }

    public void setContent(Component content) {
        dialog.add(content, BorderLayout.CENTER);
    }

    /**
     * Blocks until the dialog is closed, and returns ID_OK or ID_CANCEL for the button last pressed
     * (ID_CANCEL when closed by the window's frame).
     */
    public int show() {
        buttonId = ID_CANCEL;
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
        return buttonId;
    }

    public void hide() {
        dialog.dispose();
    }

    protected void onOK() {
        hide();
    }
}
