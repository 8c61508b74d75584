/*
 * Forwards every Swing action event to the stored CommandTarget by calling its execute; the event
 * itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * An ActionListener that forwards actions to a callback.
 */
final class DelegatingActionListener
    implements ActionListener
{
  private CommandTarget callback;

  DelegatingActionListener(CommandTarget callback)
  {
    this.callback = callback;
  }

  @Override
  public final void actionPerformed(ActionEvent ae)
  {
    callback.execute();
  }
}
