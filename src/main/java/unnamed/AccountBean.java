package unnamed;

import java.util.List;

/**
 * An account: a named list of periods (statements).
 */
public interface AccountBean {

    /** Returns the name shown for the account. */
    String getDisplayName();

    /** Returns the account's statement list. */
    List getPeriodList();

    /** Sorts the statement list by start date. */
    void sortPeriodList();

    /** Returns the account's change support. */
    ChangeMonitor getMonitor();
}
