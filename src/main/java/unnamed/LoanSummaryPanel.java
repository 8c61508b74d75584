/*
 * Read-only loan summary section laid out in two grid columns. The left column shows balance,
 * balance date, current interest rate and remaining term, taken from a LoanSummary built for the
 * account. The right column shows counts of statements, transactions and interest rate changes,
 * each with a View/Add button. Clicks on fields and buttons go to mouse listeners that receive
 * this panel and the owning view. setAccount replaces account and summary and redraws at once,
 * while refresh recalculates and redraws only while the panel is visible and the owner reports it
 * is loaded.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanSummary;

final class LoanSummaryPanel extends AccountSectionPanel {
    private LoanSummary summary;
    private JTextField currentBalanceField;
    private JTextField balanceDateField;
    private JTextField remainingTermField;
    private JTextField interestRateField;
    private JTextField statementsField;
    private JTextField transactionsField;
    private JTextField rateChangesField;
    private Color errorColor = Color.red;
    /**
     * The default text color of a fresh text field, kept so that a count can return from the error
     * color once it is non-zero.
     */
    private Color normalColor = new JTextField().getForeground();
    final LoanAccountView owner;

    public LoanSummaryPanel(LoanAccountView view) {
        super(view);
        this.owner = view;
        this.setHeading("Keep Accurate Records");
        // The shared constraints object is reused for both forms, which differ only in gridx 0 and
        // 1.
        this.constraints.weightx = 0.0D;
        this.constraints.weighty = 0.0D;
        this.constraints.insets = new Insets(0, 0, 0, 0);
        this.constraints.fill = GridBagConstraints.NONE;
        // Each column keeps its preferred size at the top left.
        this.constraints.anchor = GridBagConstraints.NORTHWEST;
        FormPanel form = new FormPanel();
        form.setBackground(Color.white);
        form.setColumnCount(1);
        form.setLabelWidth(this.labelWidth);
        this.currentBalanceField = new JTextField(10);
        this.currentBalanceField.setEditable(false);
        // Values line up on the right.
        this.currentBalanceField.setHorizontalAlignment(JTextField.RIGHT);
        form.addRow("Current Balance", this.currentBalanceField);
        // Each field is read-only; a mouse listener given this panel and the view reacts to clicks
        // on it.
        this.currentBalanceField.addMouseListener(new BalanceClickListener(this, view));
        this.balanceDateField = new JTextField(10);
        this.balanceDateField.setEditable(false);
        this.balanceDateField.setHorizontalAlignment(JTextField.RIGHT);
        form.addRow("Balance Date", this.balanceDateField);
        this.balanceDateField.addMouseListener(new BalanceDateClickListener(this, view));
        this.interestRateField = new JTextField(10);
        this.interestRateField.setEditable(false);
        this.interestRateField.setHorizontalAlignment(JTextField.RIGHT);
        // Rows appear in this order, with rate before term, whatever the field declaration order.
        form.addRow("Current Interest Rate", this.interestRateField);
        this.interestRateField.addMouseListener(new InterestRateClickListener(this, view));
        this.remainingTermField = new JTextField(10);
        this.remainingTermField.setEditable(false);
        this.remainingTermField.setHorizontalAlignment(JTextField.RIGHT);
        form.addRow("Remaining Loan Term", this.remainingTermField);
        this.remainingTermField.addMouseListener(new LoanTermClickListener(this, view));
        this.constraints.gridx = 0;
        this.constraints.gridy = 0;
        this.add(form, this.constraints);
        form = new FormPanel();
        form.setBackground(Color.white);
        // The left inset of sectionGap separates the second column from the first.
        form.setBorder(new EmptyBorder(0, this.sectionGap, 0, 0));
        form.setColumnCount(1);
        form.setLabelWidth(this.labelWidth);
        this.statementsField = new JTextField(10);
        this.statementsField.setEditable(false);
        this.statementsField.setHorizontalAlignment(JTextField.RIGHT);
        JButton statementsButton = new JButton(view.icons.getIcon("LAMS_VLSA"));
        statementsButton.setHorizontalAlignment(JButton.LEFT);
        statementsButton.setText("View/Add");
        statementsButton.setBackground(Color.white);
        // The button and its field each get their own StatementsClickListener instance, so
        // clicking either reaches the same kind of handler. The View/Add buttons are wired through
        // mouse listeners, not action listeners.
        statementsButton.addMouseListener(new StatementsClickListener(this, view));
        JPanel statementsPanel = new JPanel(new BorderLayout(10, 0));
        statementsPanel.setBackground(Color.white);
        statementsPanel.add("Center", this.statementsField);
        statementsPanel.add("East", statementsButton);
        form.addRow("Statements", statementsPanel);
        this.statementsField.addMouseListener(new StatementsClickListener(this, view));
        this.transactionsField = new JTextField(10);
        this.transactionsField.setEditable(false);
        this.transactionsField.setHorizontalAlignment(JTextField.RIGHT);
        JButton transactionsButton = new JButton(view.icons.getIcon("LAMS_VLTA"));
        transactionsButton.setHorizontalAlignment(JButton.LEFT);
        transactionsButton.setText("View/Add");
        transactionsButton.setBackground(Color.white);
        transactionsButton.addMouseListener(new TransactionsClickListener(this, view));
        JPanel transactionsPanel = new JPanel(new BorderLayout(10, 0));
        transactionsPanel.setBackground(Color.white);
        transactionsPanel.add("Center", this.transactionsField);
        transactionsPanel.add("East", transactionsButton);
        form.addRow("Transactions", transactionsPanel);
        this.transactionsField.addMouseListener(new TransactionsClickListener(this, view));
        this.rateChangesField = new JTextField(10);
        this.rateChangesField.setEditable(false);
        this.rateChangesField.setHorizontalAlignment(JTextField.RIGHT);
        JButton rateChangesButton = new JButton(view.icons.getIcon("LAMS_VLIRA"));
        rateChangesButton.setHorizontalAlignment(JButton.LEFT);
        rateChangesButton.setText("View/Add");
        rateChangesButton.setBackground(Color.white);
        rateChangesButton.addMouseListener(new RateChangesClickListener(this, view));
        JPanel rateChangesPanel = new JPanel(new BorderLayout(10, 0));
        rateChangesPanel.setBackground(Color.white);
        rateChangesPanel.add("Center", this.rateChangesField);
        rateChangesPanel.add("East", rateChangesButton);
        form.addRow("Interest Rate Changes", rateChangesPanel);
        this.rateChangesField.addMouseListener(new RateChangesClickListener(this, view));
        this.constraints.gridx = 1;
        this.constraints.gridy = 0;
        this.add(form, this.constraints);
    }

    /* zero counts are shown in the error color */
    private void setCountText(JTextField field, int count, int unused) {
        field.setText(String.valueOf(count));
        if (count == 0) {
            field.setForeground(this.errorColor);
        } else {
            field.setForeground(this.normalColor);
        }

    }

    private void refreshFields() {
        // summary is set only in setAccount and is null exactly when the account is, so the left
        // column is cleared in that case.
        if (this.summary != null) {
            this.currentBalanceField.setText(ApplicationContext.formatNumber(this.summary.currentBalance));
            this.balanceDateField.setText(ApplicationContext.formatDate(this.summary.balanceDate));
            // A remaining term of zero or less shows blank. Otherwise the formatted years get a '
            // (Year)' or ' (Years)' suffix, chosen by PluralText.pluralize against 1.0.
            this.remainingTermField.setText((this.summary.remainingTermYears <= 0.0D ? "" : ApplicationContext.formatNumber(this.summary.remainingTermYears) + PluralText.pluralize(" (Year)", " (Years)", this.summary.remainingTermYears, 1.0D)));
            // Without a current rate, the field shows a rate of 0 rather than staying blank.
            this.interestRateField.setText(ApplicationContext.formatRate((this.summary.currentRate == null ? 0.0D : this.summary.currentRate.getRate())));
        } else {
            this.currentBalanceField.setText("");
            this.balanceDateField.setText("");
            this.remainingTermField.setText("");
            this.interestRateField.setText("");
        }

        // The transaction count comes from TransactionUtil and the other two from the account
        // itself; all three go through setCountText for the zero coloring.
        if (this.account != null) {
            this.setCountText(this.statementsField, this.account.getNumOfStatements(), 0);
            this.setCountText(this.transactionsField, TransactionUtil.countTransactions(this.account), 0);
            this.setCountText(this.rateChangesField, this.account.getNumOfInterestRates(), 0);
        } else {
            this.statementsField.setText("");
            this.transactionsField.setText("");
            this.rateChangesField.setText("");
        }

    }

    @Override
    public final void setAccount(AccountBean bean) {
        // The cast means any bean passed here must be a LoanAccount or null, otherwise a
        // ClassCastException is thrown.
        this.account = (LoanAccount)bean;
        // A new LoanSummary is built on each call, replacing any earlier one.
        this.summary = this.account == null ? null : new LoanSummary(this.account);
        this.refreshFields();
    }

    @Override
    public final void refresh() {
        // A hidden panel or an unloaded owner skips both recalculation and redraw; setAccount is
        // the path that redraws regardless.
        if (this.isVisible() && this.owner.isLoaded()) {
            if (this.summary != null) {
                this.summary.recalculate();
            }

            this.refreshFields();
        }
    }
}
