package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A modal dialog that steps through its tabs with Back and Next, and ends with Finish or Cancel.
 * Subclasses create the tabs in createTabs.
 */
public abstract class WizardDialog extends JDialog implements ActionListener {

    /** The application context. */
    protected final ApplicationContext context;
    /** The window the dialog was opened from; the context holds it under the dialog. */
    protected final Frame source;
    /** The tabs, filled by createTabs. */
    protected DialogTab[] tabs;
    /** Number of tabs. */
    protected int tabCount;
    /** Index of the tab shown first. */
    protected int initialIndex;
    /** Index of the tab shown. */
    protected int selectedIndex;
    /** Holds the tab cards and what subclasses add below them. */
    protected JPanel tabContainer;
    /** The dialog title. */
    protected String title = "";

    private final CardLayout cards = new CardLayout();
    private final JPanel cardPanel = new JPanel(cards);
    private final JButton back = new JButton(ApplicationContext.getString("app.10", "button.back"));
    private final JButton next = new JButton(ApplicationContext.getString("app.10", "button.next"));
    private final JButton finishButton = new JButton(ApplicationContext.getString("app.10", "button.finish"));
    private final JButton cancelButton = new JButton(ApplicationContext.getString("app.10", "button.cancel"));

    /**
     * @param context the application context
     * @param parent the window the dialog is opened from
     */
    public WizardDialog(ApplicationContext context, Frame parent) {
        super(parent, true);
        this.context = context;
        this.source = parent;
    }

    /** Creates the tabs and what shows them; subclasses fill tabs here. */
    protected abstract void createTabs();

    /** Builds the tabs, the buttons and the dialog, and shows the initial tab. */
    protected final void buildComponents() {
        tabs = new DialogTab[tabCount];
        tabContainer = new JPanel();
        tabContainer.setLayout(new BoxLayout(tabContainer, BoxLayout.Y_AXIS));
        tabContainer.add(cardPanel);
        createTabs();
        for (int i = 0; i < tabs.length; i++) {
            cardPanel.add(tabs[i], String.valueOf(i));
        }
        JPanel buttons = new JPanel();
        JButton[] all = new JButton[]{back, next, finishButton, cancelButton};
        for (int i = 0; i < all.length; i++) {
            all[i].addActionListener(this);
            buttons.add(all[i]);
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabContainer, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setupDialog();
        selectedIndex = initialIndex;
        tabChanged();
    }

    /** Sets the title and the closing of the dialog, and registers it in the context. */
    protected void setupDialog() {
        setTitle(title);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
    }

    /** Shows the selected tab and enables Back and Next. */
    protected void tabChanged() {
        cards.show(cardPanel, String.valueOf(selectedIndex));
        back.setEnabled(selectedIndex > 0);
        next.setEnabled(selectedIndex < tabs.length - 1);
    }

    /** Returns the tab shown. */
    protected final DialogTab getSelectedTab() {
        return tabs[selectedIndex];
    }

    /** Shows the tab at INDEX. */
    public final void selectTab(int index) {
        selectedIndex = index;
        tabChanged();
    }

    /** Tells whether Finish may go on. */
    protected boolean canFinish() {
        return true;
    }

    /** Ends the dialog after Finish. */
    protected void finish() {
        close();
    }

    /** Called by Cancel and by closing the window. */
    protected void cancel() {
        close();
    }

    /** Asks MESSAGE and closes the dialog on Yes. */
    protected final void confirmCancel(String message) {
        if (JOptionPane.showConfirmDialog(this, message, title, JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION) {
            close();
        }
    }

    /** Shows an error message over the dialog. */
    protected final void showError(String message) {
        JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
    }

    /** Runs the buttons. */
    public final void actionPerformed(ActionEvent e) {
        Object b = e.getSource();
        if (b == back) {
            selectTab(selectedIndex - 1);
        } else if (b == next) {
            selectTab(selectedIndex + 1);
        } else if (b == finishButton) {
            if (canFinish()) {
                finish();
            }
        } else if (b == cancelButton) {
            cancel();
        }
    }

    private void close() {
        context.register(this, null);
        dispose();
    }
}
