package unnamed;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Observer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lnn.data.account.LoanAccount;

/**
 * The account panel: the data's accounts by name (AccountTableData). Selecting a row makes its account
 * the active one, and the row follows the active account.
 */
public final class AccountPanel extends CategoryTablePanel implements SelectionListener, ListSelectionListener, RefreshablePanel {

	private final AccountSelector selector;
	private Observer observer;

	/**
	 * @param app the application context, holding the data under PROP_51_LACCL_DMC_NM
	 */
	public AccountPanel(final ApplicationContext app) {
		super(app, app.get("PROP_51_LACCL_DMC_NM"), null);
		setPreferredSize(new Dimension(preferredWidth, 300));
		getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTable().getSelectionModel().addListSelectionListener(this);
		selector = new AccountSelector(app, this);
		selector.init();
	}

	@Override
	public final TableData createTableData(final Object data, final JTable table) {
		return new AccountTableData(this, data, table);
	}

	/** Shows the accounts afresh, brings the panel's window to the front and selects an account. */
	public final void activate() {
		tableData.setData(app.get("PROP_51_LACCL_DMC_NM"));
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.setVisible(true);
			window.toFront();
		}
		if (AccountSelector.getActiveAccount() == null && tableData.getRowCount() > 0) {
			AccountSelector.select((AccountBean) getCategoryAt(0));
		} else {
			refreshForAccount(AccountSelector.getActiveAccount());
		}
		getTable().requestFocusInWindow();
	}

	/** Makes the selected row's account the active one. */
	@Override
	public final void valueChanged(final ListSelectionEvent e) {
		int row = getTable().getSelectedRow();
		if (!e.getValueIsAdjusting() && row >= 0) AccountSelector.select((AccountBean) getCategoryAt(row));
	}

	@Override
	public final void createObserver() {
		observer = new RefreshObserver(this);
	}

	@Override
	public final void addObserver(final AccountBean bean) {
		((LoanAccount) bean).getMonitor().addListener("ACCOUNT_NAME", observer);
	}

	@Override
	public final void removeObserver(final AccountBean bean) {
		((LoanAccount) bean).getMonitor().removeListener("ACCOUNT_NAME", observer);
	}

	/** Selects the row of the active account. */
	@Override
	public final void refreshForAccount(final AccountBean bean) {
		int row = tableData.rows.indexOf(bean);
		if (row < 0) {
			getTable().clearSelection();
		} else if (getTable().getSelectedRow() != row) {
			getTable().setRowSelectionInterval(row, row);
		}
	}
}
