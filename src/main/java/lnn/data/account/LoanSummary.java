package lnn.data.account;

import unnamed.BalanceCalculator;
import unnamed.BalanceInfo;

/**
 * The summary figures of a loan account: current balance and its date, the rate in force then and
 * the remaining term.
 */
public final class LoanSummary {

    /** The current balance. */
    public double currentBalance;

    /** The date of the current balance. */
    public long balanceDate;

    /** The years left of the loan term at the balance date. */
    public double remainingTermYears;

    /** The rate in force at the balance date, or null. */
    public LoanInterestRate currentRate;

    private final LoanAccount account;

    /** Creates the summary of the account. */
    public LoanSummary(LoanAccount account) {
        this.account = account;
        recalculate();
    }

    /** Works the figures out again from the account. */
    public final void recalculate() {
        BalanceInfo bi = BalanceCalculator.calculate(account);
        currentBalance = bi.balance;
        balanceDate = bi.date;
        currentRate = InterestRates.getRateAt(account, balanceDate);
        remainingTermYears = LoanTerms.getRemainingTerm(balanceDate, account.getStartDateMs(),
                account.getLoanTerm());
    }
}
