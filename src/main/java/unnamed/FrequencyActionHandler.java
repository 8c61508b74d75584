package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the payout plan panel that another payment frequency was chosen.
 */
final class FrequencyActionHandler implements ActionListener
{
  private final PayoutPlanPanel panel;

  /** Creates the handler of the panel shown in the view. */
  FrequencyActionHandler(PayoutPlanPanel panel, LoanAccountView view)
  {
    this.panel = panel;
  }

  /** Stores a changed frequency. */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    panel.frequencyChanged();
  }
}
