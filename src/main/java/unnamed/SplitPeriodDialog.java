/*
 * Dialog for splitting a statement period at a date the user types. It shows the period's start
 * and takes a new end date. It previews the next period, running from the day after that date to
 * the period's original end. setStatementEvents loads the period and resets the inputs, and
 * EndDateFocusListener and updateNewStartDate keep the preview in step with the end field.
 * validateInput accepts only a parseable date inside the statement events' date span. getSplitDate
 * returns the validated date, or null.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Split Period Dialog.
 */
public final class SplitPeriodDialog extends BaseDialog {

    private InputField startDisplay = new InputField(11);
    /**
     * endInput is the only editable field; the other three only display dates.
     */
    InputField endInput = new InputField(11, 10);
    InputField newStartDisplay = new InputField(11);
    private InputField newEndDisplay = new InputField(11);
    private JPanel contentPanel = new JPanel(new BorderLayout());
    private StatementEvents events;

    @Override
    public final String getBundleKey() {
        return "app.29";
    }

    /**
     * @param ctx
     * @param parent
     * @param account
     */
    public SplitPeriodDialog(final ApplicationContext ctx, Frame parent, AccountBean account) {

        super(ctx, parent, ApplicationContext.getString("app.29", "title"));

        FormPanel panel = new FormPanel();
        panel.setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEtchedBorder(),
                        BorderFactory.createEmptyBorder(0, 5, 8, 5)
                )
        );
        // endInput gets the base dialog's focus handler and, separately, an EndDateFocusListener
        // bound to this dialog.
        endInput.addFocusListener(getFocusHandler());

        startDisplay.setEditable(false);
        startDisplay.setFocusable(false);

        newStartDisplay.setEditable(false);
        newStartDisplay.setFocusable(false);

        newEndDisplay.setFocusable(false);
        newEndDisplay.setEditable(false);

        EndDateFocusListener focusListener = new EndDateFocusListener(this);
        endInput.addFocusListener(focusListener);

        JPanel originalPeriodPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        JPanel startDatePanel = new JPanel(new BorderLayout());
        startDatePanel.add(new JLabel("Start "), BorderLayout.WEST);
        startDatePanel.add(startDisplay, BorderLayout.CENTER);
        originalPeriodPanel.add(startDatePanel);
        JPanel statementDatePanel = new JPanel(new BorderLayout());
        statementDatePanel.add(new JLabel("  End "), BorderLayout.WEST);
        statementDatePanel.add(endInput, BorderLayout.CENTER);
        originalPeriodPanel.add(statementDatePanel);

        JPanel newPeriodPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        JPanel newStartDatePanel = new JPanel(new BorderLayout());
        newStartDatePanel.add(new JLabel("Start "), BorderLayout.WEST);
        newStartDatePanel.add(newStartDisplay, BorderLayout.CENTER);
        newPeriodPanel.add(newStartDatePanel);
        JPanel newStatementDatePanel = new JPanel(new BorderLayout());
        newStatementDatePanel.add(new JLabel("  End "), BorderLayout.WEST);
        newStatementDatePanel.add(newEndDisplay, BorderLayout.CENTER);
        newPeriodPanel.add(newStatementDatePanel);

        JLabel intro = new JLabel(
                Branding.htmlPrefix() +
                        ApplicationContext.getString("app.29", "intro.txt")
        );
        panel.setIntro(intro);

        // Two rows: the original period with its editable end, then the read-only new period.
        addRow(panel, "app.29",
                "new.period.1", originalPeriodPanel);

        addRow(panel, "app.29",
                "new.period.2", newPeriodPanel);

        contentPanel.add(panel, BorderLayout.CENTER);

        setContentPane(contentPanel);
    }

    /**
     * @return return
     */
    public final Date getSplitDate() {
        // Validation may show a warning dialog each time it runs; a failed first check returns
        // null at once.
        if (validateInput()) {
            final Date date = new Date(0);
            if (validateInput()) {
                try {
                    // Parses with getDateFormat, while validateInput uses
                    // ApplicationContext.parseDate; if this parse still fails, validateInput runs
                    // again and the returned date keeps time 0.
                    date.setTime(ApplicationContext.getDateFormat().parse(endInput.getText()).getTime());
                } catch (final ParseException pe) {
                    validateInput();
                }
            }
            return date;
        }
        return null;
    }

    /**
     * @param evts
     */
    public final void setStatementEvents(StatementEvents evts) {
        this.events = evts;
        // Clears the end input and the new-start preview on every call; when evts is null, the
        // start and new-end displays keep their previous text.
        endInput.loadText("");
        newStartDisplay.setText(" ");
        if (this.events != null) {
            try {
                // The new period ends where the statement period ended, so both displays come from
                // the events; a formatting failure blanks both.
                startDisplay.setText(ApplicationContext.getDateFormat().format(new Date(this.events.getStartDateMs())));
                newEndDisplay.setText(ApplicationContext.getDateFormat().format(new Date(this.events.getEndDateMs())));
            } catch (Exception e) {
                startDisplay.setText(" ");
                newEndDisplay.setText(" ");
            }
        }
    }

    @Override
    protected final boolean validateInput() {

        // empty field
        if (this.endInput.getText().equals("")) {
            // An empty end field shows a warning, returns focus to the field and fails.
            JOptionPane.showMessageDialog(this,
                    ApplicationContext.getString("app.29", "err.missing.date"),
                    ApplicationContext.getString("app.29", "err.missing.date.title"),
                    JOptionPane.WARNING_MESSAGE);

            this.endInput.requestFocusInWindow();
            return false;
        }

        try {

            // parse date
            Date d = ApplicationContext.parseDate(this.endInput.getText());

            // within the Date of Transactions
            final long[] range;
            final StatementEvents evts = this.events;

            // Accepted only when events exist, their date span is known and the entered time lies
            // within it, both ends included; with range {1000, 2000}, a parsed time of 2000 passes
            // and 2001 fails.
            if (((evts != null) &&
                    ((range = PeriodUtils.getDateSpan(evts)) != null) &&
                    (range[0] <= d.getTime() && range[1] >= d.getTime()))) {

                return true;
            }

            // get range of transaction dates to give error message
            final long[] minMaxDates = PeriodUtils.getDateSpan(this.events);
            // Outside the span, the warning names its first and last dates. With no span, it falls
            // back to the invalid-date message, which shows the date pattern in parentheses, or
            // nothing when there is no pattern.
            if (minMaxDates != null) {
                JOptionPane.showMessageDialog(this,
                        context.getMessage("app.29", "err.invalid.split.date", new String[]{
                                ApplicationContext.getDateFormat().format(new Date(minMaxDates[0])),
                                ApplicationContext.getDateFormat().format(new Date(minMaxDates[1]))
                        }),
                        ApplicationContext.getString("app.29", "err.invalid.split.date.title"),
                        JOptionPane.WARNING_MESSAGE
                );
            } else {
                JOptionPane.showMessageDialog(this,
                        context.getMessage("app.29", "err.invalid.date",
                                new String[]{
                                        (ApplicationContext.getDatePattern() == null) ? "" :
                                                "(" + ApplicationContext.getDatePattern() + ")"
                                }
                        ),
                        ApplicationContext.getString("app.29", "err.invalid.date.title"),
                        JOptionPane.WARNING_MESSAGE
                );
            }
            this.endInput.requestFocusInWindow();
            return false;
        } catch (ParseException pe) {

            // An unparseable entry gets the same invalid-date warning.
            JOptionPane.showMessageDialog(this,
                    context.getMessage("app.29", "err.invalid.date",
                            new String[]{
                                    (ApplicationContext.getDatePattern() == null) ? "" :
                                            "(" + ApplicationContext.getDatePattern() + ")"
                            }
                    ),
                    ApplicationContext.getString("app.29", "err.invalid.date.title"),
                    JOptionPane.WARNING_MESSAGE
            );
            this.endInput.requestFocusInWindow();
            return false;
        }
    }

    /**
     * Shows the day after the entered end date as the start of the new period.
     *
     * @param dialog dialog
     */
    static void updateNewStartDate(SplitPeriodDialog dialog) {
        // newStart stays 0 unless parsing succeeds; an empty or unparseable end field blanks the
        // preview with a single space.
        long newStart = 0L;
        boolean valid = true;
        if (dialog.endInput.getText().equals("")) {
            valid = false;
        } else {
            try {
                Date date = ApplicationContext.parseDate(dialog.endInput.getText());
                // The new period starts one day after the entered end, so an end parsed as day 10
                // gives a start on day 11.
                newStart = DateUtil.addDays(date.getTime(), 1);
            } catch (ParseException e) {
                valid = false;
            }
        }
        if (valid) {
            dialog.newStartDisplay.setText(ApplicationContext.getDateFormat().format(new Date(newStart)));
            return;
        }
        dialog.newStartDisplay.setText(" ");
    }
}
