package unnamed;

import javax.swing.JPanel;

/**
 * One tab of a WizardDialog.
 */
public abstract class DialogTab extends JPanel {

    /** Sets the tab's controls from its model again, after the model changed. */
    public abstract void reset();
}
