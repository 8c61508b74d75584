package lnn.data.account;

import bank.account.Statement;

/**
 * A statement of a loan account.
 */
public final class LoanStatement extends Statement {

    /** Creates an empty statement. */
    public LoanStatement() {
    }
}
