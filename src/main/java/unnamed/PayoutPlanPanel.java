package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import lnn.data.account.LoanAccount;

/**
 * Panel showing a payout plan for a loan from a target loan term and
 * a payment frequency.
 */
final class PayoutPlanPanel
    extends AccountSectionPanel
    implements ReportSection, AccountView
{
  // --- Instance variables ---

  /** True if the plan controls are enabled. */
  private boolean editable = true;

  /** Summary of the plan. */
  private JEditorPane summaryPane =
      new JEditorPane("text/html", "<HTML>&nbsp;<BR>&nbsp;");

  /** Target loan term input. */
  InputField targetTermField =
      new InputField(6, 10);

  /** The loan term of the account, read only. */
  final JTextField loanTermField = new JTextField(6);
  /** Frequency combo. */
  JComboBox frequencyCombo =
      new JComboBox(PaymentFrequency.getFrequencyNames());

  /** Last target term text, to detect changes. */
  String lastTargetTerm = "";
  /** Last frequency, to detect changes. */
  String lastFrequency = "";

  private JLabel targetTermLabel;
  private JLabel loanTermLabel;
  private JLabel frequencyLabel;
  private JButton planButton;
  private JButton printButton;

  final LoanAccountView owner;

  /**
   * The constructor specifies the context that is the owner.
   */
  public PayoutPlanPanel(LoanAccountView container)
  {
    super(container);
    this.owner = container;

    setHeading("Be Debt Free Sooner");

    //
    // summary
    //

    constraints.gridx = 0;
    // The summary spans the whole of row 1, above the controls row.
    constraints.gridy = 1;
    constraints.gridwidth = GridBagConstraints.REMAINDER; // fills the rest of the row
    constraints.fill = GridBagConstraints.BOTH;
    summaryPane.setEditable(false);
    summaryPane.setBackground(Color.white);
    summaryPane.setBorder(new EmptyBorder(
        rowGap,
        0,
        (rowGap * 3),
        0));
    add(summaryPane, constraints);

    //
    // row: loan term, target loan term, frequency, plan button, print button
    //

    constraints.insets = new Insets((rowGap << 1), 0, rowGap, 0);
    // constraints is shared and mutated between add calls, so each component takes whatever values
    // are set at that moment. These insets apply to every later control in row 2.
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridwidth = 1;
    constraints.gridx = 0;
    constraints.gridy = 2;
    loanTermLabel = new JLabel("Loan Term ");
    add(loanTermLabel, constraints);
    constraints.gridx = 1;
    loanTermField.setEditable(false);
    add(loanTermField, constraints);

    // mouse handler for the read-only loan term field
    loanTermField.addMouseListener(new LoanTermMouseHandler(this, container));

    constraints.gridx = 2;
    targetTermLabel = new JLabel("Target Loan Term ");
    targetTermLabel.setBorder(new EmptyBorder(
        0,
        columnGap + 5,
        0,
        0));
    add(targetTermLabel, constraints);
    constraints.gridx = 3;
    add(targetTermField, constraints);
    // Seeded from the initial text, so a focus loss without an edit is not treated as a change.
    lastTargetTerm = targetTermField.getText();

    constraints.gridx = 4;
    frequencyLabel = new JLabel("Frequency ");
    frequencyLabel.setBorder(new EmptyBorder(
        0,
        columnGap + 5,
        0,
        0));
    add(frequencyLabel, constraints);
    constraints.gridx = 5;
    add(frequencyCombo, constraints);
    // Seeded from the initial selection, for the same reason as lastTargetTerm.
    lastFrequency = (String) frequencyCombo.getSelectedItem();

    // The plan button is optional, so columns are counted. With it, the print spacer and button
    // take columns 8 and 9; without it, they take 6 and 7.
    int icol = 6;
    planButton = PlanButtonFactory.createPlanButton(container.app, this);
    if (planButton != null)
    {
      // Starts disabled; refreshResults enables it according to the computed result.
      container.controls.setButtonEnabled(planButton, false);
      planButton.setBackground(Color.white);
      constraints.gridx = icol++;
      JLabel lblplan = new JLabel(" ");
      lblplan.setBorder(new EmptyBorder(
          0,
          columnGap,
          0,
          0));
      add(lblplan, constraints);
      constraints.gridx = icol++;
      add(planButton, constraints);
    }

    constraints.gridx = icol++;
    JLabel lblprint = new JLabel(" ");
    lblprint.setBorder(new EmptyBorder(
        0,
        columnGap,
        0,
        0));
    add(lblprint, constraints);
    constraints.gridx = icol;
    printButton = container.app.createPrintButton(this, false);
    printButton.setBackground(Color.white);
    add(printButton, constraints);

    //
    // event handlers
    //

    TargetTermFocusHandler targetTermHandler = new TargetTermFocusHandler(this, container);
    targetTermField.addFocusListener(targetTermHandler);
    targetTermField.addFocusListener(FocusHandlers.getDefaultFocusHandler());
    frequencyCombo.addActionListener(
        new FrequencyActionHandler(this, container));
  }

  /***********************
   * REPORT METHODS *
   ***********************/

  @Override
  public final String getBundleTitle()
  {
    return ApplicationContext.getModuleTitle("lnn.18");
  }

  @Override
  public final boolean isAvailable()
  {
    return owner.app.isFeatureEnabled("lnn.18");
  }

  /**
   * Returns the default selection.
   */
  @Override
  public final Boolean getDefaultSelection()
  {
    return BundleFlags.DEFAULT;
  }

  /** Returns the panel id. */
  @Override
  public final int getPanelId()
  {
    return 22;
  }

  /** Returns a reference to the application frame. */
  @Override
  public final Frame getFrame()
  {
    return (MainFrame) owner.app.get("PROP_FRM_AF");
  }

  /** Instantiates the class named aai by reflection. */
  @Override
  public final Object createPlanInstance()
  {
    try
    {
      // The class is loaded by name; any failure, including a missing class, is wrapped in an
      // unchecked error.
      return Class.forName("aai").newInstance();
    }
    catch (Exception e)
    {
      throw ErrorFactory.wrap("LSP gCM", e);
    }
  }

  /** Returns the computed payout plan table. */
  @Override
  public final PlanTable getResultTable()
  {
    Object[] result;
    PayoutPlanner engine;
    ApplicationContext app;

    // The plan is computed afresh on each call; getSummaryLines repeats the same computation.
    engine = owner.planner;
    app = owner.app;
    result =
        engine.calculatePlan(app);

    return PayoutPlanner.getTable(result);
  }

  /**
   * Returns the string to describe the plan table.
   */
  @Override
  public final String getPlanTitle()
  {
    return "Your Payout Plan";
  }

  /**
   * Returns the summary lines of the computed payout plan.
   */
  @Override
  public final String[] getSummaryLines()
  {
    Object[] result;
    PayoutPlanner engine;
    ApplicationContext app;

    engine = owner.planner;
    app = owner.app;
    result =
        engine.calculatePlan(app);

    return PayoutPlanner.getSummaryLines(result);
  }

  /**
   * Returns the summary title.
   */
  @Override
  public final String getSummaryTitle()
  {
    return "Summary Payout Plan";
  }

  /*******************************************************************
   * UTILITIES * *
   *******************************************************************/

  /**
   * Parses the entered target loan term, or returns zero if it is
   * invalid, not positive or above 99.
   */
  final double readTargetTerm()
  {
    double d;

    try
    {
      d =
          ApplicationContext.parseNumber(
              targetTermField.getText());
      // Valid range is above 0 and up to 99; zero signals an invalid term. For example "99" gives
      // 99, while "100", "0" and "-5" all give 0.
      if (d <= 0.0 ||
          d > 99.0)
      {
        d = 0.0;
      }
    }
    catch (ParseException e)
    {
      d = 0.0;
    }
    return d;
  }

  /**
   * Reads the selected payment periods per year, or returns zero if it
   * is not positive.
   */
  final int readFrequency()
  {
    int i;
    i = PaymentFrequency.getPeriodsPerYear(
            (String) frequencyCombo.getSelectedItem());
    // Zero signals that the selected name has no valid periods per year.
    if (i <= 0)
    {
      i = 0;
    }
    return i;
  }

  /** Recomputes the plan and refreshes the summary and controls. */
  final void refreshResults()
  {
    Object[] result;
    double targetTerm;
    int frequency;

    // parse parms

    targetTerm = readTargetTerm();
    frequency = readFrequency();

    // compute the plan

    result =
        owner.planner.calculate(
            "lnn.18",
            owner.app,
            account,
            targetTerm,
            (String) frequencyCombo.getSelectedItem(),
            frequency);

    // extract stuff

    summaryPane.setText(PayoutPlanner.getMessage(result));
    // When the result disables the plan, every input is greyed out. The plan button follows its
    // own flag from the result.
    editable = PayoutPlanner.isEnabled(result);

    //
    // enable/disable the page
    //

    summaryPane.setEnabled(editable);
    loanTermField.setEnabled(editable);
    loanTermLabel.setEnabled(editable);
    targetTermField.setEnabled(editable);
    targetTermLabel.setEnabled(editable);
    frequencyCombo.setEnabled(editable);
    frequencyLabel.setEnabled(editable);
    owner.controls.setButtonEnabled(
        planButton,
        PayoutPlanner.isPlanButtonEnabled(result));
  }

  /*******************************************************************
   * UI DATA TRANSFORMERS * *
   *******************************************************************/

  /**
   * Loads the ui fields from the account and recomputes the plan.
   */
  private void loadFromAccount()
  {
    String detailTargetTerm,
        detailFrequency,
        detailLoanTerm;

    // Blank when there is no account or the term is not positive.
    detailLoanTerm = "";
    if (account != null &&
         account.getLoanTerm() >
        0.0)
    {
      detailLoanTerm =
          ApplicationContext.formatNumber(account.getLoanTerm());
    }
    detailTargetTerm = "";
    if (account != null &&
         account.getTargetLoanTerm() >
        0.0)
    {
      detailTargetTerm =
          ApplicationContext.formatNumber(account.getTargetLoanTerm());
    }
    // Falls back to the default name when there is no account or the stored periods per year have
    // no name.
    detailFrequency = null;
    if (account != null)
    {
      detailFrequency =
          PaymentFrequency.getFrequencyName(
              account.getPaymentPeriodsPerYear());
    }
    if (detailFrequency == null)
    {
      detailFrequency =
          PaymentFrequency.getDefaultFrequencyName();
    }
    // The last values are set before the fields are loaded, so change handlers fired by the load
    // see no change and store nothing.
    lastTargetTerm = detailTargetTerm;
    lastFrequency = detailFrequency;
    loanTermField.setText(detailLoanTerm);
    targetTermField.loadText(detailTargetTerm);
    frequencyCombo.setSelectedItem(
        detailFrequency);

    // calculate

    refreshResults();
  }

  /**
   * Stores a changed target loan term in the account, or only refreshes
   * the results if the parsed value is unchanged.
   */
  void targetTermChanged()
  {
    // Raw text is compared first, then the parsed value. For example, "10" edited to "10.0" parses
    // to the same 10, so it only refreshes. Invalid text parses to 0, which matches a stored 0.
    if (!lastTargetTerm.equals(targetTermField.getText()))
    {
      lastTargetTerm = targetTermField.getText();
      double targetTerm = readTargetTerm();
      if (targetTerm == account.getTargetLoanTerm())
      {
        refreshResults();
        return;
      }
      // A real change is stored and the monitor notified; this method does not refresh the panel
      // itself.
      account.setTargetLoanTerm(targetTerm);
      account.getMonitor().notifyChanged();
    }
  }

  /**
   * Stores a changed payment frequency in the account, or only refreshes
   * the results if the periods per year are unchanged.
   */
  void frequencyChanged()
  {
    // The selected item is compared as text. Two names with the same periods per year only
    // refresh.
    if (!lastFrequency.equals(frequencyCombo.getSelectedItem()))
    {
      lastFrequency = (String) frequencyCombo.getSelectedItem();
      int frequency = readFrequency();
      if (frequency == account.getPaymentPeriodsPerYear())
      {
        refreshResults();
        return;
      }
      account.setPaymentPeriodsPerYear(frequency);
      account.getMonitor().notifyChanged();
    }
  }

  /****************************************************************
   * INTERFACE METHODS * *
   ****************************************************************/

  /**
   * Associates the panel with an account and displays it afresh.
   */
  @Override
  public final void setAccount(AccountBean account)
  {
    // copy the new reference, reload the account & calculate

    this.account = (LoanAccount) account;
    // The cast above requires a LoanAccount; null passes the cast, and loadFromAccount then shows
    // blank fields.
    loadFromAccount();
  }

  @Override
  public final void refreshIfVisible()
  {
    // do nothing if not visible

    if (!isVisible())
    {
      return;
    }

    // A visible panel reloads only when the owner reports that a refresh is needed.
    if (owner.isRefreshNeeded())
    {
      loadFromAccount();
    }
  }
}
