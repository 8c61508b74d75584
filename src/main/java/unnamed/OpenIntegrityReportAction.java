package unnamed;

import java.awt.event.ActionEvent;

/** Opens the Integrity Report window. */
public final class OpenIntegrityReportAction
    extends PanelAction
{
  /** {@inheritDoc} This implementation shows the integrity check
   report, creating it first if needed. */
  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    IntegrityReport intchk;

    intchk = (IntegrityReport) properties.get("PROP_INTCHK_RPT");
    // If the report is missing, the frame controller creates it and the key is read again. If it
    // is still null, nothing is shown.
    if (intchk == null)
    {
      ((MainFrame) properties.get("PROP_FRM_AF")).
          createWindow("PROP_INTCHK_RPT");
      intchk = (IntegrityReport) properties.get("PROP_INTCHK_RPT");
    }

    if (intchk != null)
    {
      intchk.showReport();
    }
  }
}
