package unnamed;

/**
 * Reloads the statement table (run on the event thread after a change).
 */
final class StatementRefreshTask implements Runnable {

	private final LoanStatementPanel panel;

	StatementRefreshTask(LoanStatementPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		panel.statementTablePanel.refreshTable();
	}
}
