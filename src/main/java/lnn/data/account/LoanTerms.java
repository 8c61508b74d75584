package lnn.data.account;

import java.util.Calendar;

/**
 * Loan term arithmetic: terms are in years.
 */
public final class LoanTerms {

    private static final double MS_PER_YEAR = 365.25 * 86400000.0;

    private LoanTerms() {
    }

    /** Returns the end of a loan that starts at startMs and runs termYears (whole months). */
    public static long getEndDate(long startMs, double termYears) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startMs);
        c.add(Calendar.MONTH, (int)Math.round(termYears * 12));
        return c.getTimeInMillis();
    }

    /** Returns the years left at dateMs of a loan from startMs over termYears; never below 0. */
    public static double getRemainingTerm(long dateMs, long startMs, double termYears) {
        if (termYears <= 0) {
            return 0;
        }
        double years = (getEndDate(startMs, termYears) - Math.max(dateMs, startMs)) / MS_PER_YEAR;
        return years < 0 ? 0 : years;
    }

    /** Returns true when the remaining term lies between 0 and the loan term. */
    public static boolean checkTerm(double remaining, double termYears) {
        return remaining >= 0 && remaining <= termYears;
    }
}
