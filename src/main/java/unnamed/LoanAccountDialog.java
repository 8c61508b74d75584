/*
 * Loads the account's values into formatted text fields, each with a focus listener for amounts,
 * dates or rates, and lays them out above the OffsetPanel. validateFields refuses the first bad
 * field in form order, and onOpen parses the fields back into the account. onOpen then applies the
 * offset link and notifies the account's monitor last.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import lnn.data.account.LoanAccount;

/**
 * Edits a loan account: name, opening balance, start date, loan term, payments per year,
 * offset percentage, and its offset link (OffsetPanel). OK stores them and tells the account's
 * monitor; Cancel leaves the account as it was.
 */
public final class LoanAccountDialog extends FieldDialog {

	private JTextField nameField = new JTextField(20);
	private InputField balanceField = new InputField(12);
	/**
	 * Width of 11 columns, but its LimitedDocument takes at most 10 characters, so a longer paste
	 * is dropped whole.
	 */
	private InputField startDateField = new InputField(11, 10);
	private InputField loanTermField = new InputField(6);
	private JComboBox periodsCombo = new JComboBox(PaymentFrequency.getFrequencyNames());
	private InputField offsetPercentField = new InputField(6);
	private OffsetPanel offsetPanel;
	private LoanAccount account;

	@Override
	public final String getResourceKey() {
		return "lnn.1";
	}

	/**
	 * @param app the application context
	 * @param frame the owner frame
	 * @param account the account to edit
	 */
	public LoanAccountDialog(final ApplicationContext app, final Frame frame, final LoanAccount account) {
		// The title is the bundle's text with the account's display name appended directly.
		super(app, frame, ApplicationContext.getText("lnn.1", "title") + account.getDisplayName());
		this.account = account;
		balanceField.addFocusListener(getAmountFocusListener());
		startDateField.addFocusListener(getDateFocusListener());
		// The loan term is loaded with formatRate, so it gets the rate listener like the offset
		// percent.
		loanTermField.addFocusListener(getRateFocusListener());
		offsetPercentField.addFocusListener(getRateFocusListener());
		nameField.setText(account.getName());
		balanceField.loadText(ApplicationContext.getAmountFormat().format(account.getOpeningBalance()));
		startDateField.loadText(ApplicationContext.formatDate(account.getStartDateMs()));
		loanTermField.loadText(ApplicationContext.formatRate(account.getLoanTerm()));
		String frequency = PaymentFrequency.getFrequencyName(account.getPaymentPeriodsPerYear());
		// A periods-per-year count with no frequency name selects the default frequency instead of
		// leaving the combo empty.
		periodsCombo.setSelectedItem(frequency == null ? PaymentFrequency.getDefaultFrequencyName() : frequency);
		// The account keeps a fraction and the field shows a percent: 0.25 is loaded as 25, and
		// onOpen divides by 100 again.
		offsetPercentField.loadText(ApplicationContext.formatRate(account.getOffsetPercentAllowed() * 100));
		FormPanel form = new FormPanel();
		form.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		addField(form, "lnn.1", "name", nameField);
		addField(form, "lnn.1", "opening.balance", balanceField);
		addField(form, "lnn.1", "start.date", startDateField);
		addField(form, "lnn.1", "loan.term", loanTermField);
		addField(form, "lnn.1", "payments.per.year", periodsCombo);
		addField(form, "lnn.1", "offset.percent", offsetPercentField);
		offsetPanel = new OffsetPanel(app, account);
		JPanel content = new JPanel(new BorderLayout());
		content.add(form, BorderLayout.NORTH);
		content.add(offsetPanel, BorderLayout.CENTER);
		setContentPane(content);
	}

	/** OK: stores the fields when they pass, links the offset account and tells the monitor. */
	@Override
	protected final void onOpen() {
		super.onOpen();
		// A cancelled dialog returns before any setter runs, so the account keeps every old value.
		if (isCancelled()) return;
		try {
			account.setName(nameField.getText().trim());
			account.setOpeningBalance(ApplicationContext.parseNumber(balanceField.getText()));
			account.setStartDateMs(ApplicationContext.parseDate(startDateField.getText()).getTime());
			account.setLoanTerm(ApplicationContext.parseNumber(loanTermField.getText()));
			account.setPaymentPeriodsPerYear(PaymentFrequency.getPeriodsPerYear((String) periodsCombo.getSelectedItem()));
			// Typing 25 stores 0.25, the inverse of the constructor's scaling.
			account.setOffsetPercentAllowed(ApplicationContext.parseNumber(offsetPercentField.getText()) / 100);
		} catch (ParseException e) {
			// checked by validateFields
		}
		// Runs even when a parse above failed. The link is applied before the monitor is notified,
		// so observers see the new link.
		offsetPanel.applyLink();
		account.getMonitor().notifyChanged();
	}

	/** Refuses an empty name, balance, date or term, and values that do not parse or fit. */
	@Override
	protected final boolean validateFields() {
		// Checks run in form order and stop at the first failure; refuse marks that field and its
		// result is returned.
		if (nameField.getText().trim().length() == 0) return refuse(nameField, "dlg.missing.name", null);
		if (balanceField.getText().trim().length() == 0) return refuse(balanceField, "dlg.missing.balance", null);
		if (!isNumber(balanceField.getText(), -Double.MAX_VALUE, Double.MAX_VALUE)) return refuse(balanceField, "dlg.invalid.balance", null);
		if (startDateField.getText().trim().length() == 0) return refuse(startDateField, "dlg.missing.date", null);
		try {
			ApplicationContext.parseDate(startDateField.getText());
		} catch (ParseException e) {
			// The message carries the expected pattern in parentheses so the user sees the format
			// to type.
			return refuse(startDateField, "dlg.invalid.date", new String[] {"(" + ApplicationContext.getDatePattern() + ")"});
		}
		if (loanTermField.getText().trim().length() == 0) return refuse(loanTermField, "dlg.missing.loan.term", null);
		// Bounds are inclusive: 99 passes, 100 is refused. The offset's 0 to 100 percent becomes a
		// stored fraction from 0 to 1.
		if (!isNumber(loanTermField.getText(), 0, 99)) return refuse(loanTermField, "dlg.invalid.loan.term", null);
		if (!isNumber(offsetPercentField.getText(), 0, 100)) return refuse(offsetPercentField, "dlg.invalid.offset.percent", null);
		return true;
	}

	/**
	 * Text that does not parse is false, and so is any value outside the inclusive bounds.
	 */
	private static boolean isNumber(final String text, final double min, final double max) {
		try {
			double d = ApplicationContext.parseNumber(text);
			return d >= min && d <= max;
		} catch (ParseException e) {
			return false;
		}
	}
}
