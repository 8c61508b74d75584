package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.LoanAccount;

/**
 * Dialog that picks the active account from a list and shows its {@link #view} under a header. It
 * follows the active account as a {@link SelectionListener} and tells its subclass through the
 * onAccount... hooks and {@link #refreshView()}.
 */
public abstract class SelectorDialog extends BaseDialog implements SelectionListener, ItemListener, RefreshablePanel {

	/** The view shown under the header, set by {@link #refreshView()}. */
	protected LoanAccountView view;

	private final JLabel headerLabel = new JLabel();
	private final JComboBox accountList;
	private final JPanel viewPanel = new JPanel(new BorderLayout());
	private Observer observer;
	private AccountBean account;
	private boolean closed;

	/**
	 * @param app the application context
	 * @param parent the parent frame
	 * @param owner not used
	 * @param title the title
	 * @param header the header above the view
	 */
	public SelectorDialog(final ApplicationContext app, final Frame parent, final Object owner, final String title, final String header) {
		super(app, parent, title);
		AccountBeanImpl data = (AccountBeanImpl) app.get("PROP_51_LACCL_DMC_NM");
		accountList = new JComboBox(data == null ? new Vector() : new Vector(data.getAccountData().getAccountList().getList()));
		accountList.setSelectedIndex(-1);
		accountList.addItemListener(this);
		setHeader(header);
		JPanel top = new JPanel(new BorderLayout(0, 5));
		top.setBorder(new EmptyBorder(10, 10, 5, 10));
		top.add(accountList, BorderLayout.NORTH);
		top.add(headerLabel, BorderLayout.SOUTH);
		viewPanel.add(top, BorderLayout.NORTH);
		setContentPane(viewPanel);
	}

	/** Sets the header text. */
	public final void setHeader(final String header) {
		headerLabel.setText(header);
	}

	/** Makes the account picked in the list the active one. */
	@Override
	public final void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) AccountSelector.select((AccountBean) e.getItem());
	}

	@Override
	public final void createObserver() {
		observer = new RefreshObserver(this);
	}

	@Override
	public final void addObserver(final AccountBean bean) {
		if (!closed) ((LoanAccount) bean).getMonitor().addObserver(observer);
	}

	@Override
	public final void removeObserver(final AccountBean bean) {
		((LoanAccount) bean).getMonitor().deleteObserver(observer);
		onAccountRemoved(bean);
	}

	@Override
	public final void refreshForAccount(final AccountBean bean) {
		if (closed) return;
		account = bean;
		accountList.setSelectedItem(bean);
		if (bean == null) {
			onSelectionCleared();
		} else {
			onAccountSelected(bean);
		}
		showView();
	}

	/** Shows the changed account afresh. */
	@Override
	public final void refresh() {
		onAccountChanged(account);
		showView();
	}

	/** Stops following the active account and closes the dialog. */
	@Override
	public void dispose() {
		closed = true;
		if (account != null) ((LoanAccount) account).getMonitor().deleteObserver(observer);
		if (view != null) view.setAccount(null);
		super.dispose();
	}

	private void showView() {
		LoanAccountView old = view;
		refreshView();
		if (old == view) return;
		if (old != null) {
			old.setAccount(null);
			viewPanel.remove(old);
		}
		if (view != null) viewPanel.add(view, BorderLayout.CENTER);
		viewPanel.revalidate();
		viewPanel.repaint();
	}

	/** Called when no account is selected. */
	public abstract void onSelectionCleared();

	/** Called when the account is selected. */
	public abstract void onAccountSelected(AccountBean bean);

	/** Called when the account stops being the selected one. */
	public abstract void onAccountRemoved(AccountBean bean);

	/** Called when the selected account changes. */
	public abstract void onAccountChanged(AccountBean bean);

	/** Sets the header and {@link #view} for the selected account. */
	public abstract void refreshView();
}
