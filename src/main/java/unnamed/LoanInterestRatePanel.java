package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.table.TableModel;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.StatementUtil;

/**
 * Loan interest rate panel class.
 */
public final class LoanInterestRatePanel extends JPanel implements SelectionListener, TablePanelHost
{
	//----------------------------------------------------------------------------
	// Fields
	//----------------------------------------------------------------------------
	/**
	 * Reference to application context.
	 */
	private ApplicationContext app;

	/**
	 * Panel member fields.
	 */
	private JLabel titleLabel;
	private InterestRateTablePanel rateTablePanel;
	private AccountSelector accountSelector;
	private Observer accountObserver;


	//----------------------------------------------------------------------------
	// Class constructor
	//----------------------------------------------------------------------------
	/**
	 * Class constructor.
	 */
	public LoanInterestRatePanel(ApplicationContext app)
	{
		this.app = app;
		// create rate table
		rateTablePanel = new InterestRateTablePanel(app, null, null);

		// set title
		titleLabel = new JLabel();
		titleLabel.setIcon(app.getImageIcon("ViewLoanInterestRate24.gif"));
		Font actFont = titleLabel.getFont();
		titleLabel.setFont(new Font(actFont.getName(), Font.BOLD, (int) (actFont.getSize() * app.getDouble("user.title.size"))));
		// This runs before the account selector is created, so getAccount returns null and the
		// title starts as the bare header.
		updateTitle();

		// get the toolbar
		JToolBar toolBar = ((AccountProperties) app.get("PROP_MSCA_LAMS")).getToolBar();

		// listen for double-clicks and popup menu choices
		TableMouseListener mouseListener = ((AccountProperties) app.get("PROP_MSCA_LAMS")).getMouseListener();
		// The same mouse listener serves both the main and secondary tables, so double-clicks and
		// popup menus act the same on either.
		rateTablePanel.getTable().addMouseListener(mouseListener);
		rateTablePanel.getFooterTable().addMouseListener(mouseListener);

		// add the toolbar and table panel to this panel
		StatementToolBarPanel toolbarPanel = new StatementToolBarPanel(titleLabel, toolBar);
		setLayout(new BorderLayout());
		add(toolbarPanel, BorderLayout.NORTH);
		add(rateTablePanel, BorderLayout.CENTER);

		// initialise account selector
		accountSelector = new AccountSelector(app, this);
		// The selector is created last. Until then getAccount returns null.
		accountSelector.init();
  	}


	//----------------------------------------------------------------------------
	// Commands
	//----------------------------------------------------------------------------
	/**
	 * Display the account dialog and notify rate list changes unless cancelled.
	 */
	public final void editAccount()
	{
		LoanAccount account = getAccount();
		if(account == null)
			return;
		LoanAccountDialog dialog = new LoanAccountDialog(app, (MainFrame) app.get("PROP_FRM_AF"), account);
		dialog.show();
		// Rate-list observers are notified only when the dialog was confirmed.
		if(!dialog.isCancelled())
			account.getInterestRateList().getMonitor().notifyChanged();
	}


	/**
	 * Add new interest rate.
	 */
	public final void addRate()
	{
		LoanAccount account = getAccount();
		LoanInterestRateDialog dialog = new LoanInterestRateDialog(app, (MainFrame) app.get("PROP_FRM_AF"), ApplicationContext.getString("entry.dlg.add.mode"), account);
		dialog.show();
		if(dialog.isCancelled())
			return;

		LoanInterestRate rate = new LoanInterestRate();
		dialog.saveRate(rate);
		account.addInterestRate(rate);
		// The statement list is synchronized with the rate list after the new rate is added, then
		// observers are notified, and only then does the table get the rate.
		StatementUtil.synchronize(account.getInterestRateList().getList(), account.getStatementList().getList());
		account.getInterestRateList().getMonitor().notifyChanged();
		rateTablePanel.addRate(rate);

		showOffsetReminder(account);
	}

	/**
	 * Edit selected interest rate.
	 */
	public final void editSelectedRate()
	{
		int index = rateTablePanel.getSelectedRow();
		editRate((LoanInterestRate) rateTablePanel.getRateAt(index));
	}

	/**
	 * Edit an interest rate.
	 */
	public final void editRate(LoanInterestRate rate)
	{
		LoanAccount account = getAccount();
		LoanInterestRateDialog dialog = new LoanInterestRateDialog(app, ((MainFrame) app.get("PROP_FRM_AF")), ApplicationContext.getString("entry.dlg.edit.mode"), account);
		// The dialog is created before this check, so a null rate returns without showing it.
		if(rate == null)
			return;

		dialog.loadRate(rate);
		dialog.show();
		if(dialog.isCancelled())
			return;

		dialog.saveRate(rate);
		// The statements are resynchronized after the edited values are saved into the rate.
		StatementUtil.synchronize(account.getInterestRateList().getList(), account.getStatementList().getList());
		rate.getMonitor().notifyChanged();
		rateTablePanel.addRate(rate);
	}

	/**
	 * Remove rate(s) from account.
	 */
	public final void deleteSelectedRates()
	{
		// ensure selection count
		int selectionCount = rateTablePanel.getSelectionCount();
		// With nothing selected this returns without asking for confirmation.
		if(selectionCount <= 0)
			return;

		// get selected rows
		int[] selections = rateTablePanel.getSelectedRows();
		if(selections.length > 0)
		{
			int delCount = 0;
			ArrayList rateList = new ArrayList();
			for(int i = 0; i < selections.length; i++)
			{
				// The rate objects are collected before anything is deleted, and the deletion loop
				// works on these objects rather than on row indices.
				rateList.add( rateTablePanel.getRateAt( selections[i]));
				++delCount;
			}

			// confirm deletion
			if(delCount > 0)
			{
				// get display index of first rate in selection set
				int dispIndex = rateTablePanel.getSelectedRow();
				int option;

				// display single or multiple delete message
				if((delCount == 1) && (rateTablePanel.getRateAt(dispIndex) != null))
				{
					LoanInterestRate rate = (LoanInterestRate) rateTablePanel.getRateAt(dispIndex);
					option = JOptionPane.showConfirmDialog((MainFrame) app.get("PROP_FRM_AF"), app.formatText("lnn.6", "dlg.confirm.delete.one", new String[] {rate.toString()}), ApplicationContext.getText("lnn.6", "dlg.confirm.delete.one.title"), JOptionPane.YES_NO_OPTION);
				}
				else
					option = JOptionPane.showConfirmDialog((MainFrame) app.get("PROP_FRM_AF"), app.formatText("lnn.6", "dlg.confirm.delete.multiple", new String[] {String.valueOf(delCount)}), ApplicationContext.getText("lnn.6", "dlg.confirm.delete.multiple.title"), JOptionPane.YES_NO_OPTION);
				if(option == JOptionPane.YES_OPTION)
				{
					// remove rates from account
					LoanAccount account = getAccount();
					for(Iterator iter = rateList.iterator(); iter.hasNext();)
					{
						LoanInterestRate rateItem = (LoanInterestRate) iter.next();
						account.deleteInterestRate(rateItem);
					}
					account.getInterestRateList().getMonitor().notifyChanged();

					// remove the row from the table view
					rateTablePanel.removeRow(dispIndex);

					// repaint view
					repaint();

					showOffsetReminder(account);
				}
			}
		}
 	}

	/**
	 * Show offset reminder message if appropriate.
	 *
	 * @param account Loan account.
	 */
	private void showOffsetReminder(LoanAccount account)
	{
		// The reminder appears only for an account that is not itself an offset account but has an
		// offset account linked.
		if((account.isOffsetAccount() == false) && (account.getOffsetAccount() != null))
		{
			JOptionPane.showMessageDialog((MainFrame) app.get("PROP_FRM_AF"), Branding.getProductName() + ApplicationContext.getText("lnn.6", "dlg.offset.reminder"), ApplicationContext.getText("lnn.6", "dlg.offset.reminder.title"), JOptionPane.INFORMATION_MESSAGE);
		}
	}


	//----------------------------------------------------------------------------
	// Helper methods
	//----------------------------------------------------------------------------
	/**
	 * Update view title.
	 */
	final void updateTitle()
	{
		String account = "";
		LoanAccount oActiveAccount = getAccount();
		if(oActiveAccount != null)
			account = oActiveAccount.getDisplayName();
		titleLabel.setText(ApplicationContext.getText("lnn.6", "header") + account);
	}

	/**
	 * String representation of this object's state (for use when
	 * recording errors etc.)
	 */
	@Override
	public final String toString()
	{
		return("LoanInterestRatePanel");
	}

	/**
	 * Get the account currently selected for this panel.
	 *
	 * @return Currently active account for this panel, or null without a selector
	 */
	private LoanAccount getAccount()
	{
		// Without a selector, for example during construction, there is no active account.
		if(accountSelector == null)
			return(null);

		return((LoanAccount) accountSelector.getSelectedAccount());
	}


	//----------------------------------------------------------------------------
	// AccountBean Overrides
	//----------------------------------------------------------------------------
	/**
	 * Create property observer.
	 */
	@Override
	public final void createObserver()
	{
		accountObserver = new AccountNameObserver( this);
	}

	/**
	 * Add property observer.
	 */
	@Override
	public final void addObserver(AccountBean account)
	{
		((LoanAccount)account).getMonitor().addListener("ACCOUNT_NAME", accountObserver);
	}

	/**
	 * Remove property observer.
	 */
	@Override
	public final void removeObserver(AccountBean account)
	{
		((LoanAccount)account).getMonitor().removeListener("ACCOUNT_NAME", accountObserver);
	}

	/**
	 * Handle active account change.
	 */
	@Override
	public final void refreshForAccount(AccountBean account)
	{
		// The title is updated before the table receives the new account.
		updateTitle();
		rateTablePanel.setAccount( account);
	}
    /**
     * Factory method for creating bean.
     */
    @Override
    public final Object createBean()
    {
		try
		{
        	// The bean class is loaded by name at run time. Any failure to find or instantiate it
        	// is rethrown through ErrorFactory.
        	return Class.forName("sj").newInstance();
		}
		catch(Exception ex)
		{
			throw ErrorFactory.create("CD gPPM", ex);
		}
    }

	/**
	 * Get the row selection mode of this TablePanelHost.
	 */
	@Override
	public final int getSelectionMode()
	{
		return(1);
    }

	/**
	 * Find application parent frame window.
	 */
	@Override
	public final Object getParentFrame()
	{
		return((MainFrame)app.get("PROP_FRM_AF"));
	}

	/**
	 * No footer items.
	 */
	@Override
	public final ColumnDef[] getFooterItems()
	{
		return(null);
	}

	/**
	 * Get the model of the rate table.
	 */
	@Override
	public final TableModel getTableModel()
	{
		if(rateTablePanel != null)
			return(rateTablePanel.getTable().getModel());
		// Callers always get a model or an exception, never null.
		throw new RuntimeException( "LIRP.gTM tPnl null");
    }

	/**
	 * Get title bar text.
	 */
	@Override
	public final String getTitle()
	{
		return(titleLabel.getText());
	}

	/**
	 * Help topic; none.
	 */
	@Override
	public final String getHelpTopic()
	{
		return(null);
	}

} // LoanInterestRatePanel
