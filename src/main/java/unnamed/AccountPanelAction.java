/*
 * Activates the account panel held in the application context, if one is registered.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class AccountPanelAction extends PanelAction {
   @Override
   public final void actionPerformed(ActionEvent e) {
      AccountPanel ap = (AccountPanel)app.get("PROP_AP_AP");
      if (ap != null) ap.activate();
   }
}
