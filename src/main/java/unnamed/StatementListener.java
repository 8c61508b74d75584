package unnamed;

/**
 * Hears about the statements of the shown account.
 */
public interface StatementListener {

	/** A statement was added. */
	void onStatementAdded(StatementEvents s);

	/** A statement was removed. */
	void onStatementRemoved(StatementEvents s);

	/** A statement's figures changed. */
	void onStatementChanged(StatementEvents s);

	/** Starts following the table's selection. */
	void addSelectionListener();
}
