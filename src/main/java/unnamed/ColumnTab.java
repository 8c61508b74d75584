package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

/**
 * The tab of one field of the import: picks the file column that feeds the field.
 */
public final class ColumnTab extends DialogTab implements ComboBoxPanel.ChangeHandler {

    private final ImportDialog dialog;
    private final int field;
    private final ImportManager manager;
    /** The choice of the column. */
    final ComboBoxPanel columnPanel;
    private boolean updating;

    /**
     * @param dialog the import dialog
     * @param field the field index in the manager
     * @param manager the import manager
     */
    public ColumnTab(ImportDialog dialog, int field, ImportManager manager) {
        this.dialog = dialog;
        this.field = field;
        this.manager = manager;
        String name = manager.getColumns()[field];
        setLayout(new BorderLayout());
        add(new JLabel(dialog.context.format("app.10", "column.prompt", new String[]{name})), BorderLayout.NORTH);
        columnPanel = new ComboBoxPanel(name, this);
        add(columnPanel, BorderLayout.CENTER);
        reset();
    }

    /** Picks file column COLUMN (-1 for none) for the field. */
    public final void setColumn(int column) {
        if (column + 1 < columnPanel.comboBox.getItemCount()) {
            columnPanel.comboBox.setSelectedIndex(column + 1);
        }
    }

    /** Hands the column of the selected item to the manager. */
    public final void handleSelection(Object item) {
        if (!updating) {
            manager.setColumn(field, columnPanel.comboBox.getSelectedIndex() - 1);
        }
    }

    /** Lists the file's columns again and selects the field's column. */
    public final void reset() {
        updating = true;
        FileParser parser = dialog.getParser();
        ArrayList header = parser.getHeader();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(ApplicationContext.getString("app.10", "column.none"));
        for (int c = 0; c < parser.getColumnCount(); c++) {
            String h = header != null && c < header.size() ? ": " + header.get(c) : "";
            model.addElement(dialog.context.format("app.10", "column.name", new String[]{String.valueOf(c + 1)}) + h);
        }
        columnPanel.comboBox.setModel(model);
        columnPanel.comboBox.setSelectedIndex(Math.min(manager.getColumnIndexes()[field] + 1, model.getSize() - 1));
        updating = false;
    }

    /** Same as reset. */
    public final void refresh() {
        reset();
    }
}
