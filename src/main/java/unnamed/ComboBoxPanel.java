package unnamed;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A label and a combo box whose selections go to a handler.
 */
public final class ComboBoxPanel extends JPanel {

    /** Receives the selected item. */
    interface ChangeHandler {
        /** Called with the selected item. */
        void handleSelection(Object item);
    }

    /** The combo box. */
    final JComboBox comboBox = new JComboBox();
    /** The handler of the selections. */
    final ChangeHandler changeHandler;

    /**
     * @param label the label before the combo box
     * @param changeHandler the handler of the selections
     */
    ComboBoxPanel(String label, ChangeHandler changeHandler) {
        this.changeHandler = changeHandler;
        add(new JLabel(label));
        add(comboBox);
        comboBox.addItemListener(new ComboBoxItemListener(this));
    }
}
