package unnamed;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The actions of the account panels (registered as PROP_MSCA_LAMS): their toolbar, their mouse
 * listener, and each action by its key.
 */
public final class AccountProperties {

	/** Key of the add statement action. */
	static final String ADD = "LAMS_LSAA";
	/** Key of the edit statement action. */
	static final String EDIT = "LAMS_LSEA";
	/** Key of the split statement action. */
	static final String SPLIT = "LAMS_LSSA";
	/** Key of the merge statements action. */
	static final String MERGE = "LAMS_LSMA";
	/** Key of the delete statements action. */
	static final String DELETE = "LAMS_LSDA";

	private final LinkedHashMap actions = new LinkedHashMap();

	/**
	 * Creates the statement actions, calling the panel registered as PROP_LSP_LSP.
	 */
	public AccountProperties(ApplicationContext app) {
		String[] statementKeys = { ADD, EDIT, SPLIT, MERGE, DELETE };
		for (int i = 0; i < statementKeys.length; i++) {
			addAction(statementKeys[i], new StatementAction(app, i));
		}
		RateAction.addTo(this, app);
	}

	/** Adds an action under its key, at the end of the toolbar. */
	final void addAction(String key, Action action) {
		actions.put(key, action);
	}

	/** @return the action of a key, or null */
	public final Action getAction(String key) {
		return (Action)actions.get(key);
	}

	/** @return a new toolbar holding the actions of the panel it is put in */
	public final JToolBar getToolBar() {
		JToolBar toolbar = new PanelToolBar();
		for (Iterator i = actions.values().iterator(); i.hasNext();) {
			toolbar.add((Action)i.next());
		}
		return toolbar;
	}

	/** @return a listener editing a table's row on a double-click */
	public final TableMouseListener getMouseListener() {
		return new TableMouseListener();
	}

	/**
	 * Shows the statement actions in the statement panel and the others elsewhere.
	 */
	private static final class PanelToolBar extends JToolBar {

		public final void addNotify() {
			super.addNotify();
			boolean statements = SwingUtilities.getAncestorOfClass(LoanStatementPanel.class, this) != null;
			for (int i = 0; i < getComponentCount(); i++) {
				AbstractButton b = (AbstractButton)getComponent(i);
				b.setVisible((b.getAction() instanceof StatementAction) == statements);
			}
		}
	}

	/**
	 * Adds, edits, splits, merges or deletes statements in the statement panel.
	 */
	private static final class StatementAction extends AbstractAction {

		private static final String[] NAMES = { "add", "edit", "split", "merge", "delete" };
		private final ApplicationContext app;
		private final int command;

		StatementAction(ApplicationContext app, int command) {
			super(ApplicationContext.getLabel("lnn.2", "action." + NAMES[command]));
			this.app = app;
			this.command = command;
			setEnabled(command == 0);
		}

		public final void actionPerformed(ActionEvent e) {
			LoanStatementPanel panel = (LoanStatementPanel)app.lookup("AP.sa", "PROP_LSP_LSP");
			if (panel.statementTablePanel.getAccount() == null) return;
			switch (command) {
				case 0: panel.addStatement(); break;
				case 1: panel.editStatement(); break;
				case 2: panel.splitStatement(); break;
				case 3: panel.mergeStatements(); break;
				default: panel.deleteStatements(); break;
			}
		}
	}
}
