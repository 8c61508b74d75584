package unnamed;

import java.util.List;

/**
 * A statement period holding account events.
 */
public interface StatementEvents {

    /** Returns the first day of the period. */
    long getStartDateMs();

    /** Sets the first day of the period. */
    void setStartDateMs(long ms);

    /** Returns the last day of the period (inclusive). */
    long getEndDateMs();

    /** Sets the last day of the period (inclusive). */
    void setEndDateMs(long ms);

    /** Returns the statement year. */
    int getYear();

    /** Sets the statement year. */
    void setYear(int year);

    /** Returns the opening balance. */
    double getOpeningBalance();

    /** Sets the opening balance. */
    void setOpeningBalance(double balance);

    /** Returns the closing balance: opening + new charges - payments and refunds. */
    double getClosingBalance();

    /** Returns the sum of the positive amounts. */
    double getNewCharges();

    /** Returns the sum of the negative amounts, as a positive figure. */
    double getPaymentsAndRefunds();

    /** Returns the event list (AccountEvent). */
    List getEventList();

    /** Adds an event. */
    void addEvent(AccountEvent event);

    /** Sorts the events by date. */
    void sortEventList();

    /** Returns the size of the event list, markers included. */
    int getNumOfEvents();

    /** Returns the number of events that are not markers. */
    int getNumOfEventsCount();

    /** Returns the number of transactions a delete would remove. */
    int getNumOfEventsForBulkDelete();

    /** Returns the number of transactions that no category matches. */
    int getNumOfUnmatchedTransactions();

    /** Returns the statement's change support. */
    ChangeMonitor getMonitor();
}
