package unnamed;

import java.util.Iterator;

/**
 * Counts the transactions of an account.
 */
public final class TransactionUtil {

    private TransactionUtil() {
    }

    /** Returns the number of transactions (no markers, no interest) in the account's statements. */
    public static int countTransactions(AccountBean account) {
        int count = 0;
        Iterator i = account.getPeriodList().iterator();
        while (i.hasNext()) {
            count += ((StatementEvents)i.next()).getNumOfEventsForBulkDelete();
        }
        return count;
    }
}
