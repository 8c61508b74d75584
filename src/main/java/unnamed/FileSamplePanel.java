package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the rows of the file: each column headed by the field it feeds (green) or by its file
 * heading (grey). Clicking a column picks it for the open tab ("BEAN_IFTP_CS"); clicking a heading
 * sorts the rows by that column's field.
 */
public final class FileSamplePanel extends JPanel {

    private final ImportDialog dialog;
    private final ImportManager manager;
    private final ArrayList rows = new ArrayList();
    private ArrayList items;
    private final SampleModel model = new SampleModel();
    /** The table of the rows. */
    final SortableTable table;
    private final RowComparator comparator;

    /**
     * @param context the application context
     * @param items the rows of the file, or null
     * @param dialog the import dialog
     * @param manager the import manager
     */
    public FileSamplePanel(ApplicationContext context, ArrayList items, ImportDialog dialog, ImportManager manager) {
        this.dialog = dialog;
        this.manager = manager;
        table = new SortableTable(model, rows);
        comparator = new RowComparator(table);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setPreferredScrollableViewportSize(new Dimension(500, 150));
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(true);
        table.getTableHeader().setDefaultRenderer(new HeaderRenderer());
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                pickColumn(table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())));
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                sortColumn(table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())));
            }
        });
        add(new JScrollPane(table));
        setItems(items);
    }

    /** Shows the rows of the file. */
    public final void setItems(ArrayList items) {
        this.items = items == null ? new ArrayList() : items;
        Properties options = dialog.getParser().getOptions();
        manager.setItems(this.items, options);
        int first = Integer.parseInt(options.getProperty("first.line"));
        rows.clear();
        for (int i = 0; i < this.items.size(); i++) {
            rows.add(manager.createRow((ArrayList) this.items.get(i), first + i));
        }
        model.fireTableStructureChanged();
    }

    /** A field's column moved from file column FROM to TO: the headings and rows follow, and TO is selected. */
    public final void moveColumn(int from, int to) {
        setItems(items);
        if (to >= 0 && to < table.getColumnCount()) {
            table.setColumnSelectionInterval(to, to);
        }
    }

    /** Picks file column COLUMN for the open tab. */
    final void pickColumn(int column) {
        if (column >= 0) {
            firePropertyChange("BEAN_IFTP_CS", null, Integer.valueOf(column));
        }
    }

    /** Sorts the rows by the field that file column COLUMN feeds. */
    final void sortColumn(int column) {
        int f = manager.fieldOf(column);
        if (column >= 0 && f >= 0) {
            table.sort(comparator, f);
        }
    }

    /** The rows' file values by column. */
    private final class SampleModel extends AbstractTableModel {
        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return dialog.getParser().getColumnCount();
        }

        public String getColumnName(int column) {
            int f = manager.fieldOf(column);
            ArrayList header = dialog.getParser().getHeader();
            return f >= 0 ? manager.getColumns()[f]
                    : header != null && column < header.size() ? (String) header.get(column) : String.valueOf(column + 1);
        }

        public Object getValueAt(int row, int column) {
            ArrayList values = ((ImportRow) rows.get(row)).getValues();
            return column < values.size() ? values.get(column) : "";
        }
    }

    /** Heads the columns that feed a field in green, the others in grey. */
    private final class HeaderRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column) {
            super.getTableCellRendererComponent(t, value, false, false, row, column);
            setBackground(manager.fieldOf(t.convertColumnIndexToModel(column)) >= 0 ? ImportDialog.COLOR_GREEN : ImportDialog.COLOR_GREY);
            setHorizontalAlignment(CENTER);
            return this;
        }
    }
}
