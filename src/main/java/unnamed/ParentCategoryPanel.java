package unnamed;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The categories window's content: the category table and the selected category's status.
 */
public final class ParentCategoryPanel extends JPanel {

    final ParentCategoryTablePanel tablePanel;
    final CategoryStatusPanel statusPanel;
    private final ApplicationContext app;
    private JFrame frame;

    /** Creates the panel on the categories registered as PROP_20_PCTGL_DMC_NM. */
    public ParentCategoryPanel(ApplicationContext app) {
        super(new BorderLayout());
        this.app = app;
        tablePanel = new ParentCategoryTablePanel(app, null, null);
        statusPanel = new CategoryStatusPanel(tablePanel);
        add(tablePanel, BorderLayout.CENTER);
        add(statusPanel, BorderLayout.EAST);
    }

    /** Shows the panel in its window, made on first use. */
    public final void showPanel() {
        if (frame == null) {
            frame = new JFrame(ApplicationContext.getString("app.16", "categories.title"));
            frame.setContentPane(this);
            frame.pack();
            frame.setLocationRelativeTo((java.awt.Component)app.get("PROP_FRM_AF"));
        }
        tablePanel.refresh();
        frame.setVisible(true);
        frame.toFront();
    }

    /** Shows the status again (the categories changed). */
    public final void reload() {
        statusPanel.updateLabel();
    }
}
