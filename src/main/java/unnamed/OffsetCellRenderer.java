/*
 * Draws offset table cells: the panel's converter turns each value into display text, then
 * unselected rows get the panel's highlight colour when their account is an offset account, and
 * the row foreground the panel gives.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import lnn.data.account.LoanAccount;

/**
 * Draws the offset table: account names, offset accounts on the panel's offset colour.
 */
final class OffsetCellRenderer extends DefaultTableCellRenderer {

	private InterestOffsetTablePanel panel;

	/**
	 * @param panel the offset table panel
	 */
	OffsetCellRenderer(final InterestOffsetTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean selected,
			final boolean focus, final int row, final int column) {
		super.getTableCellRendererComponent(table, panel.converter.toDisplay(value), selected, focus, row, column);
		if (!selected) {
			LoanAccount account = (LoanAccount) panel.getCategoryAt(row);
			// Both branches set a colour because the one renderer component is reused for every
			// cell, so a highlight would otherwise carry over to later rows.
			setBackground(account != null && account.isOffsetAccount() && panel.orangeBG != null ? panel.orangeBG : table.getBackground());
			setForeground(panel.getRowForeground(row));
		}
		return this;
	}
}
