package unnamed;

/**
 * Follows the active account of an {@link AccountSelector}: the selector creates the observer once,
 * then moves it from the old account to the new one and asks for a refresh.
 */
public interface SelectionListener {

	/** Creates the observer that is handed to each selected account. */
	void createObserver();

	/** Starts observing the account. */
	void addObserver(AccountBean account);

	/** Stops observing the account. */
	void removeObserver(AccountBean account);

	/** Shows the account, or nothing for null. */
	void refreshForAccount(AccountBean account);
}
