/*
 * Category table panel with a fixed 200 by 200 size that builds its rows with CategoryTableData
 * and its sorting with CategoryTableModel. It fetches its model controller from the application
 * context and registers a ViewUpdateObserver on it. When notified, it reloads any parent category
 * panel registered in the context.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTable;

import bank.category.ParentCategoryModelController;

public final class ParentCategoryTablePanel 
   extends CategoryTablePanel {
   private ParentCategoryModelController model;
   public ParentCategoryTablePanel(ApplicationContext app, 
         Object recordView, 
         Object beanModelController) {
      super(app, recordView, null);
      // The controller comes from the application context, not from the constructor argument,
      // which is not passed to the superclass.
      model =
         (ParentCategoryModelController)app.get("PROP_20_PCTGL_DMC_NM");
      model.addObserver(new ViewUpdateObserver(this));
   }
   @Override
   public final TableData createTableData(Object recordView, JTable table) {
      return new CategoryTableData(this, recordView, table);
   }
   @Override
   protected final TableComparator createComparator() {
      return new CategoryTableModel(this);
   }
   @Override
   public final Dimension getMinimumSize() {
      return new Dimension(200, 200);
   }
   @Override
   public final Dimension getPreferredSize() {
      return new Dimension(200, 200);
   }
   @Override
   public final String toString() { return "ParentCategoryTablePanel"; }
   @Override
   protected final void notifyParentCategoryPanel() {
      // Reload the parent category panel if one is registered
      ParentCategoryPanel parentCategoryPanel = 
         (ParentCategoryPanel)app.get("PROP_PARENT_CATEGORY_PANEL");
      // When no parent category panel is registered, the notification does nothing.
      if (parentCategoryPanel != null) {
         parentCategoryPanel.reload();
      }
   }
}
