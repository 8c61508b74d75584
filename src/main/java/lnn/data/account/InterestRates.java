package lnn.data.account;

import java.util.Iterator;
import java.util.List;

/**
 * Finds the interest rate in force at a date.
 */
public final class InterestRates {

    private InterestRates() {
    }

    /** Returns the account's latest rate dated on or before dateMs, or null. */
    public static LoanInterestRate getRateAt(LoanAccount account, long dateMs) {
        return account == null ? null : getRateAt(account.getInterestRateList().getList(), dateMs);
    }

    /** Returns the list's latest rate dated on or before dateMs, or null. */
    static LoanInterestRate getRateAt(List rates, long dateMs) {
        LoanInterestRate found = null;
        Iterator i = rates.iterator();
        while (i.hasNext()) {
            LoanInterestRate r = (LoanInterestRate)i.next();
            if (r.getDateMs() <= dateMs && (found == null || r.getDateMs() > found.getDateMs())) {
                found = r;
            }
        }
        return found;
    }
}
