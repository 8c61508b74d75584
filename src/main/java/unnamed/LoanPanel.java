package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanTerms;

/**
 * The loan calculator section: the balance, its date, the rate, the offset amount for a loan with an
 * offset account, and the payment that clears the balance over the remaining term.
 */
final class LoanPanel extends AccountSectionPanel {

	/** The calculator's fields. */
	FieldSource balanceField, dateField, rateField, newTermField, paymentField, offsetField;

	/** Label of the offset field. */
	JLabel offsetLabel;

	/** Row of the loan term, shown when the account has none. */
	JPanel loanTermRow;

	/** Whether the loan has an offset account. */
	boolean hasOffset;

	/** The details loaded from the account. */
	final LoanDetails details = new LoanDetails(this);

	private final LoanAccountView owner;

	/**
	 * @param view the view that holds the section
	 */
	LoanPanel(final LoanAccountView view) {
		super(view);
		owner = view;
		setHeading("Loan Calculator");
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		balanceField = new FieldSource(2, new String[] {"Current"}, true, this);
		addRow("Balance", balanceField);
		dateField = new FieldSource(1, new String[0], true, this);
		addRow("Balance Date", dateField);
		rateField = new FieldSource(4, new String[] {"Current"}, true, this);
		addRow("Interest Rate", rateField);
		offsetField = new FieldSource(2, new String[] {"None", "Allowed"}, false, this);
		offsetLabel = addRow("Offset Amount", offsetField);
		newTermField = new FieldSource(2, new String[0], true, this);
		addRow("Loan Term (Years)", newTermField);
		loanTermRow = (JPanel) newTermField.getParent();
		paymentField = new FieldSource(2, new String[0], false, this);
		addRow("Payment", paymentField);
	}

	private JLabel addRow(final String text, final FieldSource source) {
		JLabel label = new JLabel(text);
		label.setPreferredSize(new Dimension(labelWidth, label.getPreferredSize().height));
		JPanel row = new JPanel(new BorderLayout(columnGap, 0));
		row.setOpaque(false);
		row.add(label, BorderLayout.WEST);
		row.add(source, BorderLayout.CENTER);
		constraints.gridy++;
		add(row, constraints);
		return label;
	}

	/** Returns the account shown, or null. */
	final AccountBean getAccount() {
		return account;
	}

	@Override
	public final void setAccount(final AccountBean bean) {
		account = (LoanAccount) bean;
		details.clear();
		if (account != null) {
			details.load();
			return;
		}
		FieldSource[] fields = {balanceField, dateField, rateField, offsetField, newTermField, paymentField};
		for (int i = 0; i < fields.length; i++) {
			fields[i].setValues(new Object[2]);
		}
	}

	@Override
	public final void refresh() {
		if (isVisible() && owner.isLoaded() && account != null) details.load();
	}

	/** Calculates the payment again from the fields; a field that does not parse blanks it. */
	final void fieldChanged(final JTextField field) {
		try {
			double balance = ApplicationContext.parseNumber(balanceField.field.getText());
			double rate = ApplicationContext.parseNumber(rateField.field.getText());
			long date = ApplicationContext.parseDate(dateField.field.getText()).getTime();
			if (ApplicationContext.isZero(details.loanTerm)) {
				calculatePayment(balance, rate, details.paymentPeriods, date, date,
						ApplicationContext.parseNumber(newTermField.field.getText()));
			} else {
				calculatePayment(balance, rate, details.paymentPeriods, details.startDateMs, date, details.loanTerm);
			}
		} catch (ParseException e) {
			paymentField.setValues(new Object[2]);
		}
	}

	/**
	 * Shows the payment that clears the balance over what remains at the balance date of a term of
	 * years from the start: the annuity payment at the rate (percent a year) per period, or the balance
	 * divided evenly at a zero rate; zero when no period remains.
	 */
	final void calculatePayment(final double balance, final double rate, final String periodName,
			final long startMs, final long balanceMs, final double term) {
		int perYear = PaymentFrequency.getPeriodsPerYear(periodName);
		long periods = Math.round(LoanTerms.getRemainingTerm(balanceMs, startMs, term) * perYear);
		double payment = periods > 0 ? PayoutPlanner.getPayment(balance, rate / 100.0 / perYear, (int) periods) : 0;
		paymentField.setValues(new Object[] {Double.valueOf(payment)});
	}
}
