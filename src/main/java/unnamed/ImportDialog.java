/*
 * Wizard dialog that reads a file with FileParser, shows a sample of its rows, and lets the user
 * map file columns onto the ImportManager's columns, with one tab per column after a leading file
 * tab. The constructor subscribes to the manager's BEAN_IOP_FCP events, sets the tab count, builds
 * the components and then calls loadFile. loadFile reads rows into items and hands them to the
 * sample panel that createTabs creates. canFinish blocks the import while any item collector
 * exists. finish imports the rows, keeps the results, resets the manager and stores the file
 * through FileLoader.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/*
	Dialog for importing a file.
*/
public final class ImportDialog extends WizardDialog implements PropertyChangeListener, BundleResource {

    private String bundleKey = "app.10";

    public final static Color COLOR_GREEN = new Color(100, 180, 100);
    public final static Color COLOR_GREY = new Color(220, 220, 220);
    private FileParser importer;
    private FileLoader fileLoader;
    private ImportManager manager;
    private ArrayList items;
    private FileTab firstPanel;
    private FileSamplePanel tablePanel;
    private JPanel panel = new JPanel();
    private ArrayList results;
    private int[] columnMap;

    @Override
    public final String getBundleKey() {
        return bundleKey;
    }

    /**
     * Creates the dialog and loads the file.
     *
     * @param tabContainer
     * @param importer
     * @param file
     * @param ctx
     * @param parent
     * @param importerId
     *
     * @throws IOException
     */
    public ImportDialog(
            TabManager tabContainer,
            ImportManager importer,
            String file,
            ApplicationContext ctx,
            Frame parent,
            String importerId
    ) throws IOException {

        super(ctx, parent);
        this.manager = importer;
        this.manager.getChangeSupport().addListener("BEAN_IOP_FCP", this);

        this.importer = new FileParser(file);

        this.fileLoader = new FileLoader(tabContainer, ctx, importerId);

        // Set before buildComponents; with three manager columns this gives four tabs, and
        // initialIndex 1 is the slot that createTabs gives the first column tab.
        tabCount = manager.getColumns().length + 1; // file tab plus one tab per column
        initialIndex = 1;

        buildComponents();
        pack();
        // loadFile runs last because it passes the rows to tablePanel, which createTabs assigns.
        loadFile();
    }

    @Override
    protected final void setupDialog() {
        super.setupDialog();
        context.register(this, source);
    }

    /**
    * Listens for column changes from the file sample panel.
    *
    * @param pce
    */
    public final void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName() == "BEAN_IOP_FCP") {

            // The manager reports a column move as old and new Integer positions, and the move is
            // applied to the sample table.
            tablePanel.moveColumn((Integer) pce.getOldValue(),
                    (Integer) pce.getNewValue());

            panel.repaint();
        } else if ((pce.getPropertyName() == "BEAN_IFTP_CS")) {

            // If this is not a tabbed component then there is no selected index
            if (getSelectedColumn() == -1) {
                // Condition saves a lot of processing when the date panel is changed.
            } else if (getSelectedTab() instanceof ColumnTab) {
                ((ColumnTab) getSelectedTab()).setColumn(((Integer) pce.getNewValue()).intValue());
            }
        }
    }

    @Override
    protected final void tabChanged() {
        super.tabChanged();

        panel.repaint();

        if (getSelectedTab() instanceof ColumnTab) {
            ((ColumnTab) getSelectedTab()).refresh();
        }
    }

    @Override
    protected final boolean canFinish() {
        if (super.canFinish()) {

            // collect the sample value of each mapped column
            String[] mapped = new String[manager.getColumns().length];
            int[] columnIndexes = manager.getColumnIndexes();
            for (int i = 0; i < mapped.length; i++) {
                if (columnIndexes[i] == -1) {
                    continue;
                }
                try {
                    // Reads only the first row; a missing row or a column index past the row's end
                    // falls to the catch and yields an empty string, and unmapped columns (index
                    // -1) stay null.
                    mapped[i] = (String) ((ArrayList) items.get(0)).get(columnIndexes[i]);
                } catch (Exception e) {
                    mapped[i] = "";
                }
            }

            // do not load if errors in collector
            ArrayList collectors = manager.getCollectors();
            // Any collector in the list blocks finishing, even one with no messages, in which case
            // the error reports 0 problems.
            if (collectors.size() != 0) {
                int errors = 0;
                StringBuffer sb = new StringBuffer("");
                // Counts one problem per message across all collectors and joins the messages with
                // no separator; two collectors holding one and two messages give a count of 3.
                for (int k = 0; k < collectors.size(); k++) {
                    ItemCollector collector = (ItemCollector) collectors.get(k);
                    ArrayList messages = collector.items;
                    for (int i = 0; i < messages.size(); i++) {
                        errors++;
                        sb.append((String) messages.get(i));
                    }
                }
                showError(
                    context.getMessage(
                        bundleKey,
                        "error.prevent.load",
                        new String[]{
                            errors + " " + PluralText.plural("problem", "problems", errors),
                            sb.toString()
                        }
                    )
                );
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the file into the parser.
     */
    public final void loadFile() throws IOException {
        // Replaces items with every row the parser reads through fileLoader; if applying the
        // parser's column formats reports true, each ColumnTab is reset.
        items = importer.read(fileLoader);

        if (manager.applyFormats(importer.getColumnFormats())) {
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] instanceof ColumnTab) {
                    tabs[i].reset();
                }
            }
        }

        tablePanel.setItems(items);
    }

    @Override
    protected final void createTabs() {
        title = "Import " + manager.getName();

        tablePanel = new FileSamplePanel(context, items, this, manager);
        panel.add(tablePanel);
        panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), "File Sample"));
        tablePanel.addPropertyChangeListener("BEAN_IFTP_CS", this);
        tabContainer.add(panel);

        // create the table data panels
        columnMap = new int[tabs.length + 1];
        // columnMap maps a tab slot to a manager column: every slot starts at -1, then slot i + 1
        // gets column i, so three columns and four tabs give {-1, 0, 1, 2, -1}.
        for (int i = 0; i < columnMap.length; i++) {
            columnMap[i] = -1;
        }

        firstPanel = new FileTab(this, fileLoader);
        tabs[0] = firstPanel;
        for (int i = 0; i < manager.getColumns().length; i++) {
            tabs[i + 1] = new ColumnTab(this, i, manager);
            columnMap[i + 1] = i;
        }
    }

    public final int getSelectedColumn() {
        // createTabs keeps column i at slot i + 1, the slot of its tab; the file tab's slot holds -1.
        return (columnMap[selectedIndex]);
    }

    public final FileParser getParser() {
        return importer;
    }

    public final ArrayList getItems() {
        return items;
    }

    public final ArrayList getResults() {
        return results;
    }

    @Override
    protected final void finish() {

        // Returns without finishing when there are no rows or no manager.
        if (this.items == null || manager == null) {
            return;
        }

        // super.finish runs only after importItems succeeds; on ImportException, results is
        // cleared and an error is shown, and super.finish, the manager reset and storing the file
        // are all skipped.
        try {
            importer.prepare();
            this.results = manager.importItems(this.items, this.importer.getOptions());
            super.finish();
        } catch (ImportException e) {
            results = null;
            showError(context.getMessage(bundleKey, "error.failed.load", new String[]{e.getMessage()}));
            repaint();
            return;
        }

        manager.reset();

        fileLoader.storeFile();
    }

    @Override
    protected final void cancel() {
        String cancel = ApplicationContext.getString(bundleKey, "cancel.txt");
        confirmCancel(cancel);
    }

    public final FileSamplePanel getTablePanel() {
        return this.tablePanel;
    }

    @Override
    public final String getBundleText() {
        return ApplicationContext.getBundleText(bundleKey);
    }

    @Override
    public final boolean isBundleEnabled() {
        return context.isBundleEnabled(bundleKey);
    }

    @Override
    public final Boolean getBundleFlag() {
        return BundleFlags.DEFAULT;
    }
}
