package unnamed;

import java.util.Calendar;

import lnn.data.account.InterestRates;
import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.LoanTerms;

/**
 * Computes the payout plan of a loan: the payment that pays the current
 * balance off in a target term at the rate in force, the total interest,
 * the interest saved against the remaining loan term and the plan table.
 * A result is an Object[] read through the static getters.
 */
final class PayoutPlanner
{
  private static final int MESSAGE = 0;
  private static final int ENABLED = 1;
  private static final int PLAN_ENABLED = 2;
  private static final int TABLE = 3;
  private static final int LINES = 4;

  // The inputs of the last calculation, for calculatePlan.
  private String bundle;
  private LoanAccount account;
  private double targetTerm;
  private String frequencyName;
  private int periodsPerYear;

  /**
   * Computes the plan of an account for a target term in years (0 when
   * invalid) and a payment frequency.
   */
  final Object[] calculate(String bundle, ApplicationContext app, LoanAccount account,
      double targetTerm, String frequencyName, int periodsPerYear)
  {
    this.bundle = bundle;
    this.account = account;
    this.targetTerm = targetTerm;
    this.frequencyName = frequencyName;
    this.periodsPerYear = periodsPerYear;

    PlanTable table = new PlanTable();
    if (account == null || account.isOffsetAccount())
    {
      return new Object[] {" ", Boolean.FALSE, Boolean.FALSE, table, new String[0]};
    }
    if (targetTerm <= 0.0 || periodsPerYear <= 0)
    {
      return refused(app, "no.term", table);
    }
    BalanceInfo bi = BalanceCalculator.calculate(account);
    double balance = ApplicationContext.roundAmount(bi.balance);
    if (balance <= 0.0)
    {
      return refused(app, "no.balance", table);
    }
    LoanInterestRate rate = InterestRates.getRateAt(account, bi.date);
    double yearly = (rate == null ? 0.0 : rate.getRate());
    double r = yearly / 100.0 / periodsPerYear;
    int periods = Math.max(1, (int) Math.round(targetTerm * periodsPerYear));
    double payment = getPayment(balance, r, periods);
    double interest = schedule(table, bi.date, balance, r, periods, payment, periodsPerYear);

    String[] amounts = {format(balance), format(payment), format(interest)};
    String years = ApplicationContext.formatNumber(targetTerm);
    String count = String.valueOf(table.getRowCount());
    String message = app.format(bundle, "plan.message", new String[] {amounts[0], years,
        amounts[1], frequencyName.toLowerCase(), count, amounts[2]});
    String[] lines = new String[4];
    lines[0] = app.format(bundle, "summary.balance", new String[] {
        ApplicationContext.formatDate(bi.date), amounts[0], ApplicationContext.formatRate(yearly)});
    lines[1] = app.format(bundle, "summary.payment",
        new String[] {years, amounts[1], frequencyName.toLowerCase(), count});
    lines[2] = app.format(bundle, "summary.interest", new String[] {amounts[2]});

    double remaining = LoanTerms.getRemainingTerm(bi.date, account.getStartDateMs(),
        account.getLoanTerm());
    int remainingPeriods = (int) Math.round(remaining * periodsPerYear);
    if (remainingPeriods > 0)
    {
      double saved = schedule(null, bi.date, balance, r, remainingPeriods,
          getPayment(balance, r, remainingPeriods), periodsPerYear) - interest;
      String[] args = {ApplicationContext.formatNumber(remaining), format(saved)};
      message += app.format(bundle, "plan.saved", args);
      lines[3] = app.format(bundle, "summary.saved", args);
    }
    else
    {
      lines = new String[] {lines[0], lines[1], lines[2]};
    }
    return new Object[] {message, Boolean.TRUE, Boolean.TRUE, table, lines};
  }

  /** Computes the plan again from the inputs of the last calculation. */
  final Object[] calculatePlan(ApplicationContext app)
  {
    return calculate(bundle, app, account, targetTerm, frequencyName, periodsPerYear);
  }

  /** Returns the plan table of a result. */
  static final PlanTable getTable(Object[] result)
  {
    return (PlanTable) result[TABLE];
  }

  /** Returns the summary lines of a result. */
  static final String[] getSummaryLines(Object[] result)
  {
    return (String[]) result[LINES];
  }

  /** Returns the HTML summary of a result. */
  static final String getMessage(Object[] result)
  {
    return (String) result[MESSAGE];
  }

  /** Returns true if the plan inputs are enabled. */
  static final boolean isEnabled(Object[] result)
  {
    return ((Boolean) result[ENABLED]).booleanValue();
  }

  /** Returns true if there is a plan to show. */
  static final boolean isPlanButtonEnabled(Object[] result)
  {
    return ((Boolean) result[PLAN_ENABLED]).booleanValue();
  }

  /** A result with a message and no plan. */
  private Object[] refused(ApplicationContext app, String key, PlanTable table)
  {
    return new Object[] {app.format(bundle, "plan." + key, new String[0]), Boolean.TRUE,
        Boolean.FALSE, table, new String[] {app.format(bundle, "summary." + key, new String[0])}};
  }

  /** The payment (to the cent) that pays a balance off in the periods at rate r a period. */
  static double getPayment(double balance, double r, int periods)
  {
    if (r == 0.0)
    {
      return ApplicationContext.roundAmount(balance / periods);
    }
    return ApplicationContext.roundAmount(balance * r / (1.0 - Math.pow(1.0 + r, -periods)));
  }

  /**
   * Runs the payments period by period, adding each to the table if one is
   * given; the last payment clears the balance. Returns the total interest.
   */
  private static double schedule(PlanTable table, long start, double balance, double r,
      int periods, double payment, int periodsPerYear)
  {
    double total = 0.0;
    for (int i = 1; i <= periods && balance > 0.0; i++)
    {
      double interest = ApplicationContext.roundAmount(balance * r);
      double pay = payment;
      if (i == periods || pay > balance + interest)
      {
        pay = ApplicationContext.roundAmount(balance + interest);
      }
      double principal = ApplicationContext.roundAmount(pay - interest);
      balance = ApplicationContext.roundAmount(balance - principal);
      total += interest;
      if (table != null)
      {
        table.addRow(getDate(start, i, periodsPerYear), pay, interest, principal, balance);
      }
    }
    return ApplicationContext.roundAmount(total);
  }

  /** The date of payment i after the start. */
  private static long getDate(long start, int i, int periodsPerYear)
  {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(start);
    if (12 % periodsPerYear == 0)
    {
      c.add(Calendar.MONTH, i * (12 / periodsPerYear));
    }
    else
    {
      c.add(Calendar.DAY_OF_YEAR, i * (364 / periodsPerYear));
    }
    return c.getTimeInMillis();
  }

  private static String format(double amount)
  {
    return ApplicationContext.getAmountFormat().format(amount);
  }
}
