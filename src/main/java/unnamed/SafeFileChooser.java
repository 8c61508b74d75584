/*
 * A JFileChooser that recovers when installing the Windows file chooser UI throws a
 * NullPointerException, by clearing that UI and installing the Metal one; the same exception from
 * any other UI is rethrown.
 */
package unnamed;

import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

final class SafeFileChooser
    extends JFileChooser
{

  /** Falls back to the Metal UI when the Windows file chooser UI fails
   with a NullPointerException. */
  @Override
  protected final void setUI(ComponentUI ui)
  {
    try
    {
      super.setUI(ui);
    }
    catch (NullPointerException e)
    {
      if (ui.getClass().getName().equals("com.sun.java.swing.plaf.windows.WindowsFileChooserUI"))
      {
        try
        {
          super.setUI(null);
        }
        catch (NullPointerException nullPointerException)
        {
          // If clearing the failed UI also throws, the inherited ui field is nulled directly
          // before the Metal UI is set.
          this.ui = null;
        }
        super.setUI(new MetalFileChooserUI(this));
        return;
      }
      throw e;
    }
  }

  public SafeFileChooser()
  {
  }

  public SafeFileChooser(String currentDirectoryPath)
  {
    super(currentDirectoryPath);
  }
}
