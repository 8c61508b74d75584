package unnamed;

import java.awt.Frame;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanStatement;

/**
 * Adds or edits a statement: its year, start and end dates and opening balance. A new statement
 * starts the day after the last one's end, with its closing balance as the opening one.
 */
public final class StatementEditDialog extends BaseDialog {

	private final InputField yearField = new InputField(6, 4);
	private final InputField startField = new InputField(11, 10);
	private final InputField endField = new InputField(11, 10);
	private final InputField openingField = new InputField(14);
	private final LoanAccount account;
	private StatementEvents statement;

	/**
	 * A dialog for a new statement following the last one.
	 */
	public StatementEditDialog(ApplicationContext app, Frame parent, String title, long[] eventRange,
			LoanStatement last, LoanAccount account) {
		this(app, parent, title, eventRange, account);
		long start = last != null ? DateUtil.addDays(last.getEndDateMs(), 1) : DateUtil.startOfDay(account.getStartDateMs());
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start);
		c.add(Calendar.MONTH, 1);
		show(DateUtil.getYear(start), start, DateUtil.addDays(c.getTimeInMillis(), -1),
				last != null ? last.getClosingBalance() : account.getOpeningBalance());
	}

	/**
	 * A dialog for a statement; setStatement gives its values. The events' span (eventRange)
	 * counts the interest, which follows the end date: the transactions are checked instead.
	 */
	public StatementEditDialog(ApplicationContext app, Frame parent, String title, long[] eventRange,
			LoanAccount account) {
		super(app, parent, title);
		this.account = account;
		FormPanel panel = new FormPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		startField.addFocusListener(getDateFocusListener());
		endField.addFocusListener(getDateFocusListener());
		openingField.addFocusListener(getAmountFocusListener());
		addField(panel, "lnn.2", "edit.year", yearField);
		addField(panel, "lnn.2", "edit.start", startField);
		addField(panel, "lnn.2", "edit.end", endField);
		addField(panel, "lnn.2", "edit.opening", openingField);
		setContentPane(panel);
	}

	@Override
	public final String getResourceKey() {
		return "lnn.2";
	}

	/** Shows the values of the statement to edit. */
	public final void setStatement(StatementEvents s) {
		statement = s;
		show(s.getYear(), s.getStartDateMs(), s.getEndDateMs(), s.getOpeningBalance());
	}

	private void show(int year, long start, long end, double opening) {
		yearField.setText(String.valueOf(year));
		startField.setText(ApplicationContext.formatDate(start));
		endField.setText(ApplicationContext.formatDate(end));
		openingField.setText(ApplicationContext.formatNumber(opening));
	}

	/** Stores the dialog's values (checked by OK) in a statement. */
	public final void fillStatement(StatementEvents s) {
		try {
			s.setYear(Integer.parseInt(yearField.getText().trim()));
			s.setStartDateMs(ApplicationContext.parseDate(startField.getText()).getTime());
			s.setEndDateMs(ApplicationContext.parseDate(endField.getText()).getTime());
			s.setOpeningBalance(ApplicationContext.parseNumber(openingField.getText()));
		} catch (Exception e) {
			throw new IllegalStateException("SED.fS " + e.getMessage());
		}
	}

	@Override
	protected final boolean validateFields() {
		long start;
		long end;
		try {
			start = parseDate(startField);
			end = parseDate(endField);
		} catch (ParseException e) {
			return false;
		}
		try {
			Integer.parseInt(yearField.getText().trim());
		} catch (NumberFormatException e) {
			return refuse(yearField, "edit.err.year", null);
		}
		try {
			ApplicationContext.parseNumber(openingField.getText());
		} catch (ParseException e) {
			return refuse(openingField, "edit.err.amount", null);
		}
		if (end < start) {
			return refuse(endField, "edit.err.end", null);
		}
		if (statement != null) {
			Iterator i = statement.getEventList().iterator();
			while (i.hasNext()) {
				AccountEvent e = (AccountEvent)i.next();
				if (!(e instanceof MarkerEvent) && !(e instanceof FixedEvent)
						&& (e.getDate() < start || e.getDate() >= DateUtil.addDays(end, 1))) {
					return refuse(startField, "edit.err.events", new String[] {
							ApplicationContext.formatDate(e.getDate()) });
				}
			}
		}
		Iterator i = account.getStatementList().getList().iterator();
		while (i.hasNext()) {
			StatementEvents other = (StatementEvents)i.next();
			if (other != statement && start <= other.getEndDateMs() && end >= other.getStartDateMs()) {
				return refuse(startField, "edit.err.overlap", new String[] { other.toString() });
			}
		}
		return true;
	}

	/** Parses a date field, or shows why it cannot be and throws. */
	private long parseDate(JTextField field) throws ParseException {
		if (field.getText().trim().equals("")) {
			refuse(field, "err.missing.date", null);
			throw new ParseException("", 0);
		}
		try {
			return ApplicationContext.parseDate(field.getText()).getTime();
		} catch (ParseException e) {
			refuse(field, "err.invalid.date", new String[] { "(" + ApplicationContext.getDatePattern() + ")" });
			throw e;
		}
	}
}
