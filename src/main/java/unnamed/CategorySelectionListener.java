/*
 * Keeps a category status panel observing only the bean of the category selected in a list. On
 * each settled selection change it detaches the panel from the old category's bean, reads the new
 * category from the owner at the lowest selected index, attaches it under the same key, and then
 * updates the label.
 */
package unnamed;

import bank.category.Category;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class CategorySelectionListener implements ListSelectionListener {
   private CategoryStatusPanel categoryPanel;
   CategorySelectionListener(CategoryStatusPanel cp) { this.categoryPanel = cp; }
   @Override
   public final void valueChanged(ListSelectionEvent e) {
      // Intermediate events while the selection is still moving are ignored, so observers are
      // re-registered only once per final selection.
      if (e.getValueIsAdjusting()) return;
      ListSelectionModel lsm = (ListSelectionModel)e.getSource();
      // The old category is detached before the field is overwritten; otherwise it would stay
      // registered and keep notifying the panel.
      if (categoryPanel.category != null) {
         categoryPanel.category.getBean().
               removeObserver("BEAN_CTG_COOS", categoryPanel);
      }
      if (lsm.isSelectionEmpty()) {
         categoryPanel.category = null;
      } else {
         int selectedIndex = lsm.getMinSelectionIndex();
         categoryPanel.category = 
               (Category)categoryPanel.owner.getCategoryAt(selectedIndex);
      }
      if (categoryPanel.category != null) {
         categoryPanel.category.getBean().
               addObserver("BEAN_CTG_COOS", categoryPanel);
      }
      categoryPanel.updateLabel();
   }
}
