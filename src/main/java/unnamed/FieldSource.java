package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A field of the loan calculator with its preset values: each preset button fills the field with its
 * value (through {@link SummaryFieldListener}) and tells the {@link #handler}.
 */
final class FieldSource extends JPanel implements ActionListener {

	/** Kind of value: 1 date (Long), 2 number (Double), 4 percentage (Double). */
	final int type;

	/** The text field. */
	final JTextField field = new JTextField(10);

	/** The values: the first is shown by {@link #setValues}, one per preset button. */
	final Object[] values = new Object[2];

	/** Recalculates when the field changes. */
	final LoanPanel handler;

	/**
	 * @param type kind of value
	 * @param presets labels of the preset buttons, one per value
	 * @param editable whether the field can be typed in
	 * @param handler the loan panel
	 */
	FieldSource(final int type, final String[] presets, final boolean editable, final LoanPanel handler) {
		super(new BorderLayout(5, 0));
		this.type = type;
		this.handler = handler;
		setOpaque(false);
		field.setHorizontalAlignment(JTextField.RIGHT);
		field.setEditable(editable);
		field.addActionListener(this);
		add(field, BorderLayout.WEST);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		buttons.setOpaque(false);
		for (int i = 0; i < presets.length; i++) {
			JButton b = new JButton(presets[i]);
			b.setBackground(Color.white);
			b.addActionListener(new SummaryFieldListener(this, i));
			buttons.add(b);
		}
		add(buttons, BorderLayout.CENTER);
	}

	/** Takes the values and shows the first one. */
	final void setValues(final Object[] newValues) {
		System.arraycopy(newValues, 0, values, 0, Math.min(newValues.length, values.length));
		Object v = values[0];
		if (v == null) {
			field.setText("");
		} else if (type == 1) {
			field.setText(ApplicationContext.formatDate(((Long) v).longValue()));
		} else if (type == 4) {
			field.setText(ApplicationContext.formatPercent(((Double) v).doubleValue()));
		} else {
			field.setText(ApplicationContext.formatDecimal(((Double) v).doubleValue()));
		}
	}

	/** Enter in the field recalculates. */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		handler.fieldChanged(field);
	}
}
