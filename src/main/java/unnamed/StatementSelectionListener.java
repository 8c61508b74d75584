package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the statement actions that the selection allows: edit one statement; split, merge and
 * delete one or more, the panel refusing a split of several or a merge of one with its messages.
 */
final class StatementSelectionListener implements ListSelectionListener {

	private final LoanStatementPanel panel;

	StatementSelectionListener(LoanStatementPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) return;
		int n = panel.statementTablePanel.getSelectionCount();
		AccountProperties props = (AccountProperties)panel.app.get("PROP_MSCA_LAMS");
		props.getAction(AccountProperties.EDIT).setEnabled(n == 1);
		props.getAction(AccountProperties.SPLIT).setEnabled(n > 0);
		props.getAction(AccountProperties.MERGE).setEnabled(n > 0);
		props.getAction(AccountProperties.DELETE).setEnabled(n > 0);
	}
}
