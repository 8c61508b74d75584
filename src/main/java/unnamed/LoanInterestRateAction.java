/*
 * Opens account editing on the loan interest rate panel held in the application context, if one is
 * registered.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class LoanInterestRateAction extends PanelAction {
   @Override
   public final void actionPerformed(ActionEvent e) {
      LoanInterestRatePanel lirp = 
            (LoanInterestRatePanel)app.get("PROP_LIRP_LIRP");
      if (lirp != null) lirp.editAccount();
   }
}
