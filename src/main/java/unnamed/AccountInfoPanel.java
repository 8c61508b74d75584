/*
 * Shows the current account's display name in a bold label, with an Edit Account button beside it
 * on the section's grid. setAccount stores the account and restyles the label at once. refresh
 * repeats that restyling only when the panel is visible and the context reports it has loaded.
 * Offset accounts get the context's offset colour and a bold italic font; other accounts get the
 * account colour and plain bold.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import lnn.data.account.LoanAccount;

final class AccountInfoPanel extends AccountSectionPanel {

	private JLabel nameLabel;
	private Font normalFont, offsetFont;
	private LoanAccountView context;

	public AccountInfoPanel(final LoanAccountView context) {
		super(context);
		this.context = context;

		nameLabel = new StyledLabel(this.context, "", 1.2);
		Font standardFont = nameLabel.getFont();
		normalFont = standardFont.deriveFont(Font.BOLD);
		// Both fonts are derived once from the label's starting font, so restyling only swaps
		// between them.
		offsetFont = standardFont.deriveFont(Font.BOLD | Font.ITALIC);

		setBorder(new EmptyBorder(0, 10, 2, 5));
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(nameLabel, constraints);

		JButton modifyAccount = new JButton(context.resources.lookup("LAMS_LAEA"));
		modifyAccount.setText("Edit Account");
		modifyAccount.setBackground(Color.white);
		modifyAccount.addMouseListener(new LoanTermClickListener(null, context));
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		add(modifyAccount, constraints);
	}

	/** Set Account Name using account [bean]. */
	private void updateLabel() {
		String accountName = (account == null) ? "" : account.getDisplayName();

		// mark offset accounts with a different style
		if (account != null && account.isOffsetAccount()) {
			// An empty name becomes a single space so the label still takes up a text line in the
			// grid bag layout.
			nameLabel.setText("".equals(accountName) ? " " : accountName);
			nameLabel.setForeground(context.offsetColor);
			nameLabel.setFont(offsetFont);
			return;
		}

		nameLabel.setText("".equals(accountName) ? " " : accountName);
		nameLabel.setForeground(context.accountColor);
		nameLabel.setFont(normalFont);
	}

	/** Set account bean and update account <JLabel>. */
	@Override
	public final void setAccount(final AccountBean bean) {
		this.account = (LoanAccount) bean;
		updateLabel();
	}

	/** Refresh account information panel. */
	@Override
	public final void refresh() {
		if (!isVisible() || !context.isLoaded()) return;

		//check for account changes
		updateLabel();
	}

}//end account info panel
