package unnamed;

import java.awt.event.ActionEvent;

/** Action to show the AMD window. */
public final class OpenAmdAction
    extends PanelAction
{
  /** {@inheritDoc} This implementation shows the AMD window,
   creating it first if needed. */
  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    AmdWindow amd;

    amd = (AmdWindow) properties.get("PROP_AMD_AMD");
    // If the window is missing, the frame controller is asked to create it, then the key is read
    // again. If it is still null, nothing is shown.
    if (amd == null)
    {
      ((MainFrame) properties.get("PROP_FRM_AF")).
          createWindow("PROP_AMD_AMD");
      amd = (AmdWindow) properties.get("PROP_AMD_AMD");
    }

    if (amd != null)
    {
      amd.show();
    }
  }
}
