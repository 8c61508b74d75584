package unnamed;

/**
 * A part of the account view that shows one account.
 */
public interface AccountView {

	/** Shows the account afresh when visible and needed. */
	void refreshIfVisible();
}
