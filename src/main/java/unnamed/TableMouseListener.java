/*
 * A double left click in a table edits through the nearest enclosing statement panel, or, when
 * there is none, through the nearest interest rate panel's selected row.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A double-click on a statement or rate table edits the selected row.
 */
public final class TableMouseListener extends MouseAdapter {

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Single clicks and other buttons fall through to plain row selection.
		if (e.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(e)) return;
		Component c = (Component)e.getSource();
		LoanStatementPanel statements = (LoanStatementPanel)
				SwingUtilities.getAncestorOfClass(LoanStatementPanel.class, c);
		if (statements != null) {
			statements.editStatement();
			// The statement panel wins, so the rate panel is never reached from inside one.
			return;
		}
		LoanInterestRatePanel rates = (LoanInterestRatePanel)
				SwingUtilities.getAncestorOfClass(LoanInterestRatePanel.class, c);
		if (rates != null) rates.editSelectedRate();
	}
}
