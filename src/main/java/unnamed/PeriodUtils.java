/*
 * Static helpers over StatementEvents periods and their AccountEvent lists. getDateRange and
 * getLastEvent look only at events that are not MarkerEvent. splitPeriod and mergePeriods fill
 * caller-supplied periods by moving events out of the originals with moveEvents, which leaves
 * FixedEvent entries behind. mergePeriods first checks, through isContiguous, that the chosen
 * periods sit next to each other in the account's sorted period list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PeriodUtils {
    public static long[] getDateRange(StatementEvents period) {
        // Sentinels start the scan, and if no non-marker event is found they become 0, so an empty
        // period yields {0, 0}. Events dated 5 and 9 plus a marker dated 1 yield {5, 9}.
        long earliest = Long.MAX_VALUE;
        long latest = Long.MIN_VALUE;
        Iterator iterator = period.getEventList().iterator();

        while (iterator.hasNext()) {
            AccountEvent event = (AccountEvent)iterator.next();
            if (!(event instanceof MarkerEvent)) {
                if (event.getDate() < earliest) {
                    earliest = event.getDate();
                }

                if (event.getDate() > latest) {
                    latest = event.getDate();
                }
            }
        }

        if (earliest == Long.MAX_VALUE) {
            earliest = 0L;
        }

        if (latest == Long.MIN_VALUE) {
            latest = 0L;
        }

        return new long[] { earliest, latest };
    }

    public static AccountEvent getLastEvent(StatementEvents period) {
        int count = period.getNumOfEvents();
        if (count == 0) {
            return null;
        } else {
            // The period's own list is sorted first so the backward scan meets events in sorted
            // order; this reorders the period as a side effect.
            period.sortEventList();
            List events = period.getEventList();

            // The scan starts at getNumOfEvents - 1 and returns the last non-marker event, or null
            // if every event is a marker.
            for (int i = count - 1; i >= 0; --i) {
                AccountEvent event = (AccountEvent)events.get(i);
                if (!(event instanceof MarkerEvent)) {
                    return event;
                }
            }

            return null;
        }
    }

    /* move events between containers */

    private static void moveEvents(StatementEvents source, StatementEvents target) {
        if (source == target) {
            return;
        }
        if (source.getEventList() != null) {
            Iterator iterator = source.getEventList().iterator();

            while (iterator.hasNext()) {
                AccountEvent event = (AccountEvent)iterator.next();
                // An event moves when it is not a FixedEvent and its date falls inside the
                // target's range, both ends included. iterator.remove takes it out of the source
                // without breaking the loop.
                if (!(event instanceof FixedEvent) && event.getDate() >= target.getStartDateMs() && event.getDate() <= target.getEndDateMs()) {
                    iterator.remove();
                    target.addEvent(event);
                }
            }
        }

        // The target is sorted even when nothing moved.
        target.sortEventList();
    }

    /* check that the periods follow each other in the account's period list */

    public static boolean isContiguous(ArrayList periods, AccountBean account) {
        if (account == null || periods == null || account.getPeriodList() == null) {
            return false;
        }
        // Both the caller's list and the account's period list are sorted in place before
        // positions are compared.
        Collections.sort(periods);
        account.sortPeriodList();
        List periodList = account.getPeriodList();
        boolean first = true;
        int previousIndex = 0;

        int index;
        for (Iterator iterator = periods.iterator(); iterator.hasNext(); previousIndex = index) {
            // Each period's index must be exactly one past the previous one, so indices 3, 4, 5
            // pass and 3, 5 fail. An empty or single-element list returns true.
            index = periodList.indexOf((StatementEvents)iterator.next());
            if (!first && previousIndex + 1 != index) {
                return false;
            }

            first = false;
        }

        return true;
    }

    /* return an adjusted 2-element long[] list of start-date/end-date for the period */

    public static long[] getDateSpan(StatementEvents period) {
        // The end is moved back one day with DateUtil.addDays; a null period gives null.
        return period != null ? new long[] {
                period.getStartDateMs(), DateUtil.addDays(period.getEndDateMs(), -1) } : null;
    }

    /* split the period */

    public static boolean splitPeriod(StatementEvents period, long splitDate, StatementEvents first, StatementEvents second) {
        // The split date must lie within [start, end), so the day before the end is the last
        // allowed.
        if (splitDate >= period.getStartDateMs() && splitDate < period.getEndDateMs()) {
            /* initialize the first part and move its events from the original period */
            first.setStartDateMs(period.getStartDateMs());
            first.setEndDateMs(splitDate);
            first.setYear(period.getYear());
            first.setOpeningBalance(period.getOpeningBalance());
            moveEvents(period, first);
            /* initialize the second part and move its events from the original period */
            second.setStartDateMs(splitDate + 86400000L);
            second.setEndDateMs(period.getEndDateMs());
            second.setYear(period.getYear());
            // first.getClosingBalance is read only after first has received its events, so the
            // second part opens where the first closes.
            second.setOpeningBalance(first.getClosingBalance());
            // FixedEvent entries stay in the original period.
            moveEvents(period, second);
            return true;
        }
        return false;
    }

    /* merge the specified periods into the new period */

    public static boolean mergePeriods(AccountBean account, ArrayList periods, StatementEvents merged) {
        // Fewer than two periods, or periods not adjacent in the account, leave merged untouched
        // and return false.
        if (periods.size() <= 1) {
            return false;
        }
        if (!isContiguous(periods, account)) {
            return false;
        } else {
            // isContiguous has already sorted periods, so the first and last elements supply the
            // merged start, end, year and opening balance.
            StatementEvents firstPeriod = (StatementEvents)periods.get(0);
            StatementEvents lastPeriod = (StatementEvents)periods.get(periods.size() - 1);
            merged.setStartDateMs(firstPeriod.getStartDateMs());
            merged.setEndDateMs(lastPeriod.getEndDateMs());
            merged.setYear(firstPeriod.getYear());
            merged.setOpeningBalance(firstPeriod.getOpeningBalance());
            Iterator iterator = periods.iterator();

            while (iterator.hasNext()) {
                StatementEvents part = (StatementEvents)iterator.next();
                // merged may itself be in the list; it is skipped so its events are not moved onto
                // themselves.
                if (part != merged) {
                    moveEvents(part, merged);
                }
            }

            return true;
        }
    }
}
