package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the account dialog when the read-only loan term of the payout
 * plan panel is clicked, so that the loan term can be edited.
 */
final class LoanTermMouseHandler extends MouseAdapter
{
  private final LoanAccountView view;

  /** Creates the handler of the panel shown in the view. */
  LoanTermMouseHandler(PayoutPlanPanel panel, LoanAccountView view)
  {
    this.view = view;
  }

  /** Edits the active account through the interest rate panel. */
  @Override
  public final void mouseClicked(MouseEvent e)
  {
    ((LoanInterestRatePanel) view.app.lookup("LTMH mC", "PROP_LIRP_LIRP")).editAccount();
  }
}
