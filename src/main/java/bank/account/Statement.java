package bank.account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import bank.category.ParentCategoryModelController;
import unnamed.AccountEvent;
import unnamed.ApplicationContext;
import unnamed.ChangeMonitor;
import unnamed.FixedEvent;
import unnamed.MarkerEvent;
import unnamed.StatementEvents;

/**
 * A statement: a period from its start to its end day (both inclusive) with an opening balance and
 * its events. Charges (positive amounts, interest included) add to the balance, payments and
 * refunds (negative amounts) reduce it; markers count for neither.
 */
public class Statement implements StatementEvents, Comparable {

    private long startDateMs;
    private long endDateMs;
    private int year;
    private double openingBalance;
    private List eventList = new ArrayList();
    private final ChangeMonitor monitor = new ChangeMonitor(this);

    /** Returns the start day. */
    public final long getStartDateMs() {
        return startDateMs;
    }

    /** Sets the start day. */
    public final void setStartDateMs(long ms) {
        startDateMs = ms;
    }

    /** Returns the end day. */
    public final long getEndDateMs() {
        return endDateMs;
    }

    /** Sets the end day. */
    public final void setEndDateMs(long ms) {
        endDateMs = ms;
    }

    /** Returns the year. */
    public final int getYear() {
        return year;
    }

    /** Sets the year. */
    public final void setYear(int year) {
        this.year = year;
    }

    /** Returns the opening balance. */
    public final double getOpeningBalance() {
        return openingBalance;
    }

    /** Sets the opening balance. */
    public final void setOpeningBalance(double balance) {
        openingBalance = balance;
    }

    /** Returns the events. */
    public final List getEventList() {
        return eventList;
    }

    /** Sets the events. */
    public final void setEventList(List list) {
        eventList = list == null ? new ArrayList() : list;
    }

    /** Adds an event. */
    public final void addEvent(AccountEvent event) {
        eventList.add(event);
    }

    /** Sorts the events by date. */
    public final void sortEventList() {
        Collections.sort(eventList);
    }

    /** Returns the sum of the positive amounts of the non-marker events. */
    public final double getNewCharges() {
        return sum(1);
    }

    /** Returns the sum of the negative amounts of the non-marker events, as a positive figure. */
    public final double getPaymentsAndRefunds() {
        return Math.abs(sum(-1));
    }

    private double sum(int sign) {
        double total = 0;
        Iterator i = eventList.iterator();
        while (i.hasNext()) {
            AccountEvent e = (AccountEvent)i.next();
            if (!(e instanceof MarkerEvent) && e.getAmount() * sign > 0) {
                total += e.getAmount();
            }
        }
        return total;
    }

    /** Returns opening balance + new charges - payments and refunds. */
    public final double getClosingBalance() {
        return openingBalance + getNewCharges() - getPaymentsAndRefunds();
    }

    /** Returns the number of events, markers included. */
    public final int getNumOfEvents() {
        return eventList.size();
    }

    /** Returns the number of events that are not markers. */
    public final int getNumOfEventsCount() {
        return count(false);
    }

    /** Returns the number of transactions (no markers, no interest). */
    public final int getNumOfEventsForBulkDelete() {
        return count(true);
    }

    private int count(boolean transactionsOnly) {
        int n = 0;
        Iterator i = eventList.iterator();
        while (i.hasNext()) {
            Object e = i.next();
            if (!(e instanceof MarkerEvent) && !(transactionsOnly && e instanceof FixedEvent)) {
                n++;
            }
        }
        return n;
    }

    /** Returns the number of transactions whose description no category's wildcard matches. */
    public final int getNumOfUnmatchedTransactions() {
        ParentCategoryModelController categories = (ParentCategoryModelController)
                ApplicationContext.getInstance().get("PROP_20_PCTGL_DMC_NM");
        int n = 0;
        Iterator i = eventList.iterator();
        while (i.hasNext()) {
            AccountEvent e = (AccountEvent)i.next();
            if (!(e instanceof MarkerEvent) && !(e instanceof FixedEvent)
                    && (categories == null || categories.findCategory(e.getDescription()) == null)) {
                n++;
            }
        }
        return n;
    }

    /** Returns the change support. */
    public final ChangeMonitor getMonitor() {
        return monitor;
    }

    /** Orders statements by start date. */
    @Override
    public final int compareTo(Object o) {
        return Long.compare(startDateMs, ((Statement)o).startDateMs);
    }

    /** Returns the period, e.g. "01/01/2024 - 31/01/2024". */
    @Override
    public final String toString() {
        return ApplicationContext.formatDate(startDateMs) + " - "
                + ApplicationContext.formatDate(endDateMs);
    }
}
