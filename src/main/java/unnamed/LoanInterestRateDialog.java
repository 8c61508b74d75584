package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.StatementUtil;

/** The dialog for editing and adding LoanInterestRate objects. */
public final class LoanInterestRateDialog
    extends FieldDialog
{
  /** Field 1 (left side) - date. */
  private InputField dateField = new InputField(11, 10);
  /** Field 2 - gross rate. */
  InputField grossRateField = new InputField(11);
  /** Field 3 - discount. */
  InputField discountField = new InputField(11);
  /** Field 4 - rate. */
  InputField rateField = new InputField(11);
  /** Field 5 (right side) - penalty rate. */
  private InputField penaltyRateField = new InputField(11);
  /** Field 6 - penalty balance/amount. */
  private InputField penaltyBalanceField = new InputField(11);

  /** This is the main UI. The interest rates are in the center and the
   penalty rates, if shown, on the right. */
  private JPanel contentPanel = new JPanel(new BorderLayout());

  /** The associated loan account. */
  private LoanAccount loanAccount;
  /** The loan interest rate being edited, or null if a new one is being added. */
  private LoanInterestRate editedRate;

  /** Scratch interest rate used to calculate the rate shown in the
   rate field from the gross rate and discount fields. */
  LoanInterestRate calculatedRate = new LoanInterestRate();

  /** Returns "lnn.7". */
  @Override
  public final String getBundleKey()
  {
    return "lnn.7";
  }

  /** Constructs the dialog with the interest rate fields and, for
   non-offset accounts, the penalty rate fields. */
  public LoanInterestRateDialog(ApplicationContext appbean, Frame frame,
      String basetitle, LoanAccount loanaccount)
  {
    super(appbean, frame,
        basetitle + ApplicationContext.getBundleText("lnn.7", "title"));

    loanAccount = loanaccount;

    //
    // interest rate panel
    //

    FormPanel interestRatePane = new FormPanel();
    interestRatePane.setBorder(
        BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Interest Rates"),
                BorderFactory.createEmptyBorder(0, 10, 0, 10)));

    //
    // penalty rate panel - not shown for offset accounts
    //

    FormPanel penaltyPane = new FormPanel();
    penaltyPane.setBorder(
        BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Penalty Rates (Optional)"),
            BorderFactory.createEmptyBorder(0, 10, 0, 10)));

    // attach keyboard focus handler to specific fields

    dateField.addFocusListener(getDateFocusListener());
    // The rate is derived from gross rate and discount by recalculateRate, so users cannot type
    // it.
    rateField.setEditable(false);
    // One listener serves both source fields, so leaving either of them recomputes the rate.
    RateRecalcListener rateListener =
        new RateRecalcListener(this);
    grossRateField.addFocusListener(rateListener);
    discountField.addFocusListener(rateListener);
    penaltyRateField.addFocusListener(getRateFocusListener());
    penaltyBalanceField.addFocusListener(getAmountFocusListener());

    // ready the interest rate panel

    addField(interestRatePane, "lnn.7", "date", dateField);
    addField(interestRatePane, "lnn.7", "gross.rate", grossRateField);
    addField(interestRatePane, "lnn.7", "discount", discountField);
    addField(interestRatePane, "lnn.7", "rate", rateField);
    contentPanel.add(interestRatePane, BorderLayout.CENTER);

    // ready the penalty rate panel for non-offset accounts

    if (!loanAccount.isOffsetAccount())
    {
      // Penalty fields are only laid out for non-offset accounts, but loadRate and saveRate still
      // read and write them in every case.
      penaltyPane.addRow(new JLabel(
          Branding.htmlPrefix() +
          ApplicationContext.getBundleText("lnn.7", "penalty.rate.intro.txt")));
      addField(penaltyPane, "lnn.7", "penalty.rate", penaltyRateField);
      addField(penaltyPane, "lnn.7", "penalty.balance", penaltyBalanceField);
      contentPanel.add(penaltyPane, BorderLayout.EAST);
    }

    // insert UI into the content pane

    setContentPane(contentPanel);
  }

  /** Saves values from screen fields into the referenced
   LoanInterestRate object. Values are converted to internal
   representation. Only valid interest values are stored. */
  public final void saveRate(LoanInterestRate loanRate)
  {
    // Nothing is written unless every field validates; validateFields shows its own warning and
    // focuses the field.
    if (validateFields())
    {
      // Setters run in order, so a parse failure part way leaves the earlier values already stored
      // in loanRate.
      try
      {
        String penaltyRateStr, penaltyBalanceStr;

        loanRate.setDateMs(
            ApplicationContext.getDateFormat().
            parse(dateField.getText()).getTime());

        loanRate.setGrossRate(
            ApplicationContext.getRateFormat().
            parse(grossRateField.getText()).doubleValue());

        // A blank discount is stored as zero.
        loanRate.setDiscount((discountField.getText().equals("") ? 0 :
            ApplicationContext.getRateFormat().
            parse(discountField.getText()).doubleValue()));

        penaltyRateStr = penaltyRateField.getText();
        penaltyBalanceStr = penaltyBalanceField.getText();

        // Blank penalty fields are stored as zero. Validation accepts a penalty rate and start
        // amount only as a pair, so both are set or both are zero.
        loanRate.setPenaltyRate((penaltyRateStr.equals("") ? 0 :
          ApplicationContext.getRateFormat().parse(
              penaltyRateField.getText()).doubleValue()));

        loanRate.setPenaltyRateStartAmount((penaltyBalanceStr.equals("") ? 0 :
          ApplicationContext.getAmountFormat().parse(
              penaltyBalanceField.getText()).doubleValue()));
      }
      catch (ParseException parseException)
      {
        // this is for safety - if fields have already passed muster,
        // parsing should not cause exception
        validateFields(); // this gives user useful feedback
      }
    }
  }

  /** Loads the screen fields from the referenced
   LoanInterestRate object. Values are converted to user-friendly format.
   @param loanRate The loan interest rate object with the desired values
       to load the screen fields with, or null when a new interest rate
       is added, in which case the fields are left unchanged. */
  public final void loadRate(LoanInterestRate loanRate)
  {
    // Kept even when null, so the duplicate date check can tell an edit from a new rate. When
    // editing, the rate's own date does not clash with itself.
    editedRate = loanRate;
    if (loanRate != null)
    {
      try
      {
        // Each field is formatted in its own try block, so one bad value blanks only that field
        // and the others still load.
        dateField.loadText(
            ApplicationContext.getDateFormat().
            format(new Date(loanRate.getDateMs())));
      }
      catch (Exception e)
      {
        dateField.loadText("");
      }
      try
      {
        grossRateField.loadText(
            ApplicationContext.getRateFormat().
            format(loanRate.getGrossRate()));
      }
      catch (Exception e)
      {
        grossRateField.loadText("");
      }
      try
      {
        discountField.loadText(
            ApplicationContext.getRateFormat().
            format(loanRate.getDiscount()));
      }
      catch (Exception e)
      {
        discountField.loadText("");
      }
      try
      {
        // Shows the stored derived rate as it is. It is not recomputed from the two fields loaded
        // above.
        rateField.loadText(
            ApplicationContext.getRateFormat().
            format(loanRate.getRate()));
      }
      catch (Exception e)
      {
        rateField.loadText("");
      }
      try
      {
        penaltyRateField.loadText(
            ApplicationContext.getRateFormat().
            format(loanRate.getPenaltyRate()));
      }
      catch (Exception e)
      {
        penaltyRateField.loadText("");
      }
      try
      {
        penaltyBalanceField.loadText(
            ApplicationContext.getAmountFormat().
            format(loanRate.getPenaltyRateStartAmount()));
      }
      catch (Exception e)
      {
        penaltyBalanceField.loadText("");
      }
    }
  }

  /** Validates fields. Shows a warning and focuses the offending field
   for the first invalid value found.
   @return true if all fields are valid. */
  @Override
  protected final boolean validateFields()
  {
    // Checks run in screen order and stop at the first failure, so the user sees one warning at a
    // time.
    if (dateField.getText().equals(""))
    {
      JOptionPane.showMessageDialog(this,
       ApplicationContext.getBundleText("lnn.7", "dlg.missing.date"),
       ApplicationContext.getBundleText("lnn.7", "dlg.missing.date.title"),
       JOptionPane.WARNING_MESSAGE);
      dateField.requestFocusInWindow();
      return false;
    }
    else
    {
      try
      {
        Date ld = ApplicationContext.parseDate(dateField.getText());
        // The date must not match another rate in this account's list. editedRate is passed so
        // that an edited rate is compared against the others and not against itself.
        if (!StatementUtil.isDateUnique(editedRate, ld.getTime(), loanAccount.getInterestRateList().getList()))
        {
          JOptionPane.showMessageDialog(this,
              ApplicationContext.getBundleText("lnn.7", "dlg.duplicate.date"),
              ApplicationContext.getBundleText("lnn.7", "dlg.duplicate.date.title"),
              JOptionPane.WARNING_MESSAGE);
          dateField.requestFocusInWindow();
          return false;
        }
      }
      catch (ParseException parseException)
      {
        // The expected pattern is shown in brackets when one is set; otherwise an empty string is
        // substituted.
        JOptionPane.showMessageDialog(this,
            resources.format("lnn.7", "dlg.invalid.date", new String[] {
                ApplicationContext.getDatePattern() == null ? "" :
                  "(" + ApplicationContext.getDatePattern() + ")"}),
            ApplicationContext.getBundleText("lnn.7", "dlg.invalid.date.title"),
                JOptionPane.WARNING_MESSAGE);
        dateField.requestFocusInWindow();
        return false;
      }
    }

    if (grossRateField.getText().equals(""))
    {
      JOptionPane.showMessageDialog(this,
       ApplicationContext.getBundleText("lnn.7", "dlg.missing.gross.rate"),
       ApplicationContext.getBundleText("lnn.7", "dlg.missing.gross.rate.title"),
       JOptionPane.WARNING_MESSAGE);
      grossRateField.requestFocusInWindow();
      return false;
    }
    else
    {
      try
      {
        // Parsed only to test validity; the value is discarded.
        ApplicationContext.getRateFormat().parse(grossRateField.getText()).doubleValue();
      }
      catch (ParseException e)
      {
          JOptionPane.showMessageDialog(this,
          ApplicationContext.getBundleText("lnn.7", "dlg.invalid.gross.rate"),
           ApplicationContext.getBundleText("lnn.7", "dlg.invalid.gross.rate.title"),
           JOptionPane.WARNING_MESSAGE);
        grossRateField.requestFocusInWindow();
        return false;
      }
    }

    // Discount is optional; a blank value skips the check.
    if (!discountField.getText().equals(""))
    {
      try
      {
        ApplicationContext.getRateFormat().parse(discountField.getText()).doubleValue();
      }
      catch (ParseException e)
      {
        JOptionPane.showMessageDialog(this,
            ApplicationContext.getBundleText("lnn.7", "dlg.invalid.discount"),
             ApplicationContext.getBundleText("lnn.7", "dlg.invalid.discount.title"),
             JOptionPane.WARNING_MESSAGE);
        discountField.requestFocusInWindow();
        return false;
      }
    }

    // penalty checks do not apply to offset accounts

    if (!loanAccount.isOffsetAccount())
    {
      double penaltyRate, penaltyBalance;
      String penaltyRateStr, penaltyBalanceStr;

      // Zero defaults make blank penalty fields count as no penalty in the pair checks below.
      penaltyRate = 0;
      penaltyBalance = 0;

      penaltyRateStr = penaltyRateField.getText();
      penaltyBalanceStr = penaltyBalanceField.getText();

      if (!penaltyRateStr.equals(""))
      {
        try
        {
          penaltyRate = ApplicationContext.getRateFormat().
              parse(penaltyRateField.getText()).
              doubleValue();
        }
        catch (ParseException e)
        {
          JOptionPane.showMessageDialog(this,
                ApplicationContext.getBundleText("lnn.7", "dlg.invalid.penalty.rate"),
                 ApplicationContext.getBundleText("lnn.7", "dlg.invalid.penalty.rate.title"),
                 JOptionPane.WARNING_MESSAGE);
          penaltyRateField.requestFocusInWindow();
          return false;
        }
      }
      if (!penaltyBalanceStr.equals(""))
      {
        try
        {
          penaltyBalance = ApplicationContext.getAmountFormat().
              parse(penaltyBalanceField.getText()).doubleValue();
          // A negative amount goes to the same warning as unparsable text, by throwing
          // ParseException.
          if (ApplicationContext.isNegative(penaltyBalance))
          {
            // treat negative balance as invalid
            throw new ParseException("negative", 0);
          }
        }
        catch (ParseException e)
        {
          JOptionPane.showMessageDialog(this,
              ApplicationContext.getBundleText("lnn.7", "dlg.invalid.penalty.balance"),
               ApplicationContext.getBundleText("lnn.7", "dlg.invalid.penalty.balance.title"),
               JOptionPane.WARNING_MESSAGE);
          penaltyBalanceField.requestFocusInWindow();
          return false;
        }
      }
      // case 1: penalties are not allowed on a loan with an offset account
      if ((penaltyBalance > 0 || !ApplicationContext.isZero(
              penaltyRate)) &&
              !loanAccount.isOffsetAccount() &&
              loanAccount.getOffsetAccount() != null)
      {
        // This loan is not itself an offset account but has one linked, so any penalty rate or
        // positive start amount is refused.
        JOptionPane.showMessageDialog(this,
            ApplicationContext.getBundleText("lnn.7", "dlg.penalty.with.offset"),
            ApplicationContext.getBundleText("lnn.7", "dlg.penalty.with.offset.title"),
            JOptionPane.WARNING_MESSAGE);
        penaltyRateField.requestFocusInWindow();
        return false;
      }
      // case 2: penalty rate without a balance
      if (!ApplicationContext.isZero(penaltyRate) &&
           ApplicationContext.isZero(penaltyBalance))
      {
        // A nonzero penalty rate needs a nonzero start amount.
        JOptionPane.showMessageDialog(this,
          ApplicationContext.getBundleText("lnn.7", "dlg.missing.penalty.balance"),
           ApplicationContext.getBundleText("lnn.7", "dlg.missing.penalty.balance.title"),
           JOptionPane.WARNING_MESSAGE);
        penaltyBalanceField.requestFocusInWindow();
        return false;
      }
      // case 3: penalty balance without a rate
      if (penaltyBalance > 0 && ApplicationContext.isZero(
          penaltyRate))
      {
        // A positive start amount needs a nonzero rate. Zero for both passes as no penalty.
        JOptionPane.showMessageDialog(this,
          ApplicationContext.getBundleText("lnn.7", "dlg.missing.penalty.rate"),
          ApplicationContext.getBundleText("lnn.7", "dlg.missing.penalty.rate.title"),
          JOptionPane.WARNING_MESSAGE);
        penaltyRateField.requestFocusInWindow();
        return false;
      }
    }

    // tests passed
    return true;
  }

  /** Updates the rate field from the gross rate and discount fields.
   Blank fields count as zero; an unparsable field clears the rate. */
  void recalculateRate()
  {
    double grossRate, discount;

    // Blank counts as zero, so a gross rate with a blank discount computes as a discount of 0.
    if (grossRateField.getText().equals(""))
    {
      grossRate = 0.0;
    }
    else
    {
      try
      {
        grossRate = ApplicationContext.getRateFormat().
            parse(grossRateField.getText()).doubleValue();
      }
      catch (ParseException e)
      {
        // Unparsable input clears the rate, so a stale value is never left on screen.
        rateField.setText("");
        return;
      }
    }
    if (discountField.getText().equals(""))
    {
      discount = 0.0;
    }
    else
    {
      try
      {
        discount = ApplicationContext.getRateFormat().
            parse(discountField.getText()).doubleValue();
      }
      catch (ParseException e)
      {
        rateField.setText("");
        return;
      }
    }
    // calculatedRate is scratch state, reused on every call and never saved. getRate derives the
    // value from these two inputs.
    calculatedRate.setGrossRate(grossRate);
    calculatedRate.setDiscount(discount);
    try
    {
      rateField.setText(
          ApplicationContext.getRateFormat().format(calculatedRate.getRate()));
    }
    catch (Exception e)
    {
      rateField.setText("");
    }
  }
}
