package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Dialog that offers to copy an address to the clipboard. Its checkbox starts ticked unless the
 * context records that opening the address failed.
 */
public final class IntroCopyDialog extends ContentDialog {
    private FormPanel contentPanel = new FormPanel();
    private String textToCopy;

    @Override
    public final String getBundleName() {
        return "app.27";
    }

    public IntroCopyDialog(ApplicationContext appContext, Frame frame, String title, String textToCopy) {
        super(appContext, frame, title);
        this.textToCopy = textToCopy;
        this.rememberBounds = false;
        this.setResizable(false);
        IntroCopyDialog dialog = this;
        String introText = ApplicationContext.getText("app.27", "intro.txt");
        JLabel introLabel;
        (introLabel = new JLabel()).setText(Branding.htmlPrefix() + introText);
        introLabel.setBorder(new EmptyBorder(3, 3, 10, 3));
        int queryIndex;
        /* strip the query part before showing the text */
        String address = (queryIndex = dialog.textToCopy.indexOf(63)) > 0 ? dialog.textToCopy.substring(0, queryIndex) : dialog.textToCopy;
        // Only the label is shortened, to at most 41 characters ending in " ...". A text that
        // starts with '?' has index 0 and is shown whole.
        String shortAddress = PluralText.truncate(address, " ...", 41);
        JLabel addressLabel;
        (addressLabel = new JLabel(shortAddress)).setForeground(Color.blue);
        JButton copyButton;
        (copyButton = dialog.context.createButton(16)).setText(ApplicationContext.getText("app.27", "copy.btn"));
        copyButton.addActionListener(new CopyButtonListener(dialog));
        JPanel copyPanel;
        (copyPanel = new JPanel(new BorderLayout(10, 0))).add("West", copyButton);
        copyPanel.add("Center", addressLabel);
        copyPanel.setBackground(Color.white);
        dialog.contentPanel.setBackground(Color.white);
        dialog.addRow(dialog.contentPanel, "app.27", "", copyPanel, 0);
        JCheckBox openedOkBox;
        (openedOkBox = new JCheckBox(ApplicationContext.getText("app.27", "opened.ok.txt"))).setSelected(!UrlOpener.isOpenFailed(dialog.context));
        openedOkBox.setBorder(new EmptyBorder(5, 15, 0, 0));
        openedOkBox.setForeground(Color.red);
        openedOkBox.addActionListener(new OpenedOkCheckListener(dialog, openedOkBox));
        JPanel mainPanel;
        (mainPanel = new JPanel(new BorderLayout())).add("North", introLabel);
        mainPanel.add("Center", dialog.contentPanel);
        mainPanel.setBackground(Color.white);
        mainPanel.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(), new EmptyBorder(10, 10, 20, 10)));
        JPanel contentPane;
        (contentPane = new JPanel(new BorderLayout())).add("Center", mainPanel);
        contentPane.add("South", openedOkBox);
        dialog.setContentPane(contentPane);
        JButton cancelButton;
        (cancelButton = dialog.context.createButton(4)).setText(ApplicationContext.getText("app.27", "cancel.btn"));
        cancelButton.addActionListener(dialog.closeListener);
        dialog.buttonPanel.add(cancelButton);
    }

    /**
     * Copies the full textToCopy, including any query part that the label hides.
     */
    protected final void copyAndNotify() {
        ClipboardHelper clipboard;
        (clipboard = new ClipboardHelper()).copy(this.textToCopy);
        // Message type 1 is JOptionPane.INFORMATION_MESSAGE.
        JOptionPane.showMessageDialog(this, Branding.htmlPrefix() + ApplicationContext.getText("app.27", "cb.txt"), ApplicationContext.getText("app.27", "ct.txt"), 1);
    }
}
