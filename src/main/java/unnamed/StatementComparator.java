/*
 * Orders statement rows for a table by one of nine columns, from year through unmatched
 * transaction count. The constructor registers the column indices with the base comparator, gets
 * the shared statement model from the configuration and attaches an observer. It then sets the
 * default sort to column 1, the start date. compareColumn reads the matching field from each
 * statement and leaves the comparison to compareValues.
 */
package unnamed;

import bank.account.Statement;

/**
 * Statement Table Comparator.
 */
public final class StatementComparator extends TableComparator {

	/** Statement Source Model */
	StatementModel statementModel;

	/** Top-Level Settings */
	private ApplicationContext settings;

	/**
	 * Creates the comparator and observes the statement model.
	 */
	public StatementComparator(final ApplicationContext settings) {
		super(settings, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});

		//initialize global
		this.settings = settings;
		statementModel = StatementModel.getInstance(this.settings.config);

		//observe the statement model
		statementModel.addObserver(new StatementObserver(this));

		//initialize default ASC/DSC
		initSort();
	}

	/**
	 * Univeral column sort
	 */
	@Override
	public final int compareColumn(final Object o1, final Object o2, final int columnNumber) {
		// Any pair in which either object is not a statement compares as equal, and so does a
		// column number outside 0 to 8.
		if (o1 instanceof Statement && o2 instanceof Statement) {
			Statement a1 = (Statement) o1;
			Statement a2 = (Statement) o2;
			int comp = 0;
			switch (columnNumber) {
				case 0:
					comp = compareValues(a1.getYear(), a2.getYear());
					break;
				case 1:
					comp = compareValues(a1.getStartDateMs(), a2.getStartDateMs());
					break;
				case 2:
					comp = compareValues(a1.getEndDateMs(), a2.getEndDateMs());
					break;
				case 3:
					comp = compareValues(a1.getOpeningBalance(), a2.getOpeningBalance());
					break;
				case 4:
					comp = compareValues(a1.getNewCharges(), a2.getNewCharges());
					break;
				case 5:
					comp = compareValues(a1.getPaymentsAndRefunds(), a2.getPaymentsAndRefunds());
					break;
				case 6:
					comp = compareValues(a1.getClosingBalance(), a2.getClosingBalance());
					break;
				case 7:
					comp = compareValues(a1.getNumOfEventsCount(), a2.getNumOfEventsCount());
					break;
				case 8:
					comp = compareValues(a1.getNumOfUnmatchedTransactions(), a2.getNumOfUnmatchedTransactions());
					break;
			}
			return comp;
		}
		return 0;
	}//end column comparison

	/**
	 * Initialize sort column and direction.
	 */
	final void initSort() {
		setSortColumn(1);
		// The direction comes from the user setting: 1 means ascending, and any other value means
		// descending.
		setAscending(settings.config.getInt("user.statement.sort.order") == 1);
	}

}
