package unnamed;

import lnn.data.account.LoanAccount;

/**
 * Orders the accounts of the offset table by name or by linked account.
 */
final class OffsetTableComparator extends TableComparator {

	/**
	 * @param panel the offset table panel
	 */
	OffsetTableComparator(final CategoryTablePanel panel) {
		super(panel, new int[] {0, 1});
		setSortColumn(0);
	}

	@Override
	public final int compareColumn(final Object o1, final Object o2, final int column) {
		if (column == 0) return compareValues(o1, o2);
		return compareValues(OffsetRowEditor.getLinked((LoanAccount) o1), OffsetRowEditor.getLinked((LoanAccount) o2));
	}
}
