/*
 * Writes a preset value from the source's values array into its field, formatted by the source
 * type. It then tells the source's handler that the field changed and moves focus to it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fills the source field with a preset value and focuses it.
 */
final class SummaryFieldListener implements ActionListener {

	private FieldSource source;
	private int index;

	SummaryFieldListener(final FieldSource source, final int index) {
		this.source = source;
		this.index = index;
	}

	@Override
	public final void actionPerformed(final ActionEvent ev) {
		// Types 0, 2 and 4 use amount, decimal and percent formatting; other types leave the text
		// unchanged but still notify and focus.
		switch (source.type) {
			case 0:
				source.field.setText(ApplicationContext.formatAmount(((Long) source.values[index]).longValue()));
				break;
			case 2:
				source.field.setText(ApplicationContext.formatDecimal(((Double) source.values[index]).doubleValue()));
				break;
			case 4:
				source.field.setText(ApplicationContext.formatPercent(((Double) source.values[index]).doubleValue()));
				break;
		}
		source.handler.fieldChanged(source.field);
		source.field.requestFocusInWindow();
	}
}
