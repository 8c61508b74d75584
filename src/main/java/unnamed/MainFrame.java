package unnamed;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import lnn.data.account.LoanAccount;

/**
 * The main window: menus holding the program's actions and dialogs, the
 * account panel, and tabs with the account view, statements and rates.
 * Registered as PROP_FRM_AF.
 */
public final class MainFrame extends JFrame {

	/** The actions of the menus, by name. */
	final ActionRegistry actions = new ActionRegistry();

	/** Bundle and key of the title. */
	String bundleName = "app.main", keyName = "title";

	private final ApplicationContext app;
	private boolean alert, disposed;

	/**
	 * Builds the window and registers it and its panels.
	 *
	 * @param app the application context
	 */
	public MainFrame(ApplicationContext app) {
		this.app = app;
		app.register("PROP_FRM_AF", this);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		actions.register("MA_HTTRLNTHWB", new BrowserUrlOpener(app));

		AccountPanel accountPanel = new AccountPanel(app);
		app.register("PROP_AP_AP", accountPanel);
		LoanStatementPanel statements = new LoanStatementPanel(app);
		app.register("PROP_LSP_LSP", statements);
		LoanInterestRatePanel rates = new LoanInterestRatePanel(app);
		app.register("PROP_LIRP_LIRP", rates);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(text("tab.account"), new JScrollPane(new LoanAccountView(app, AccountSelector.getActiveAccount())));
		tabs.addTab(text("tab.statements"), statements);
		tabs.addTab(text("tab.rates"), rates);
		getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, accountPanel, tabs), BorderLayout.CENTER);

		JMenuBar bar = new JMenuBar();
		JMenu menu = bar.add(new JMenu(text("menu.accounts")));
		add(menu, "MA_AP", new AccountPanelAction());
		add(menu, "MA_PICK", new DialogAction(0));
		add(menu, "MA_LIR", new LoanInterestRateAction());
		add(menu, "MA_COPY", new DialogAction(1));
		add(menu, "MA_IMPORT", new ImportAction());
		add(menu, "MA_SETTINGS", new DialogAction(2));
		menu = bar.add(new JMenu(text("menu.view")));
		add(menu, "MA_PCAT", new OpenParentCategoryAction());
		add(menu, "MA_YT", new ShowYearlyTotalAction());
		add(menu, "MA_AMD", new OpenAmdAction());
		add(menu, "MA_INTCHK", new OpenIntegrityReportAction());
		add(menu, "MA_FSA", new OpenTaxPlanAction());
		menu = bar.add(new JMenu(text("menu.help")));
		add(menu, "MA_LINK", new DialogAction(3));
		add(menu, "MA_UPGRADE", new DialogAction(4));
		add(menu, "MA_BUY", new DialogAction(5));
		setJMenuBar(bar);
		actions.setActionState(actions.getAction("MA_FSA"),
				app.config.getBoolean(FsaPropertyListener.KEY), ActionDefaults.VISIBLE);
		app.config.addPropertyChangeListener(new FsaPropertyListener(this));

		setSize(1000, 700);
		SwingUtilities.invokeLater(new TitleUpdater(new TitleContext(this)));
	}

	private static String text(String key) {
		return ApplicationContext.getString("app.main", key);
	}

	/** Names ACTION from the bundle, registers it and adds its menu item. */
	private void add(JMenu menu, String name, Action action) {
		action.putValue(Action.NAME, text(name));
		actions.register(name, action);
		final JMenuItem item = menu.add(action);
		action.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("visible".equals(e.getPropertyName())) {
					item.setVisible(((Boolean) e.getNewValue()).booleanValue());
				}
			}
		});
	}

	/**
	 * Creates the window registered under KEY (PROP_AMD_AMD, PROP_INTCHK_RPT,
	 * PROP_TP_TP, PROP_YT_YRTLS) and registers it; other keys create nothing.
	 */
	public final void createWindow(String key) {
		JFrame window = null;
		if ("PROP_AMD_AMD".equals(key)) {
			window = new AmdWindow();
		} else if ("PROP_INTCHK_RPT".equals(key)) {
			window = new IntegrityReport();
		} else if ("PROP_TP_TP".equals(key)) {
			window = new TaxPlanWindow();
		} else if ("PROP_YT_YRTLS".equals(key)) {
			window = new ReportFrame(app);
		}
		if (window != null) {
			window.setLocationRelativeTo(this);
			app.register(key, window);
		}
	}

	/** Marks the title with the alert (or not). */
	public final void setAlert(boolean alert) {
		this.alert = alert;
		SwingUtilities.invokeLater(new TitleUpdater(new TitleContext(this)));
	}

	/** Tells whether the window was disposed. */
	public final boolean isDisposed() {
		return disposed;
	}

	/** {@inheritDoc} */
	@Override
	public final void dispose() {
		disposed = true;
		super.dispose();
	}

	/** Returns TITLE, with the alert text when the frame's alert is on. */
	static final String buildTitle(MainFrame frame, String title) {
		return frame.alert ? title + " - " + text("alert") : title;
	}

	/** Opens one of the menus' dialogs. */
	private final class DialogAction extends AbstractAction {

		private final int which;

		DialogAction(int which) {
			this.which = which;
		}

		public final void actionPerformed(ActionEvent e) {
			MainFrame f = MainFrame.this;
			switch (which) {
			case 0:
				new AccountPickerDialog(app, f).setVisible(true);
				break;
			case 1:
				LoanAccount account = (LoanAccount) AccountSelector.getActiveAccount();
				if (account != null) {
					new CopyRatesDialog(app, f, account).setVisible(true);
				}
				break;
			case 2:
				new SettingsDialog(app, f).setVisible(true);
				break;
			case 3:
				new AccountLinkDialog(app, f).setVisible(true);
				break;
			case 4:
				new UpgradeDialog(app, f, true, true).setVisible(true);
				break;
			default:
				new BrowserPromptDialog(app, f).setVisible(true);
			}
		}
	}
}
