package unnamed;

import javax.swing.JButton;

/**
 * Switches the optional buttons of the account view's panels.
 */
final class ViewControls
{
  /** Enables or disables a button; a missing (null) button is left alone. */
  final void setButtonEnabled(JButton button, boolean enabled)
  {
    if (button != null)
    {
      button.setEnabled(enabled);
    }
  }
}
