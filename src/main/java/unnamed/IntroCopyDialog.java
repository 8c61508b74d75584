/*
 * Fixed-size dialog that shows an intro text, a shortened form of the given text beside a copy
 * button, and a checkbox about whether opening succeeded. Clicking the button reaches
 * copyAndNotify through CopyButtonListener, which puts the full text, query included, on the
 * clipboard and confirms with a message. The cancel button closes the dialog through the inherited
 * closeListener.
 */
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
        String introText = ApplicationContext.getText("app.27", "intro.txt");
        JLabel introLabel = new JLabel();
        introLabel.setText(Branding.htmlPrefix() + introText);
        introLabel.setBorder(new EmptyBorder(3, 3, 10, 3));
        /* strip the query part before showing the text */
        int queryIndex = textToCopy.indexOf('?');
        String address = queryIndex > 0 ? textToCopy.substring(0, queryIndex) : textToCopy;
        // The display string is shortened by PluralText.truncate with limit 41 and suffix ' ...';
        // the copied text is never shortened.
        String shortAddress = PluralText.truncate(address, " ...", 41);
        JLabel addressLabel = new JLabel(shortAddress);
        addressLabel.setForeground(Color.blue);
        JButton copyButton = context.createButton(16);
        copyButton.setText(ApplicationContext.getText("app.27", "copy.btn"));
        copyButton.addActionListener(new CopyButtonListener(this));
        JPanel copyPanel = new JPanel(new BorderLayout(10, 0));
        copyPanel.add("West", copyButton);
        copyPanel.add("Center", addressLabel);
        copyPanel.setBackground(Color.white);
        contentPanel.setBackground(Color.white);
        addRow(contentPanel, "app.27", "", copyPanel, 0);
        JCheckBox openedOkBox = new JCheckBox(ApplicationContext.getText("app.27", "opened.ok.txt"));
        // The box starts ticked unless UrlOpener reports an open failure for this context;
        // OpenedOkCheckListener handles later toggles.
        openedOkBox.setSelected(!UrlOpener.isOpenFailed(context));
        openedOkBox.setBorder(new EmptyBorder(5, 15, 0, 0));
        openedOkBox.setForeground(Color.red);
        openedOkBox.addActionListener(new OpenedOkCheckListener(this, openedOkBox));
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add("North", introLabel);
        mainPanel.add("Center", contentPanel);
        mainPanel.setBackground(Color.white);
        mainPanel.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(), new EmptyBorder(10, 10, 20, 10)));
        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.add("Center", mainPanel);
        // The checkbox sits outside the white framed panel, below it, in red.
        contentPane.add("South", openedOkBox);
        setContentPane(contentPane);
        JButton cancelButton = context.createButton(4);
        cancelButton.setText(ApplicationContext.getText("app.27", "cancel.btn"));
        cancelButton.addActionListener(closeListener);
        buttonPanel.add(cancelButton);
    }

    protected final void copyAndNotify() {
        // Copies the original textToCopy rather than the shortened label text, then shows an
        // information message from the app.27 bundle.
        new ClipboardHelper().copy(this.textToCopy);
        JOptionPane.showMessageDialog(this, Branding.htmlPrefix() + ApplicationContext.getText("app.27", "cb.txt"), ApplicationContext.getText("app.27", "ct.txt"), JOptionPane.INFORMATION_MESSAGE);
    }
}
