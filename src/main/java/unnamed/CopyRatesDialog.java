/*
 * Dialog that copies loan interest rates from one account to another. The constructor fills two
 * combo boxes with the sorted account list and picks a source and target from the given account's
 * offset links. copyRates then rejects identical choices and calls StatementUtil.copyInterestRates
 * with the delete-existing flag. Rates that could not be copied are listed in a warning. It
 * returns true when the copy ran, even partly, and false when nothing was done.
 */
package unnamed;

import java.awt.Frame;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.StatementUtil;

public final class CopyRatesDialog extends EditDialog {
    private JComboBox fromAccountBox;
    private JComboBox toAccountBox;
    private JCheckBox deleteExistingBox = new JCheckBox();
    private FormPanel panel = new FormPanel();
    private LoanAccount account;
    private List accounts;

    @Override
    public final String getBundleName() {
        return "lnn.11";
    }

    public CopyRatesDialog(ApplicationContext appContext, Frame frame, LoanAccount account) {
        super(appContext, frame, ApplicationContext.getText("lnn.11", "title"));
        this.account = account;
        // The account list is fetched from the application context and sorted in place, so both
        // boxes list accounts in their natural order.
        this.accounts = ((AccountBeanImpl)appContext.get("PROP_51_LACCL_DMC_NM")).getData().getAccountList().getList();
        Collections.sort(this.accounts);
        panel.setBorder(BorderFactory.createEtchedBorder());
        fromAccountBox = new JComboBox(accounts.toArray());
        toAccountBox = new JComboBox(accounts.toArray());
        // Preselection: an account with an offset master copies from the master into itself, and
        // an account with an offset account copies from itself into that account. Otherwise the
        // target is this account and the source is the first other entry.
        if (account.getOffsetMasterAccount() != null) {
            fromAccountBox.setSelectedItem(account.getOffsetMasterAccount());
            toAccountBox.setSelectedItem(account);
        } else if (account.getOffsetAccount() != null) {
            fromAccountBox.setSelectedItem(account);
            toAccountBox.setSelectedItem(account.getOffsetAccount());
        } else {
            // When the account is first in the list, the source moves to index 1. With a
            // single-account list neither branch runs, so both boxes show the account and
            // copyRates refuses it as the same account.
            if (fromAccountBox.getItemAt(0) != account) {
                fromAccountBox.setSelectedIndex(0);
            } else if (fromAccountBox.getItemCount() > 1
             && fromAccountBox.getItemAt(0) == account) {
                fromAccountBox.setSelectedIndex(1);
            }

            toAccountBox.setSelectedItem(account);
        }

        // The delete flag starts cleared each time the dialog is built.
        deleteExistingBox.setSelected(false);
        addField(panel, "lnn.11", "from.account", fromAccountBox);
        addField(panel, "lnn.11", "to.account", toAccountBox);
        addField(panel, "lnn.11", "delete.existing.rates", deleteExistingBox);
        setContentPane(panel);
    }

    @Override
    protected final boolean copyRates() {
        try {
            // Items are compared by identity; both boxes hold the same objects from one list, so
            // choosing one account twice is caught here.
            if (this.fromAccountBox.getSelectedItem() == this.toAccountBox.getSelectedItem()) {
                JOptionPane.showMessageDialog(this,
                        Branding.htmlPrefix() + ApplicationContext.getText("lnn.11", "same.account.txt"),
                        ApplicationContext.getText("lnn.11", "same.account.title"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

            /* the returned list holds the rates that could not be copied */
            List failedRates = StatementUtil.copyInterestRates((LoanAccount)this.fromAccountBox.getSelectedItem(),
                    (LoanAccount)this.toAccountBox.getSelectedItem(),
                    this.deleteExistingBox.isSelected());
            if (failedRates.size() > 0) {
                StringBuffer message = new StringBuffer(Branding.htmlPrefix());
                // The opening text gets the single or plural wording, depending on whether exactly
                // one rate failed.
                message.append(context.format("lnn.11", "could.not.copy.start",
                        new String[]{failedRates.size() == 1
                                ? ApplicationContext.getText("lnn.11", "could.not.copy.single")
                                : ApplicationContext.getText("lnn.11", "could.not.copy.plural")}));
                int count = 0;
                Iterator iterator = failedRates.iterator();

                // At most ten lines are added. With 12 failed rates, count runs 1 to 9 listing
                // each rate's date and value, then the tenth pass appends the 'more' entry with an
                // empty second argument and the loop ends.
                while (iterator.hasNext() && count < 10) {
                    LoanInterestRate rate = (LoanInterestRate)iterator.next();
                    if (++count < 10) {
                        message.append(context.format("lnn.11", "could.not.copy.rate",
                                new String[]{ApplicationContext.formatDate(rate.getDateMs()),
                                        ApplicationContext.formatRate(rate.getRate())}));
                    } else {
                        message.append(context.format("lnn.11", "could.not.copy.rate",
                                new String[]{ApplicationContext.getText("lnn.11", "could.not.copy.more"), ""}));
                    }
                }

                message.append(ApplicationContext.getText("lnn.11", "could.not.copy.end"));
                // A partial failure still returns true.
                JOptionPane.showMessageDialog(this, message.toString(),
                        ApplicationContext.getText("lnn.11", "could.not.copy.title"), JOptionPane.WARNING_MESSAGE);
            }

            return true;
        } catch (IllegalArgumentException exception) {
            // The source account has no rates: reported as nothing to copy, and returns false.
            JOptionPane.showMessageDialog(this,
                    Branding.htmlPrefix() + ApplicationContext.getText("lnn.11", "nothing.to.copy.txt"),
                    ApplicationContext.getText("lnn.11", "nothing.to.copy.title"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
