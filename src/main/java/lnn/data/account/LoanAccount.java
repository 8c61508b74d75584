package lnn.data.account;

import java.util.Collections;
import java.util.List;

import unnamed.AccountBean;
import unnamed.ChangeMonitor;

/**
 * A loan account (or an offset account linked to a loan): its terms, statements and interest
 * rates. A JavaBean stored with XMLEncoder.
 */
public final class LoanAccount implements AccountBean, Comparable {

    private String name = "";
    private double openingBalance;
    private long startDateMs;
    private double loanTerm;
    private int paymentPeriodsPerYear = 12;
    private double targetLoanTerm;
    private double offsetPercentAllowed = 1.0;
    private LoanAccount offsetAccount;
    private LoanAccount offsetMasterAccount;
    private BeanList statementList = new BeanList();
    private BeanList interestRateList = new BeanList();
    private final ChangeMonitor monitor = new ChangeMonitor(this);

    /** Returns the name. */
    public final String getName() {
        return name;
    }

    /** Sets the name and fires "ACCOUNT_NAME". */
    public final void setName(String name) {
        String old = this.name;
        this.name = name;
        monitor.firePropertyChange("ACCOUNT_NAME", old, name);
    }

    /** Returns the name, or "" for none. */
    public final String getDisplayName() {
        return name == null ? "" : name;
    }

    /** Returns the opening balance. */
    public final double getOpeningBalance() {
        return openingBalance;
    }

    /** Sets the opening balance. */
    public final void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    /** Returns the start date. */
    public final long getStartDateMs() {
        return startDateMs;
    }

    /** Sets the start date. */
    public final void setStartDateMs(long startDateMs) {
        this.startDateMs = startDateMs;
    }

    /** Returns the loan term in years. */
    public final double getLoanTerm() {
        return loanTerm;
    }

    /** Sets the loan term in years. */
    public final void setLoanTerm(double loanTerm) {
        this.loanTerm = loanTerm;
    }

    /** Returns the number of payments per year. */
    public final int getPaymentPeriodsPerYear() {
        return paymentPeriodsPerYear;
    }

    /** Sets the number of payments per year. */
    public final void setPaymentPeriodsPerYear(int periods) {
        this.paymentPeriodsPerYear = periods;
    }

    /** Returns the target loan term of the payout plan in years. */
    public final double getTargetLoanTerm() {
        return targetLoanTerm;
    }

    /** Sets the target loan term of the payout plan in years. */
    public final void setTargetLoanTerm(double targetLoanTerm) {
        this.targetLoanTerm = targetLoanTerm;
    }

    /** Returns the part of an offset account's balance that offsets the loan (0.5 = 50%). */
    public final double getOffsetPercentAllowed() {
        return offsetPercentAllowed;
    }

    /** Sets the part of an offset account's balance that offsets the loan. */
    public final void setOffsetPercentAllowed(double percent) {
        this.offsetPercentAllowed = percent;
    }

    /** Returns the offset account linked to this loan, or null. */
    public final LoanAccount getOffsetAccount() {
        return offsetAccount;
    }

    /**
     * Links an offset account to this loan (null unlinks); the same as the offset account's
     * setOffsetMasterAccount(this).
     */
    public final void setOffsetAccount(LoanAccount account) {
        if (account != null) {
            account.setOffsetMasterAccount(this);
        } else if (offsetAccount != null) {
            offsetAccount.setOffsetMasterAccount(null);
        }
    }

    /** Returns the loan this account offsets, or null. */
    public final LoanAccount getOffsetMasterAccount() {
        return offsetMasterAccount;
    }

    /**
     * Makes this account the offset account of a loan (null unlinks), unlinking what either was
     * linked to. The data file stores the link here ("offsetAccount" is read as isOffsetAccount).
     */
    public final void setOffsetMasterAccount(LoanAccount master) {
        if (offsetMasterAccount != null && offsetMasterAccount.offsetAccount == this) {
            offsetMasterAccount.offsetAccount = null;
        }
        offsetMasterAccount = master;
        if (master != null) {
            if (master.offsetAccount != null && master.offsetAccount != this) {
                master.offsetAccount.offsetMasterAccount = null;
            }
            master.offsetAccount = this;
        }
    }

    /** Returns true when this account offsets a loan. */
    public final boolean isOffsetAccount() {
        return offsetMasterAccount != null;
    }

    /** Returns the statements. */
    public final BeanList getStatementList() {
        return statementList;
    }

    /** Sets the statements. */
    public final void setStatementList(BeanList list) {
        this.statementList = list;
    }

    /** Returns the interest rates. */
    public final BeanList getInterestRateList() {
        return interestRateList;
    }

    /** Sets the interest rates. */
    public final void setInterestRateList(BeanList list) {
        this.interestRateList = list;
    }

    /** Returns the statement list. */
    public final List getPeriodList() {
        return statementList.getList();
    }

    /** Sorts the statements by start date. */
    public final void sortPeriodList() {
        Collections.sort(statementList.getList());
    }

    /** Adds a statement, keeping the list in date order. */
    public final void addStatement(LoanStatement statement) {
        statementList.getList().add(statement);
        sortPeriodList();
    }

    /** Removes a statement. */
    public final void deleteStatement(LoanStatement statement) {
        statementList.getList().remove(statement);
    }

    /** Returns the statement that starts last, or null. */
    public final LoanStatement getLastStatement() {
        List list = statementList.getList();
        if (list.isEmpty()) {
            return null;
        }
        sortPeriodList();
        return (LoanStatement)list.get(list.size() - 1);
    }

    /** Returns the number of statements. */
    public final int getNumOfStatements() {
        return statementList.getList().size();
    }

    /** Adds an interest rate, keeping the list in date order. */
    public final void addInterestRate(LoanInterestRate rate) {
        interestRateList.getList().add(rate);
        Collections.sort(interestRateList.getList());
    }

    /** Removes an interest rate. */
    public final void deleteInterestRate(LoanInterestRate rate) {
        interestRateList.getList().remove(rate);
    }

    /** Returns the number of interest rates. */
    public final int getNumOfInterestRates() {
        return interestRateList.getList().size();
    }

    /** Returns the change support. */
    public final ChangeMonitor getMonitor() {
        return monitor;
    }

    /** Orders accounts by name. */
    @Override
    public final int compareTo(Object o) {
        return getDisplayName().compareToIgnoreCase(((LoanAccount)o).getDisplayName());
    }

    /** Returns the name. */
    @Override
    public final String toString() {
        return getDisplayName();
    }
}
