package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

/**
 * The focus handlers shared by input fields.
 */
final class FocusHandlers
{
  /** Selects the whole text of a field when it gains the focus. */
  private static final FocusListener DEFAULT = new FocusAdapter()
  {
    @Override
    public void focusGained(FocusEvent e)
    {
      if (e.getComponent() instanceof JTextComponent)
      {
        ((JTextComponent) e.getComponent()).selectAll();
      }
    }
  };

  private FocusHandlers()
  {
  }

  /** Returns the default focus handler of input fields. */
  static final FocusListener getDefaultFocusHandler()
  {
    return DEFAULT;
  }
}
