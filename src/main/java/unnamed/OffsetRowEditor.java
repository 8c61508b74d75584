package unnamed;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.LoanAccount;

/**
 * The rows of the offset table: every account with the account it is linked to. Selecting a
 * row makes its account the panel's account.
 */
final class OffsetRowEditor extends TableData implements ListSelectionListener {

	/**
	 * @param panel the offset table panel
	 * @param bean unused: the rows are the program's accounts
	 * @param table the table
	 */
	OffsetRowEditor(final CategoryTablePanel panel, final Object bean, final JTable table) {
		super(panel, table);
		Vector columns = new Vector();
		columns.add(new ColumnDef(ApplicationContext.getLabel(InterestOffsetTablePanel.bundleName, "col.name"), 180, SwingConstants.LEFT, true));
		columns.add(new ColumnDef(ApplicationContext.getLabel(InterestOffsetTablePanel.bundleName, "col.linked"), 180, SwingConstants.LEFT, true));
		setColumns(columns);
		table.getSelectionModel().addListSelectionListener(this);
	}

	/** @return the loan an offset account offsets, else the loan's offset account, or null */
	static LoanAccount getLinked(final LoanAccount account) {
		return account.isOffsetAccount() ? account.getOffsetMasterAccount() : account.getOffsetAccount();
	}

	/** Loads the program's accounts. */
	@Override
	public final void refresh() {
		setRows(new Vector(((AccountBeanImpl) panel.app.get("PROP_51_LACCL_DMC_NM")).getData().getAccountList().getList()));
	}

	@Override
	public final Object getValueAt(final int row, final int column) {
		LoanAccount account = (LoanAccount) rows.elementAt(row);
		return column == 0 ? account : getLinked(account);
	}

	/** Hands the selected row's account to the panel. */
	@Override
	public final void valueChanged(final ListSelectionEvent e) {
		int row = table.getSelectedRow();
		if (!e.getValueIsAdjusting() && row >= 0) panel.setAccount((AccountBean) panel.getCategoryAt(row));
	}
}
