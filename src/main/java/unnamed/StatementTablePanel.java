package unnamed;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * The table of the active account's statements, in nine columns sorted by StatementComparator.
 */
public final class StatementTablePanel extends CategoryTablePanel {

	/**
	 * @param app the application context
	 * @param data unused: the rows come from the account
	 * @param selector unused
	 */
	public StatementTablePanel(ApplicationContext app, Object data, Object selector) {
		super(app, data, selector);
		// F2 edits the statement (LoanStatementPanel's binding), not a cell.
		getTable().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F2"), "none");
	}

	@Override
	public final TableData createTableData(Object data, JTable table) {
		return new StatementTableData(this, table);
	}

	@Override
	protected final TableComparator createComparator() {
		return new StatementComparator(app);
	}

	/** @return the statement at a row, or null */
	public final Object getStatementAt(int row) {
		return getCategoryAt(row);
	}

	/** Reloads the statements and selects the given one. */
	public final void updateStatement(StatementEvents statement) {
		refreshTable();
		int row = tableData.rows.indexOf(statement);
		if (row >= 0) getTable().setRowSelectionInterval(row, row);
	}

	/** Reloads the statements and selects the row at the index, or the last one. */
	public final void refreshRow(int row) {
		refreshTable();
		int last = tableData.getRowCount() - 1;
		if (last >= 0 && row >= 0) {
			row = Math.min(row, last);
			getTable().setRowSelectionInterval(row, row);
		}
	}

	/** Redraws the row of a statement whose figures changed. */
	public final void onStatementChanged(StatementEvents statement) {
		int row = tableData.rows.indexOf(statement);
		if (row >= 0) tableData.fireTableRowsUpdated(row, row);
	}

	/**
	 * The statements of an account: year, start, end, opening balance, new charges, payments and
	 * refunds, closing balance, events and unmatched transactions.
	 */
	private static final class StatementTableData extends TableData {

		StatementTableData(CategoryTablePanel panel, JTable table) {
			super(panel, table);
			String[] names = { "year", "start", "end", "opening", "charges", "payments", "closing",
					"events", "unmatched" };
			int[] widths = { 50, 85, 85, 100, 100, 100, 100, 60, 80 };
			Vector columns = new Vector();
			for (int i = 0; i < names.length; i++) {
				columns.add(new ColumnDef("lnn.2.col." + names[i],
						ApplicationContext.getLabel("lnn.2", "col." + names[i]), widths[i],
						(i == 1 || i == 2) ? SwingConstants.LEFT : SwingConstants.RIGHT, true));
			}
			setColumns(columns);
		}

		@Override
		public final void refresh() {
			AccountBean a = panel.getAccount();
			setRows(a == null ? new Vector() : new Vector(a.getPeriodList()));
		}

		@Override
		public final Object getValueAt(int row, int column) {
			if (row < 0 || row >= rows.size()) return "";
			StatementEvents s = (StatementEvents)rows.elementAt(row);
			switch (column) {
				case 0: return Integer.valueOf(s.getYear());
				case 1: return ApplicationContext.formatDate(s.getStartDateMs());
				case 2: return ApplicationContext.formatDate(s.getEndDateMs());
				case 3: return ApplicationContext.formatNumber(s.getOpeningBalance());
				case 4: return ApplicationContext.formatNumber(s.getNewCharges());
				case 5: return ApplicationContext.formatNumber(s.getPaymentsAndRefunds());
				case 6: return ApplicationContext.formatNumber(s.getClosingBalance());
				case 7: return Integer.valueOf(s.getNumOfEventsCount());
				case 8: return Integer.valueOf(s.getNumOfUnmatchedTransactions());
				default: return "";
			}
		}
	}
}
