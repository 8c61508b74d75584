/*
 * Forwards the combo box's newly selected item to the owner's change handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// =============================================================
// ComboBoxItemListener
//
// A listener for item events occurring when an item is selected.
// =============================================================
final class ComboBoxItemListener 
   implements ItemListener {
   private ComboBoxPanel owner;
   ComboBoxItemListener(ComboBoxPanel owner) {
      this.owner = owner;
   }
   @Override
   public final void itemStateChanged(ItemEvent e) {
      // A selection change also fires DESELECTED for the previous item, so filtering on SELECTED
      // calls the handler once per change.
      if (e.getStateChange() == ItemEvent.SELECTED) {
         owner.changeHandler.handleSelection(
               owner.comboBox.getSelectedItem());
      }
   }
}
