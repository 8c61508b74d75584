package unnamed;

import java.awt.event.ActionEvent;

/** Action to open the Tax Plan window. */
public final class OpenTaxPlanAction
    extends PanelAction
{
  /** {@inheritDoc} This implementation opens the TP window, if present. */
  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    TaxPlanWindow tp;

    tp = (TaxPlanWindow) properties.get("PROP_TP_TP");
    // Not created on demand; nothing happens if the window is missing.
    if (tp != null)
    {
      tp.showWindow();
    }
  }
}
