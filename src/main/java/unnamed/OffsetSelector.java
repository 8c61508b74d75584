package unnamed;

/**
 * Receives the account selected in an offset table.
 */
public interface OffsetSelector {

	/** Shows the account, or nothing for null. */
	void setAccount(AccountBean account);
}
