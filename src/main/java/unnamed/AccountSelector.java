package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Holds the active account for one {@link SelectionListener}. The active account is shared: selecting
 * an account tells every selector, which moves its listener to that account.
 */
public final class AccountSelector {

	/** The active account of the program. */
	private static AccountBean active;

	/** Every initialized selector, held weakly so that closed views can go. */
	private static final WeakHashMap selectors = new WeakHashMap();

	private final SelectionListener listener;
	private AccountBean account;

	/**
	 * @param app the application context
	 * @param listener the listener that follows the active account
	 */
	public AccountSelector(final ApplicationContext app, final SelectionListener listener) {
		this.listener = listener;
	}

	/** Creates the listener's observer and shows the active account. */
	public final void init() {
		listener.createObserver();
		synchronized (selectors) {
			selectors.put(this, null);
		}
		show(active);
	}

	/** Returns the account this selector shows, or null. */
	public final AccountBean getSelectedAccount() {
		return account;
	}

	/** Makes the account the active one and tells every selector. */
	public static final void select(final AccountBean bean) {
		if (bean == active) return;
		active = bean;
		ArrayList list;
		synchronized (selectors) {
			list = new ArrayList(selectors.keySet());
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			((AccountSelector) it.next()).show(bean);
		}
	}

	/** Returns the active account, or null. */
	public static final AccountBean getActiveAccount() {
		return active;
	}

	private void show(final AccountBean bean) {
		if (account != null) listener.removeObserver(account);
		account = bean;
		if (bean != null) listener.addObserver(bean);
		listener.refreshForAccount(bean);
	}
}
