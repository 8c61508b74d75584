package unnamed;

import java.awt.Frame;

/**
 * <code>FormDialog</code> implementation that shows an account selector.
 */
public final class AccountPickerDialog extends SelectorDialog implements SelectionListener {

	/**
	 * Resource key of this dialog.
	 */
	@Override
	public final String getResourceKey() {
		return "app.18";
	}

	private AccountSelector selector;

	/**
	 * AccountPicker Constructor
	 *
	 * @param settings
	 *            Top-Level Context
	 * @param parent
	 *            Parent Frame
	 */
	public AccountPickerDialog(final ApplicationContext settings, final Frame parent) {
		super(settings, parent, null, ApplicationContext.getString("app.18", "title"), ApplicationContext.getString("app.18", "header"));
		//initialize selection model
		selector = new AccountSelector(settings, this);
		selector.init();
	}

	@Override
	public final void refreshView() {
		AccountBean selectedBean = (selector == null) ? null : selector.getSelectedAccount();
		setHeader(ApplicationContext.getString("app.18", "header") +
				((selectedBean == null) ? "" : selectedBean.getDisplayName())
		);
		view = new LoanAccountView(appContext, selectedBean);
	}

	@Override
	public final void onSelectionCleared() {
	}

	@Override
	public final void onAccountSelected(final AccountBean bean) {
	}

	@Override
	public final void onAccountRemoved(final AccountBean bean) {
	}

	@Override
	public final void onAccountChanged(final AccountBean bean) {
	}

}//end account picker
