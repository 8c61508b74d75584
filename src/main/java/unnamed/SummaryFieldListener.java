package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fills the source field with a preset value and focuses it.
 */
final class SummaryFieldListener implements ActionListener {

	private FieldSource s;
	private int i;

	SummaryFieldListener(final FieldSource s, final int i) {
		this.s = s;
		this.i = i;
	}

	@Override
	public final void actionPerformed(final ActionEvent ev) {
		switch (s.type) {
			case 0:
				s.field.setText(ApplicationContext.formatAmount(((Long) s.values[i]).longValue()));
				break;
			case 2:
				s.field.setText(ApplicationContext.formatDecimal(((Double) s.values[i]).doubleValue()));
				break;
			case 4:
				s.field.setText(ApplicationContext.formatPercent(((Double) s.values[i]).doubleValue()));
				break;
		}
		s.handler.fieldChanged(s.field);
		s.field.requestFocusInWindow();
	}
}
