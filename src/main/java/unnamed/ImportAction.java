/*
 * Imports a file of transactions into the active loan account: the file chooser opens on the file
 * last remembered for the csv importer, ImportDialog does the import on the chosen path, and
 * report turns the dialog's result rows into one message. When the dialog's results are null,
 * nothing is reported.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import lnn.data.account.LoanAccount;

/**
 * Imports a file of transactions into the active account: asks for the file, opens ImportDialog on
 * it and reports what was imported.
 */
public final class ImportAction extends PanelAction {

    /** The importer whose choices are remembered. */
    private static final String IMPORTER = "csv";

    /** Asks for the file and imports it. */
    public final void actionPerformed(ActionEvent e) {
        Frame frame = (Frame) app.get("PROP_FRM_AF");
        LoanAccount account = (LoanAccount) AccountSelector.getActiveAccount();
        // Without an active account there is nothing to import into, so the action stops after the
        // message.
        if (account == null) {
            JOptionPane.showMessageDialog(frame, ApplicationContext.getString("app.10", "error.no.account"));
            return;
        }
        // This same TabManager is also handed to ImportDialog.
        TabManager tabs = new TabManager(app);
        String last = tabs.get(IMPORTER, "file");
        SafeFileChooser chooser = new SafeFileChooser();
        if (last != null) {
            chooser.setSelectedFile(new File(last));
        }
        if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // An IOException from building the dialog on the chosen file is shown as an error message,
        // and no dialog opens.
        try {
            ImportDialog dialog = new ImportDialog(tabs, new ImportManager(app, account),
                    chooser.getSelectedFile().getPath(), app, frame, IMPORTER);
            dialog.setVisible(true);
            if (dialog.getResults() != null) {
                JOptionPane.showMessageDialog(frame, report(dialog.getResults()));
            }
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(frame, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Returns the count of rows imported and the lines that no statement holds. */
    static String report(ArrayList results) {
        // A row counts as imported when it has a statement, and every other row adds one line with
        // its file line and date. For example, two rows with statements and one without give the
        // count 2 followed by one such line.
        int added = 0;
        StringBuffer left = new StringBuffer();
        for (int i = 0; i < results.size(); i++) {
            ImportRow row = (ImportRow) results.get(i);
            if (row.getStatement() != null) {
                added++;
            } else {
                left.append(ApplicationContext.getInstance().format("app.10", "result.no.statement", new String[]{
                    String.valueOf(row.getLine()), ApplicationContext.formatDate(row.getDate())}));
                left.append('\n');
            }
        }
        return ApplicationContext.getInstance().format("app.10", "result.imported", new String[]{
            String.valueOf(added), PluralText.plural("transaction", "transactions", added)}) + "\n" + left;
    }
}
