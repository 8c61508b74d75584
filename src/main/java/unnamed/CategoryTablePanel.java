package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The table panel base: a table of a TableData model, sorted by a click on a column header
 * through the TableComparator, drawn through the ValueConverter and the cell renderer, with a
 * footer table sharing its columns.
 */
public abstract class CategoryTablePanel extends JPanel {

	/** Application context. */
	protected ApplicationContext app;
	/** The table's model. */
	protected TableData tableData;
	/** The selector given to the panel (such as a combo box), or null. */
	protected Object selector;
	/** Preferred width: the columns and a scroll bar. */
	protected int preferredWidth;
	/** Width of all the columns. */
	protected int totalWidth;
	/** The panel refreshed when the listed categories change: this panel. */
	CategoryTablePanel categoryPanel = this;
	/** Sorts the rows, or null. */
	TableComparator comparator;
	/** Converts the values for display. */
	ValueConverter converter;
	/** The account shown, or null. */
	private AccountBean account;
	private final JTable table = new JTable();
	/** The footer follows the table's column widths: sizing them too would undo the table's layout. */
	private final JTable footerTable = new JTable() {
		public void doLayout() {
		}
	};
	private final double fontSizeMultiplier;

	/**
	 * @param app the application context
	 * @param data the object the rows come from
	 * @param selector a selector for the panel, or null
	 */
	public CategoryTablePanel(ApplicationContext app, Object data, Object selector) {
		this(app, data, selector, 1.0);
	}

	/**
	 * @param app the application context
	 * @param fontSizeMultiplier factor for the table's font size
	 */
	public CategoryTablePanel(ApplicationContext app, double fontSizeMultiplier) {
		this(app, null, null, fontSizeMultiplier);
	}

	private CategoryTablePanel(ApplicationContext app, Object data, Object selector, double fontSizeMultiplier) {
		super(new BorderLayout());
		this.app = app;
		this.selector = selector;
		this.fontSizeMultiplier = fontSizeMultiplier;
		comparator = createComparator();
		converter = createRowModel();
		tableData = createTableData(data, table);
		if (comparator != null) comparator.tableData = tableData;
		table.setAutoCreateColumnsFromModel(false);
		table.setModel(tableData);
		tableData.setData(data);
		init();
	}

	/**
	 * Lays out the table: columns, renderer, font, sorting header and footer.
	 */
	public void init() {
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		Font f = table.getFont();
		if (fontSizeMultiplier != 1.0) {
			table.setFont(f.deriveFont((float)(f.getSize2D() * fontSizeMultiplier)));
			table.setRowHeight((int)(table.getRowHeight() * fontSizeMultiplier));
		}
		TableCellRenderer renderer = createCellRenderer();
		totalWidth = 0;
		for (int i = 0; i < tableData.getColumnCount(); i++) {
			ColumnDef def = tableData.getColumn(i);
			TableColumn column = new TableColumn(i, def.width, renderer, null);
			column.setIdentifier(def.key);
			column.setHeaderValue(def.label);
			column.setResizable(def.resizable);
			table.addColumn(column);
			totalWidth += def.width;
		}
		preferredWidth = totalWidth + 20;
		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				sortBy(table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())));
			}
		});
		footerTable.setModel(new DefaultTableModel(0, tableData.getColumnCount()));
		footerTable.setColumnModel(table.getColumnModel());
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(footerTable, BorderLayout.SOUTH);
	}

	/**
	 * Sorts by a column: a second click on the sort column turns the order round.
	 */
	final void sortBy(int column) {
		if (comparator == null || !comparator.isSortable(column)) return;
		comparator.setAscending(comparator.getSortColumn() != column || !comparator.isAscending());
		comparator.setSortColumn(column);
		comparator.sort();
	}

	/** Creates the table's model. */
	public abstract TableData createTableData(Object data, JTable table);

	/** Creates the row comparator; none by default. */
	protected TableComparator createComparator() {
		return null;
	}

	/** Creates the value converter. */
	protected ValueConverter createRowModel() {
		return new ValueConverter(this);
	}

	/** Creates the cell renderer: converted values, column alignment, row colour. */
	protected TableCellRenderer createCellRenderer() {
		return new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
					boolean focus, int row, int column) {
				super.getTableCellRendererComponent(t, converter.toDisplay(value), selected, focus, row, column);
				setHorizontalAlignment(tableData.getColumn(t.convertColumnIndexToModel(column)).alignment);
				if (!selected) setForeground(getRowForeground(row));
				return this;
			}
		};
	}

	/** @return true when the row may be edited; false by default */
	public boolean isRowEditable(int row) {
		return false;
	}

	/** @return the text colour of a row */
	protected Color getRowForeground(int row) {
		return Color.black;
	}

	/** @return true when the panel supports offset accounts */
	public boolean hasOffset() {
		return false;
	}

	/** Reloads the rows. */
	protected void refreshTable() {
		tableData.refresh();
	}

	/** Tells the parent panel that the rows changed; nothing by default. */
	protected void notifyParentCategoryPanel() {
	}

	/** Reloads the rows and tells the parent panel. */
	public final void refresh() {
		refreshTable();
		notifyParentCategoryPanel();
	}

	/** @return the table */
	public final JTable getTable() {
		return table;
	}

	/** @return the footer table, sharing the table's columns */
	public final JTable getFooterTable() {
		return footerTable;
	}

	/** @return the account shown */
	public final AccountBean getAccount() {
		return account;
	}

	/** Shows an account and reloads the rows. */
	public final void setAccount(AccountBean account) {
		this.account = account;
		refreshTable();
	}

	/** @return the row object at a row, or null */
	public final Object getCategoryAt(int row) {
		if (row < 0 || row >= tableData.rows.size()) return null;
		return tableData.rows.elementAt(row);
	}

	/** @return the first selected row, or -1 */
	public final int getSelectedRow() {
		return table.getSelectedRow();
	}

	/** @return the selected rows */
	public final int[] getSelectedRows() {
		return table.getSelectedRows();
	}

	/** @return the number of selected rows */
	public final int getSelectionCount() {
		return table.getSelectedRowCount();
	}
}
