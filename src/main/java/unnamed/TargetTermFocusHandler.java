package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Tells the payout plan panel that its target term field lost the focus.
 */
final class TargetTermFocusHandler extends FocusAdapter
{
  private final PayoutPlanPanel panel;

  /** Creates the handler of the panel shown in the view. */
  TargetTermFocusHandler(PayoutPlanPanel panel, LoanAccountView view)
  {
    this.panel = panel;
  }

  /** Stores a changed target term. */
  @Override
  public final void focusLost(FocusEvent e)
  {
    panel.targetTermChanged();
  }
}
