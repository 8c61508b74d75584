package unnamed;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanStatement;

/**
 * Works out the current balance of a loan account.
 */
public final class BalanceCalculator {

    private BalanceCalculator() {
    }

    /**
     * Returns the latest statement's closing balance and end date, or, with no statements, the
     * opening balance and start date; zero for no account.
     */
    public static BalanceInfo calculate(LoanAccount account) {
        if (account == null) {
            return new BalanceInfo(0, 0);
        }
        LoanStatement last = account.getLastStatement();
        if (last == null) {
            return new BalanceInfo(account.getOpeningBalance(), account.getStartDateMs());
        }
        return new BalanceInfo(last.getClosingBalance(), last.getEndDateMs());
    }
}
