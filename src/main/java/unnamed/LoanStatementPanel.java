/*
 * Swing panel that shows the statements of the selected loan account in a table, below a header
 * and a toolbar, and runs add, edit, split, merge and delete on them. Each change edits the
 * account's statements, fires a change notification, refreshes the table and reapplies the
 * account's interest rates across the whole statement list. The selected account comes from an
 * AccountSelector created at the end of the constructor. An observer for the account's name key is
 * built in createObserver and must exist before addObserver registers it. Statement change events
 * reach the table unless suppressRefresh is set.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Observer;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanStatement;
import lnn.data.account.StatementUtil;

public final class LoanStatementPanel extends JPanel implements SelectionListener, PanelContent, StatementListener {
   
   /**
    * The table, header and toolbar are built before the account selector exists, so the
    * refreshHeader call here sees no account and shows only the header label.
    */
   public LoanStatementPanel(ApplicationContext app) {
      super();
      this.app = app;
      statementTablePanel = new StatementTablePanel(app, null, null);
      headerLabel = new JLabel();
      headerLabel.setIcon(this.app.getIcon("ViewLoanStatement24.gif"));
      Font hf = headerLabel.getFont();
      // The title font is the default size scaled by the user setting and truncated to an int. For
      // example, 12 × 1.5 gives 18.
      headerLabel.setFont(new Font(hf.getName(), Font.BOLD, (int)(hf.getSize() * this.app.getNumber("user.title.size"))));
      refreshHeader();

      TableMouseListener listener;
      {
         AccountProperties acctProps = (AccountProperties)this.app.get("PROP_MSCA_LAMS");
         // F2 pressed anywhere inside this panel triggers the edit action supplied by the account
         // properties.
         InputMap kmap = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
         kmap.put(KeyStroke.getKeyStroke("F2"), "editStatement");
         ActionMap amap = this.getActionMap();
         amap.put("editStatement", acctProps.getAction("LAMS_LSEA"));
         
         final JToolBar toolbar = acctProps.getToolBar();
         listener = acctProps.getMouseListener();

         // The same listener goes on both the statement table and its footer table, so clicks on
         // either are handled the same way.
         statementTablePanel.getTable().addMouseListener(listener);
         statementTablePanel.getFooterTable().addMouseListener(listener);
         
         StatementToolBarPanel topPanel = new StatementToolBarPanel(headerLabel, toolbar);
         this.setLayout(new BorderLayout());
         this.add(topPanel, BorderLayout.NORTH);
         this.add(statementTablePanel, BorderLayout.CENTER);
      }
      
      // The selector and interest rate source are created last; until then getSelectedAccount
      // returns null.
      accountSource = new AccountSelector(this.app, this);
      accountSource.init();
      
      interestRateSource = new InterestRateSource(this.app, this);
      interestRateSource.load();

   }
   
   @Override
   protected final boolean processKeyBinding(KeyStroke k, KeyEvent e, int c, boolean p) {
      // A keystroke with no binding in this panel's map for the given condition reports unhandled,
      // so it is left for other handlers.
      Object binding = getInputMap(c).get(k);
      if (binding == null) return false;
      return super.processKeyBinding(k, e, c, p);
   }
   
   /**
    * Add method.
    */
   public final void addStatement() {
         
         // The add dialog gets a null date range plus the account's last statement, whereas edit
         // passes the selected statement's range.
         LoanAccount acct = getSelectedAccount();
         // Nothing is added without a selected account.
         if (acct == null) return;
         LoanStatement lastStatement = acct.getLastStatement();

         StatementEditDialog stmtDlg = new StatementEditDialog(app, 
               (MainFrame)app.get("PROP_FRM_AF"),
               ApplicationContext.getLabel("entry.dlg.add.mode"), 
               null, lastStatement, acct);

         stmtDlg.show();
         
         // Statement generated - add to account and flush
         if (!stmtDlg.isCancelled()) {
            LoanStatement ls = new LoanStatement();
            stmtDlg.fillStatement(ls);
            // The new statement joins the account's list, and the list monitor fires before the
            // table shows the statement.
            acct.addStatement(ls);
            acct.getStatementList().getMonitor().fireChanged();
            statementTablePanel.updateStatement(ls);
            // Rates are reapplied across every statement of the account, not only the new one,
            // because the list has changed.
            StatementUtil.applyInterestRates(
                  acct.getInterestRateList().getList(),
                  acct.getStatementList().getList());
            // The refresh task is queued on the event dispatch thread and runs after the current
            // event has finished.
            SwingUtilities.invokeLater(new StatementRefreshTask(this));
         }
   }
   
   /**
    * Edit method.
    */
   public final void editStatement() {
      // Edit works on the single selected row; when no statement is found there, the method ends
      // before any dialog opens.
      int selectedRow = statementTablePanel.getSelectedRow();
      LoanAccount acct = getSelectedAccount();
      LoanStatement selectedStatement = (LoanStatement)statementTablePanel.getStatementAt(selectedRow);
      
      if (selectedStatement == null) return;
      
      StatementEditDialog stmtDlg = new StatementEditDialog(app, 
            (MainFrame)app.get("PROP_FRM_AF"),
            ApplicationContext.getLabel("entry.dlg.edit.mode"), 
            PeriodUtils.getDateRange(selectedStatement), acct);
      stmtDlg.setStatement(selectedStatement);
      stmtDlg.show();

      // On confirm, the dialog writes into the existing statement object, so list membership is
      // unchanged and only the statement's own monitor fires.
      if (!stmtDlg.isCancelled()) {
         // Fill statement and flush
         stmtDlg.fillStatement(selectedStatement);

         // Rates are reapplied before fireChanged, so listeners are notified after both the dialog
         // values and the rate pass have been applied.
         StatementUtil.applyInterestRates(
               acct.getInterestRateList().getList(),
               acct.getStatementList().getList());
         selectedStatement.getMonitor().fireChanged();
         
         statementTablePanel.updateStatement(selectedStatement);
      }
   }
   
   /**
    * Split method.
    */
   public final void splitStatement() {
      LoanAccount acct = getSelectedAccount();

      // More than one selected row is refused with a warning, because a split works on one period.
      int numSelections = statementTablePanel.getSelectionCount();
      if (numSelections > 1) {
         // Too many selections
         JOptionPane.showMessageDialog(
               (MainFrame)app.get("PROP_FRM_AF"),
               ApplicationContext.getLabel("lnn.2", "dlg.split.too.many"),
               ApplicationContext.getLabel("lnn.2", "dlg.split.too.many.title"),
               JOptionPane.WARNING_MESSAGE);
         return;
      }
      
      int selectedRow = statementTablePanel.getSelectedRow();
      LoanStatement selectedStatement = (LoanStatement) 
            statementTablePanel.getStatementAt(selectedRow);
      if (selectedStatement == null) return;
      
      // A period must span more than one day. For example, start and end 1 day apart gives 1 and
      // is refused; 2 days apart passes.
      if (DateUtil.daysBetween(selectedStatement.getStartDateMs(), 
            selectedStatement.getEndDateMs()) <= 1) {
         // Not enough days
         JOptionPane.showMessageDialog(
               (MainFrame)app.get("PROP_FRM_AF"),
               ApplicationContext.getLabel("lnn.2", "dlg.split.one.day"),
               ApplicationContext.getLabel("lnn.2", "dlg.split.one.day.title"),
               JOptionPane.WARNING_MESSAGE);
         return;
      }

      SplitPeriodDialog splitDlg = 
         new SplitPeriodDialog(app, 
               (MainFrame)app.get("PROP_FRM_AF"),
               acct);

      splitDlg.setStatementEvents(selectedStatement);
      splitDlg.show();
      
      Date splitDate;
      // getSplitDate is read only when the dialog was not cancelled, and a null date skips the
      // split.
      if (!splitDlg.isCancelled() && 
            ((splitDate = splitDlg.getSplitDate()) != null)) {
         LoanStatement a = new LoanStatement();
         LoanStatement b = new LoanStatement();
         // splitPeriod fills a and b from the original at the split time in milliseconds; only
         // when it returns true is the original replaced.
         if (PeriodUtils.splitPeriod(
               selectedStatement, splitDate.getTime(), a, b)) {
            // Delete original and add two new ones  
            acct.deleteStatement(selectedStatement);
            acct.addStatement(a);
            acct.addStatement(b);
            acct.getStatementList().getMonitor().fireChanged();
            // The table is refreshed at the row index captured before the split.
            statementTablePanel.refreshRow(selectedRow);
            StatementUtil.applyInterestRates(
                  acct.getInterestRateList().getList(),
                  acct.getStatementList().getList());
         }
      }
   }
   
   /**
    * Merge method.
    */
   public final void mergeStatements() {
      LoanAccount acct = getSelectedAccount();
      int selectedRow = statementTablePanel.getSelectedRow();
      
      int numSelections = statementTablePanel.getSelectionCount();
      // At least two rows must be selected, because merging a single period is refused.
      if (numSelections <= 1) {
         // Too few selections
         JOptionPane.showMessageDialog(
               (MainFrame)app.get("PROP_FRM_AF"),
               ApplicationContext.getLabel("lnn.2", "dlg.merge.too.few"),
               ApplicationContext.getLabel("lnn.2", "dlg.merge.too.few.title"),
               JOptionPane.WARNING_MESSAGE);
         return;
      }
      
      int[] selectedRows = statementTablePanel.getSelectedRows();
      ArrayList selectedStatements = new ArrayList();
      if (selectedRows.length > 0) {
         for (int r = 0; r < selectedRows.length; r++) {
            selectedStatements.add(
                  statementTablePanel.getStatementAt(selectedRows[r]));
         }
      }
      
      // The selected statements must form a consecutive run for this account; otherwise a warning
      // is shown and nothing changes.
      if (!PeriodUtils.isContiguous(selectedStatements, acct)) {
         JOptionPane.showMessageDialog(
               (MainFrame)app.get("PROP_FRM_AF"),
               ApplicationContext.getLabel("lnn.2", "dlg.merge.consecutive"),
               ApplicationContext.getLabel("lnn.2", "dlg.merge.consecutive.title"),
               JOptionPane.WARNING_MESSAGE);
         return;
      }
      
      // The confirmation message includes the number of selected statements.
      int mergeConfirm = JOptionPane.showConfirmDialog(
            (MainFrame)app.get("PROP_FRM_AF"),
            app.formatLabel("lnn.2", 
                  "dlg.confirm.merge", new String[] { String.valueOf(numSelections) }),
            ApplicationContext.getLabel("lnn.2", "dlg.confirm.merge.title"),
            JOptionPane.YES_NO_OPTION);
      if (mergeConfirm == JOptionPane.YES_OPTION) {
         LoanStatement mergedStatement = new LoanStatement();
         // mergePeriods fills mergedStatement; when it returns false, none of the originals are
         // deleted.
         if (PeriodUtils.mergePeriods(acct, selectedStatements, mergedStatement)) {
            // All originals are removed before the merged statement is added, so the list never
            // holds both.
            Iterator i = selectedStatements.iterator();
            while (i.hasNext()) {
               acct.deleteStatement((LoanStatement)i.next());
            }
            acct.addStatement(mergedStatement);
            acct.getStatementList().getMonitor().fireChanged();
            statementTablePanel.refreshRow(selectedRow);
            StatementUtil.applyInterestRates(
                  acct.getInterestRateList().getList(), 
                  acct.getStatementList().getList());
         }
      }
   }
   
   /**
    * Delete method.
    */
   public final void deleteStatements() {
      int numSelections = statementTablePanel.getSelectionCount();
      // With no selection, the method returns without showing a dialog.
      if (numSelections <= 0) return;

      // numStatements counts every selected row, including rows with no statement.
      // numScheduledTransactions sums the bulk-delete event counts of the non-null ones. For
      // example, statements with 2 and 3 events give 5 and the plural "transactions".
      int numStatements = 0;
      int numScheduledTransactions = 0;
      
      int[] selectedRows = statementTablePanel.getSelectedRows();
      ArrayList selectedStatements = new ArrayList();
      if (selectedRows.length > 0) {
         for (int r = 0; r < selectedRows.length; r++) {
            selectedStatements.add(
                  statementTablePanel.getStatementAt(selectedRows[r]));
            numStatements++;
            if ((statementTablePanel.getStatementAt(selectedRows[r])) != null) {
               numScheduledTransactions +=
                  ((StatementEvents)(statementTablePanel.getStatementAt(selectedRows[r]))).
                  getNumOfEventsForBulkDelete();
            }
         }
      }
      
      if (numStatements > 0) {
         int selectedRow = statementTablePanel.getSelectedRow();
         int deleteConfirm;
         // The multiple-item confirmation is used when more than one row is selected or when the
         // selected row has no statement; otherwise the single statement is named in the message.
         if (!(numStatements == 1) || 
               (statementTablePanel.getStatementAt(selectedRow)) == null) {
            String scheduledMessage = "";
            // With no scheduled transactions, the extra text stays empty and the message carries
            // only the statement count.
            if (numScheduledTransactions > 0) {
               scheduledMessage = app.formatLabel("lnn.2", 
                     "dlg.confirm.delete.multiple.transactions", 
                     new String[] { String.valueOf(numScheduledTransactions),
                     PluralText.pluralize("transaction", "transactions", 
                     numScheduledTransactions) });
            }
            deleteConfirm = JOptionPane.showConfirmDialog(
                  (MainFrame)app.get("PROP_FRM_AF"),
                  app.formatLabel("lnn.2", "dlg.confirm.delete.multiple", new String[] {
                        String.valueOf(numStatements), scheduledMessage}),
                  ApplicationContext.getLabel("lnn.2", "dlg.confirm.delete.multiple.title"),
                  JOptionPane.YES_NO_OPTION);
         } else {
            LoanStatement selectedStatement = (LoanStatement) 
                  statementTablePanel.getStatementAt(selectedRow);
            deleteConfirm = JOptionPane.showConfirmDialog(
                  (MainFrame)app.get("PROP_FRM_AF"),
                  app.formatLabel("lnn.2", 
                        "dlg.confirm.delete.one", new String[] { selectedStatement.toString() }),
                  ApplicationContext.getLabel("lnn.2", "dlg.confirm.delete.one.title"),
                  JOptionPane.YES_NO_OPTION);
         }
         if (deleteConfirm == JOptionPane.YES_OPTION) {
            // The account is looked up only after the user confirms, and each collected statement
            // is deleted before the single list notification fires.
            LoanAccount acct = getSelectedAccount();
            Iterator i = selectedStatements.iterator();
            while (i.hasNext()) {
               acct.deleteStatement((LoanStatement)i.next());
            }
            acct.getStatementList().getMonitor().fireChanged();
            statementTablePanel.refreshRow(selectedRow);
            StatementUtil.applyInterestRates(
                  acct.getInterestRateList().getList(), 
                  acct.getStatementList().getList());
         }
      }
   }

   /**
    * With no account selected, the header shows only the label text.
    */
   final void refreshHeader() {
      LoanAccount a = getSelectedAccount();
      String name = "";
      if (a == null) {
         name = "";
      } else {
         name = a.getDisplayName();
      }
      headerLabel.setText( ApplicationContext.getLabel("lnn.2", "header") + name );
   }

   @Override
   public final String toString() { return "LoanStatementPanel"; }

   private LoanAccount getSelectedAccount() {
      // This returns null during construction, before the selector has been created.
      if (accountSource == null) return null;
      return (LoanAccount)accountSource.getSelectedAccount();
   }
   
   @Override
   public final void createObserver() {
      // This must run before addObserver or removeObserver, which pass this field to the account's
      // monitor.
      accountObserver = new AccountChangeListener(this);
   }
   
   @Override
   public final void addObserver(AccountBean account) {
      ((LoanAccount)account).getMonitor().addObserver("ACCOUNT_NAME", accountObserver);
   }

   @Override
   public final void removeObserver(AccountBean account) {
      ((LoanAccount)account).getMonitor().removeObserver("ACCOUNT_NAME", accountObserver);
   }
   
   @Override
   public final void refreshForAccount(AccountBean account) {
      // The header is refreshed first, then the table is rebound to the new account.
      refreshHeader();
      statementTablePanel.setAccount(account);
   }
   
   @Override
   public final void addSelectionListener() {
      // Each call adds another listener to the table's selection model.
      statementTablePanel.getTable().getSelectionModel().addListSelectionListener(
            new StatementSelectionListener(this));
   }
   
   @Override
   public final void onStatementAdded(StatementEvents s) {
   }

   @Override
   public final void onStatementRemoved(StatementEvents s) {
   }

   @Override
   public final void onStatementChanged(StatementEvents s) {
      // When suppressRefresh is true, statement change events do not reach the table.
      if (!suppressRefresh) {
         statementTablePanel.onStatementChanged(s);
      } 
   }
   
   /** Suppresses table updates on statement changes */
   boolean suppressRefresh = false;
   /** Statement table panel */
   StatementTablePanel statementTablePanel;
   /** Header label */
   private JLabel headerLabel;
   /** App context link */
   ApplicationContext app;
   /** Interest rate source */ 
   InterestRateSource interestRateSource;
   /** Account selector */
   private AccountSelector accountSource;
   /** Observer for account name changes */
   private Observer accountObserver;
   
   // PanelContent interface implementation
   @Override
   public final Object createPanelFactory() {
      try {
         // The class named by the string is loaded and instantiated by reflection, and any failure
         // is wrapped by ErrorFactory and rethrown unchecked.
         return Class.forName("sj").newInstance();
      } catch (Exception e) {
         throw ErrorFactory.create("CD gPPM", e);
      }
   }
   @Override
   public final int getPanelType() {
      return 1;
   }
   @Override
   public final Object getParentFrame() {
      return (MainFrame)app.get("PROP_FRM_AF");
   }
   @Override
   public final ColumnDef[] getColumnSpecs() {
      return null;
   }

   @Override
   public final TableModel getTableModel() {
      // Rather than returning null, this throws when the table panel has not been created.
      TableModel tm = null;
      if (statementTablePanel != null) {
         tm = statementTablePanel.getTable().getModel();
      } else {
         throw new RuntimeException("LSP.gTM tPnl null");
      }
      return tm;
   }

   @Override
   public final String getHeaderText() { return headerLabel.getText(); }
   @Override
   public final String getHelpTopic() { return null; }
}
