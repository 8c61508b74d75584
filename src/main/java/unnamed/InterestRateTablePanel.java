package unnamed;

import java.util.Observer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;

/**
 * The table of the active account's interest rates by date: date, gross rate, discount, rate,
 * penalty rate and penalty start amount. It follows the changes of the account's rate list.
 */
public final class InterestRateTablePanel extends CategoryTablePanel implements RefreshablePanel {

	private final Observer listObserver = new RefreshObserver(this);
	private LoanAccount observed;

	/**
	 * @param app the application context
	 * @param data unused: the rows come from the account
	 * @param selector unused
	 */
	public InterestRateTablePanel(ApplicationContext app, Object data, Object selector) {
		super(app, data, selector);
		comparator.setSortColumn(0);
	}

	@Override
	public final TableData createTableData(Object data, JTable table) {
		return new RateTableData(this, table);
	}

	@Override
	protected final TableComparator createComparator() {
		return new RateComparator(this);
	}

	/** Follows the rate list of the panel's account and shows its rates. */
	@Override
	protected final void refreshTable() {
		LoanAccount account = (LoanAccount) getAccount();
		if (observed != account) {
			if (observed != null) observed.getInterestRateList().getMonitor().deleteObserver(listObserver);
			if (account != null) account.getInterestRateList().getMonitor().addObserver(listObserver);
			observed = account;
		}
		tableData.setData(account);
	}

	/** Reloads the rates and selects the given one. */
	public final void addRate(LoanInterestRate rate) {
		refreshTable();
		int row = tableData.rows.indexOf(rate);
		if (row >= 0) getTable().setRowSelectionInterval(row, row);
	}

	/** Leaves no row selected after a deletion; the rate list's observer has reloaded the rates. */
	public final void removeRow(int row) {
		getTable().clearSelection();
	}

	/** @return the rate at a row, or null */
	public final Object getRateAt(int row) {
		return getCategoryAt(row);
	}

	/** The rates of an account, formatted for display. */
	private static final class RateTableData extends TableData {

		RateTableData(CategoryTablePanel panel, JTable table) {
			super(panel, table);
			String[] names = { "date", "gross.rate", "discount", "rate", "penalty.rate", "penalty.balance" };
			Vector columns = new Vector();
			for (int i = 0; i < names.length; i++) {
				columns.add(new ColumnDef("lnn.6.col." + names[i], ApplicationContext.getLabel("lnn.6", "col." + names[i]),
						i == 5 ? 140 : 100, i == 0 ? SwingConstants.LEFT : SwingConstants.RIGHT, true));
			}
			setColumns(columns);
		}

		@Override
		public final void refresh() {
			setRows(bean instanceof LoanAccount ? new Vector(((LoanAccount) bean).getInterestRateList().getList()) : new Vector());
		}

		@Override
		public final Object getValueAt(int row, int column) {
			if (row < 0 || row >= rows.size()) return "";
			LoanInterestRate r = (LoanInterestRate) rows.elementAt(row);
			switch (column) {
				case 0: return ApplicationContext.formatDate(r.getDateMs());
				case 1: return ApplicationContext.formatRate(r.getGrossRate());
				case 2: return ApplicationContext.formatRate(r.getDiscount());
				case 3: return ApplicationContext.formatRate(r.getRate());
				case 4: return ApplicationContext.formatRate(r.getPenaltyRate());
				default: return ApplicationContext.getAmountFormat().format(r.getPenaltyRateStartAmount());
			}
		}
	}

	/** Orders rates by a column's value. */
	private static final class RateComparator extends TableComparator {

		RateComparator(Object source) {
			super(source, new int[] { 0, 1, 2, 3, 4, 5 });
		}

		@Override
		public final int compareColumn(Object o1, Object o2, int column) {
			LoanInterestRate a = (LoanInterestRate) o1;
			LoanInterestRate b = (LoanInterestRate) o2;
			switch (column) {
				case 0: return compareValues(a.getDateMs(), b.getDateMs());
				case 1: return compareValues(a.getGrossRate(), b.getGrossRate());
				case 2: return compareValues(a.getDiscount(), b.getDiscount());
				case 3: return compareValues(a.getRate(), b.getRate());
				case 4: return compareValues(a.getPenaltyRate(), b.getPenaltyRate());
				default: return compareValues(a.getPenaltyRateStartAmount(), b.getPenaltyRateStartAmount());
			}
		}
	}
}
