package lnn.data.account;

import unnamed.ApplicationContext;
import unnamed.ChangeMonitor;

/**
 * An interest rate in force from its date: gross rate less discount, with an optional penalty rate
 * from a start amount. Rates are percentages per year.
 */
public final class LoanInterestRate implements Comparable {

    private long dateMs;
    private double grossRate;
    private double discount;
    private double penaltyRate;
    private double penaltyRateStartAmount;
    private final ChangeMonitor monitor = new ChangeMonitor(this);

    /** Returns the date the rate starts. */
    public final long getDateMs() {
        return dateMs;
    }

    /** Sets the date the rate starts. */
    public final void setDateMs(long dateMs) {
        this.dateMs = dateMs;
    }

    /** Returns the gross rate. */
    public final double getGrossRate() {
        return grossRate;
    }

    /** Sets the gross rate. */
    public final void setGrossRate(double grossRate) {
        this.grossRate = grossRate;
    }

    /** Returns the discount. */
    public final double getDiscount() {
        return discount;
    }

    /** Sets the discount. */
    public final void setDiscount(double discount) {
        this.discount = discount;
    }

    /** Returns the rate in force: gross rate less discount. */
    public final double getRate() {
        return grossRate - discount;
    }

    /** Returns the penalty rate. */
    public final double getPenaltyRate() {
        return penaltyRate;
    }

    /** Sets the penalty rate. */
    public final void setPenaltyRate(double penaltyRate) {
        this.penaltyRate = penaltyRate;
    }

    /** Returns the amount from which the penalty rate applies. */
    public final double getPenaltyRateStartAmount() {
        return penaltyRateStartAmount;
    }

    /** Sets the amount from which the penalty rate applies. */
    public final void setPenaltyRateStartAmount(double amount) {
        this.penaltyRateStartAmount = amount;
    }

    /** Returns the change support. */
    public final ChangeMonitor getMonitor() {
        return monitor;
    }

    /** Orders rates by date. */
    @Override
    public final int compareTo(Object o) {
        return Long.compare(dateMs, ((LoanInterestRate)o).dateMs);
    }

    /** Returns the date and rate, e.g. "01/02/2024 6.00%". */
    @Override
    public final String toString() {
        return ApplicationContext.formatDate(dateMs) + " " + ApplicationContext.formatRate(getRate()) + "%";
    }
}
