package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import lnn.data.account.LoanAccount;

/**
 * The view of one account: its information, summary, loan calculator and payout plan, shown afresh
 * when the account, its statements or its rates change. While shown in a window it follows the
 * active account.
 */
public final class LoanAccountView extends JPanel implements RefreshablePanel, SelectionListener {

	/** The application context; {@link #resources} and {@link #icons} are the same object. */
	final ApplicationContext app, resources, icons;

	/** Colour of offset account names. */
	final Color offsetColor;

	/** Colour of loan account names. */
	final Color accountColor = Color.black;

	/** Switches the optional buttons of the sections. */
	final ViewControls controls = new ViewControls();

	/** Calculates the payout plan. */
	final PayoutPlanner planner = new PayoutPlanner();

	private final AccountSectionPanel[] sections;
	private final PayoutPlanPanel payoutPanel;
	private final RefreshObserver observer = new RefreshObserver(this);
	private final AccountSelector selector;
	private LoanAccount account;
	private boolean loaded, refreshNeeded;

	/**
	 * @param app the application context
	 * @param bean the account to show, or null
	 */
	public LoanAccountView(final ApplicationContext app, final AccountBean bean) {
		super(new GridBagLayout());
		this.app = app;
		resources = app;
		icons = app;
		offsetColor = Branding.parseColor(app.getProperty("user.offset.account.color"));
		setBackground(Color.white);
		payoutPanel = new PayoutPlanPanel(this);
		sections = new AccountSectionPanel[] {new AccountInfoPanel(this), new LoanSummaryPanel(this),
				new LoanPanel(this), payoutPanel};
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTH;
		for (int i = 0; i < sections.length; i++) {
			c.gridy = i;
			c.weighty = (i == sections.length - 1) ? 1.0 : 0.0;
			add(sections[i], c);
		}
		selector = new AccountSelector(app, this);
		selector.init();
		setAccount(bean);
	}

	/** Shows the account, or nothing for null, and follows its changes. */
	public final void setAccount(final AccountBean bean) {
		observe(false);
		account = (LoanAccount) bean;
		loaded = false;
		for (int i = 0; i < sections.length; i++) {
			sections[i].setAccount(account);
		}
		loaded = true;
		observe(true);
	}

	/** Shows every section afresh. */
	@Override
	public final void refresh() {
		refreshNeeded = true;
		try {
			for (int i = 0; i < sections.length; i++) {
				sections[i].refresh();
			}
			payoutPanel.refreshIfVisible();
		} finally {
			refreshNeeded = false;
		}
	}

	/** Tells whether the account is loaded into every section. */
	public final boolean isLoaded() {
		return loaded;
	}

	/** Tells whether the sections are asked to reload their account. */
	public final boolean isRefreshNeeded() {
		return refreshNeeded;
	}

	/** Nothing: the view observes the account it shows. */
	@Override
	public final void createObserver() {
	}

	/** Nothing: the view observes the account it shows. */
	@Override
	public final void addObserver(final AccountBean bean) {
	}

	/** Nothing: the view observes the account it shows. */
	@Override
	public final void removeObserver(final AccountBean bean) {
	}

	/** Shows the active account while the view is in a window that is not disposed. */
	@Override
	public final void refreshForAccount(final AccountBean bean) {
		if (isDisplayable()) setAccount(bean);
	}

	/** Shows the panel registered under the key in its tab of the main window. */
	final void showPanel(final String key) {
		Component panel = (Component) app.get(key);
		if (panel != null && panel.getParent() instanceof JTabbedPane) {
			((JTabbedPane) panel.getParent()).setSelectedComponent(panel);
		}
	}

	private void observe(final boolean on) {
		if (account == null) return;
		ChangeMonitor[] monitors = {account.getMonitor(), account.getStatementList().getMonitor(),
				account.getInterestRateList().getMonitor()};
		for (int i = 0; i < monitors.length; i++) {
			if (on) {
				monitors[i].addObserver(observer);
			} else {
				monitors[i].deleteObserver(observer);
			}
		}
	}
}
