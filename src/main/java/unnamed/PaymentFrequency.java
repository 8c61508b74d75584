package unnamed;

/**
 * The payment frequencies of a loan: their names and payment periods per
 * year.
 */
final class PaymentFrequency
{
  /** The frequency names. */
  private static final String[] NAMES =
      {"Weekly", "Fortnightly", "Monthly", "Quarterly", "Yearly"};

  /** The payment periods per year of each name. */
  private static final int[] PERIODS = {52, 26, 12, 4, 1};

  private PaymentFrequency()
  {
  }

  /** Returns the frequency names. */
  static final String[] getFrequencyNames()
  {
    return NAMES.clone();
  }

  /** Returns the periods per year of a name, or 0 for an unknown name. */
  static final int getPeriodsPerYear(String name)
  {
    for (int i = 0; i < NAMES.length; i++)
    {
      if (NAMES[i].equals(name))
      {
        return PERIODS[i];
      }
    }
    return 0;
  }

  /** Returns the name of the periods per year, or null when none has it. */
  static final String getFrequencyName(int periods)
  {
    for (int i = 0; i < PERIODS.length; i++)
    {
      if (PERIODS[i] == periods)
      {
        return NAMES[i];
      }
    }
    return null;
  }

  /** Returns the default frequency name. */
  static final String getDefaultFrequencyName()
  {
    return "Monthly";
  }
}
