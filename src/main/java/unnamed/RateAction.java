package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import lnn.data.account.LoanAccount;

/**
 * A toolbar action of the interest rate panel (PROP_LIRP_LIRP): add, edit or delete rates,
 * copy rates between accounts, or edit the account.
 */
final class RateAction extends AbstractAction {

	private static final String[] NAMES = {"add", "edit", "delete", "copy", "account"};
	private ApplicationContext app;
	private int command;

	/** Adds the rate actions to the account actions. */
	static void addTo(final AccountProperties props, final ApplicationContext app) {
		for (int i = 0; i < NAMES.length; i++) props.addAction("LAMS_LIR_" + NAMES[i], new RateAction(app, i));
	}

	private RateAction(final ApplicationContext app, final int command) {
		super(ApplicationContext.getLabel("lnn.6", "action." + NAMES[command]));
		this.app = app;
		this.command = command;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		LoanInterestRatePanel panel = (LoanInterestRatePanel) app.lookup("RA.aP", "PROP_LIRP_LIRP");
		LoanAccount account = (LoanAccount) AccountSelector.getActiveAccount();
		if (account == null) return;
		switch (command) {
			case 0: panel.addRate(); break;
			case 1: panel.editSelectedRate(); break;
			case 2: panel.deleteSelectedRates(); break;
			case 3: new CopyRatesDialog(app, (MainFrame) app.get("PROP_FRM_AF"), account).show(); break;
			default: panel.editAccount(); break;
		}
	}
}
