package unnamed;

import java.awt.event.ActionEvent;

/** Action to open the Parent Category panel. */
public final class OpenParentCategoryAction
    extends PanelAction
{
  /** {@inheritDoc} This implementation opens the
   ParentCategoryPanel, if present. */
  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    ParentCategoryPanel cpc = (ParentCategoryPanel) properties.get("PROP_PARENT_CATEGORY_PANEL");
    // Never created here; nothing happens if the panel is not registered.
    if (cpc != null)
    {
      cpc.showPanel();
    }
  }
}
