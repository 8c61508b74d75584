package lnn.data.account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountEvent;
import unnamed.ApplicationContext;
import unnamed.DateUtil;
import unnamed.FixedEvent;
import unnamed.MarkerEvent;
import unnamed.StatementEvents;

/**
 * Applies interest rates to statements and copies rates between accounts.
 */
public final class StatementUtil {

    private StatementUtil() {
    }

    /**
     * Puts into each statement a FixedEvent, dated its end day, with the interest for its period,
     * replacing the previous one: each day's balance (opening balance plus the events up to that
     * day) times the rate in force that day / 100 / 365, rounded to cents. No rate, no event.
     */
    public static void applyInterestRates(List rateList, List statementList) {
        Iterator s = statementList.iterator();
        while (s.hasNext()) {
            StatementEvents st = (StatementEvents)s.next();
            removeEvents(st, FixedEvent.class);
            st.sortEventList();
            List events = st.getEventList();
            double balance = st.getOpeningBalance();
            double interest = 0;
            int next = 0;
            long day = DateUtil.startOfDay(st.getStartDateMs());
            int days = DateUtil.daysBetween(st.getStartDateMs(), st.getEndDateMs()) + 1;
            for (int d = 0; d < days; d++) {
                long nextDay = DateUtil.addDays(day, 1);
                while (next < events.size() && ((AccountEvent)events.get(next)).getDate() < nextDay) {
                    AccountEvent e = (AccountEvent)events.get(next++);
                    if (!(e instanceof MarkerEvent)) {
                        balance += e.getAmount();
                    }
                }
                LoanInterestRate rate = InterestRates.getRateAt(rateList, day);
                if (rate != null) {
                    interest += balance * rate.getRate() / 100 / 365;
                }
                day = nextDay;
            }
            interest = Math.round(interest * 100) / 100.0;
            if (interest != 0) {
                st.addEvent(new FixedEvent(st.getEndDateMs(), interest, "Interest", ""));
            }
        }
    }

    /**
     * Marks each rate change in the statement whose period holds its date (a MarkerEvent with the
     * new rate as amount), replacing the old marks, then applies the rates.
     */
    public static void synchronize(List rateList, List statementList) {
        Iterator s = statementList.iterator();
        while (s.hasNext()) {
            StatementEvents st = (StatementEvents)s.next();
            removeEvents(st, MarkerEvent.class);
            Iterator r = rateList.iterator();
            while (r.hasNext()) {
                LoanInterestRate rate = (LoanInterestRate)r.next();
                if (rate.getDateMs() >= st.getStartDateMs() && rate.getDateMs() <= st.getEndDateMs()) {
                    st.addEvent(new MarkerEvent(rate.getDateMs(), rate.getRate(),
                            "Interest rate " + ApplicationContext.formatRate(rate.getRate()) + "%", ""));
                }
            }
        }
        applyInterestRates(rateList, statementList);
    }

    private static void removeEvents(StatementEvents st, Class type) {
        Iterator i = st.getEventList().iterator();
        while (i.hasNext()) {
            if (i.next().getClass() == type) {
                i.remove();
            }
        }
    }

    /** Returns true when no rate of the list but editedRate starts on the day of dateMs. */
    public static boolean isDateUnique(LoanInterestRate editedRate, long dateMs, List rateList) {
        long day = DateUtil.startOfDay(dateMs);
        Iterator i = rateList.iterator();
        while (i.hasNext()) {
            LoanInterestRate r = (LoanInterestRate)i.next();
            if (r != editedRate && DateUtil.startOfDay(r.getDateMs()) == day) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the rates of one account to another, first deleting the target's when asked, and
     * brings the target's statements up to date. Returns the rates not copied because the target
     * has a rate on that date; throws IllegalArgumentException when the source has no rates.
     */
    public static List copyInterestRates(LoanAccount from, LoanAccount to, boolean deleteExisting) {
        List source = new ArrayList(from.getInterestRateList().getList());
        if (source.isEmpty()) {
            throw new IllegalArgumentException("no rates to copy");
        }
        if (deleteExisting) {
            to.getInterestRateList().getList().clear();
        }
        List failed = new ArrayList();
        Iterator i = source.iterator();
        while (i.hasNext()) {
            LoanInterestRate r = (LoanInterestRate)i.next();
            if (!isDateUnique(null, r.getDateMs(), to.getInterestRateList().getList())) {
                failed.add(r);
            } else {
                LoanInterestRate copy = new LoanInterestRate();
                copy.setDateMs(r.getDateMs());
                copy.setGrossRate(r.getGrossRate());
                copy.setDiscount(r.getDiscount());
                copy.setPenaltyRate(r.getPenaltyRate());
                copy.setPenaltyRateStartAmount(r.getPenaltyRateStartAmount());
                to.addInterestRate(copy);
            }
        }
        synchronize(to.getInterestRateList().getList(), to.getStatementList().getList());
        to.getInterestRateList().getMonitor().notifyChanged();
        return failed;
    }
}
