/*
 * Gathers a loan account's figures for the loan panel and writes them into the panel's input
 * fields. load reads the account from the panel and computes the current balance and its date. It
 * also finds the offset amount when a separate offset account is linked, the payment frequency
 * name, the rate in force at the balance date, and the term and its end date. It then asks the
 * panel to calculate the payment and reads the result back. clear resets the new* results, totals
 * and messages.
 */
package unnamed;

import java.awt.Color;

import lnn.data.account.InterestRates;
import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.LoanTerms;

/**
 * Holds the loan details shown in the loan panel.
 */
public final class LoanDetails {

    private String[] cache;

    private boolean loaded;

    public boolean ready;

    public double balance;

    public double offsetBalance;

    public long balanceDate;

    public String paymentPeriods;

    public double rate;

    public double targetLoanTerm;

    public double displayRate;

    public double payment;

    public double openingBalance;

    public long startDateMs;

    public double loanTerm;

    public double newBalance;

    public double newRate;

    public long period;

    public long timeStamp;

    public double newTerm;

    public double newPayment;

    public double interestSaved;

    public double totalInterest;

    public String message;

    public String detailMessage;

    public Color color;

    /**
     * Term left from balanceDate, checked against loanTerm by LoanTerms.checkTerm.
     */
    private double remainingTerm;
    private LoanPanel panel;

    /**
     * @param panel panel
     */
    public LoanDetails(LoanPanel panel) {
        this.panel = panel;
    }

    /**
     * Loads the account data into the details and the panel fields.
     */
    public final void load() {
        // Messages use a single space rather than an empty string, both here and in clear.
        this.loaded = false;
        this.message = " ";
        this.detailMessage = " ";
        this.color = Color.black;
        LoanAccount loanAccount = (LoanAccount)panel.getAccount();

        // set current balance
        BalanceInfo bi = BalanceCalculator.calculate(loanAccount);
        this.balance = bi.balance;
        this.balanceDate = bi.date;
        this.offsetBalance = 0;

        // show offset data
        if (!loanAccount.isOffsetAccount() && loanAccount.getOffsetAccount() != null) {
            // An offset applies only when this account is not itself an offset account and links
            // to one. The field's upper value is the offset balance times the allowed percent, so
            // 10000 at 0.5 gives 5000, with 0 as the lower value.
            panel.hasOffset = true;
            if (panel.offsetField != null) {
                panel.offsetField.setVisible(true);
                panel.offsetLabel.setVisible(true);
                LoanAccount offsetAccount = loanAccount.getOffsetAccount();
                BalanceInfo obi = BalanceCalculator.calculate(offsetAccount);
                double ofp = offsetAccount.getOffsetPercentAllowed();
                double offSetAmount = (obi.balance * ofp);
                Object[] values = panel.offsetField.values;
                values[0] = new Double(0);
                values[1] = new Double(offSetAmount);
                panel.offsetField.setValues(values);
            }
        } else {
            panel.hasOffset = false;
            if (panel.offsetField != null) {
                panel.offsetField.setVisible(false);
                panel.offsetLabel.setVisible(false);
                Object[] values = panel.offsetField.values;
                values[0] = new Double(0);
                values[1] = new Double(0);
                panel.offsetField.setValues(values);
            }
        }

        // set new period defaults
        String ps = PaymentFrequency.getFrequencyName(loanAccount.getPaymentPeriodsPerYear());
        // Falls back to the default frequency name when the account's periods per year has no
        // name.
        if (ps != null) {
            this.paymentPeriods = ps;
        } else {
            this.paymentPeriods = PaymentFrequency.getDefaultFrequencyName();
        }
        LoanInterestRate rate = InterestRates.getRateAt(
                loanAccount,
                this.balanceDate
        );
        // A missing rate at the balance date counts as 0.
        this.rate = (rate == null ? 0 : rate.getRate());
        this.openingBalance = loanAccount.getOpeningBalance();
        this.startDateMs = loanAccount.getStartDateMs();
        this.loanTerm = loanAccount.getLoanTerm();

        // show or hide the loan term row
        if (ApplicationContext.isZero(this.loanTerm)) {
            // The loan term row is shown only when the account's term is zero, and hidden
            // otherwise.
            panel.loanTermRow.setVisible(true);
        } else {
            panel.loanTermRow.setVisible(false);
        }
        this.period = LoanTerms.getEndDate(this.startDateMs, this.loanTerm);
        this.remainingTerm = LoanTerms.getRemainingTerm(
                this.balanceDate,
                this.startDateMs,
                this.loanTerm
        );
        LoanTerms.checkTerm(this.remainingTerm, this.loanTerm);

        this.targetLoanTerm = loanAccount.getTargetLoanTerm();

        // populate the various fields in the panel
        this.displayRate = this.rate;
        // These fields read panel.details rather than this object, so they show this load's values
        // only if panel.details refers to it.
        if (panel.rateField != null) {
            Object[] values = panel.rateField.values;
            values[0] = new Double(panel.details.rate);
            panel.rateField.setValues(values);
        }
        if (panel.newTermField != null) {
            Object[] values = panel.newTermField.values;
            values[0] = new Double(panel.details.newTerm);
            panel.newTermField.setValues(values);
        }
        if (panel.balanceField != null) {
            Object[] values = panel.balanceField.values;
            // The balance is rounded for display; the stored balance stays unrounded.
            values[0] = new Double(ApplicationContext.roundAmount(panel.details.balance));
            panel.balanceField.setValues(values);
        }

        if (panel.dateField != null) {
            Object[] values = panel.dateField.values;
            values[0] = new Long(panel.details.balanceDate);
            // The date field's second value is the start of the current day.
            values[1] = new Long(DateUtil.startOfDay(System.currentTimeMillis()));
            panel.dateField.setValues(values);
        }

        // Any failure in the payment calculation or in reading the result, including a null field
        // value, leaves payment at 0.
        try {
            double recalcBalance = ApplicationContext.roundAmount(this.balance);
            panel.calculatePayment(recalcBalance, this.rate, this.paymentPeriods,
                    this.startDateMs, this.balanceDate, this.loanTerm);
            this.payment = (Double)panel.paymentField.values[0];
        } catch (Exception e) {
            this.payment = 0;
        }
    }

    /**
     * Resets the calculated values.
     */
    public final void clear() {
        // Account figures such as balance, rate and loanTerm are left as they are.
        this.ready = false;
        this.loaded = false;
        this.newBalance = 0;
        this.newRate = 0;
        this.timeStamp = 0;
        this.newTerm = 0;
        this.newPayment = 0;
        this.interestSaved = 0;
        this.totalInterest = 0;
        this.message = " ";
        this.detailMessage = " ";
        this.color = Color.black;
        this.cache = null;
    }
}
