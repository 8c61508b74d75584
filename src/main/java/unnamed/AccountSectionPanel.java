package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import lnn.data.account.LoanAccount;

/**
 * A section of the account view: a white panel laid out with {@link #constraints}, showing one account.
 */
abstract class AccountSectionPanel extends JPanel implements RefreshablePanel {

	/** Gaps between rows, columns and sections, and the width of form labels. */
	protected final int rowGap = 4, columnGap = 10, sectionGap = 20, labelWidth = 170;

	/** The constraints the section lays out its parts with. */
	protected final GridBagConstraints constraints = new GridBagConstraints();

	/** The account shown, or null. */
	protected LoanAccount account;

	/**
	 * @param view the view that holds the section
	 */
	AccountSectionPanel(final LoanAccountView view) {
		super(new GridBagLayout());
		setBackground(Color.white);
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
	}

	/** Shows the heading above the section. */
	public final void setHeading(final String heading) {
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(heading),
				BorderFactory.createEmptyBorder(rowGap, columnGap, rowGap, columnGap)));
	}

	/** Shows the account, or nothing for null. */
	public abstract void setAccount(AccountBean bean);

	/** Shows the account afresh; nothing by default. */
	@Override
	public void refresh() {
	}
}
