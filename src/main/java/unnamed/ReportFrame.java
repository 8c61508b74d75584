package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The yearly totals window: the year selector, the filter that hides zero totals and the table of
 * the category totals (YearlyTotalTablePanel). Each time it is shown, the years and totals are
 * read again from the data.
 */
public final class ReportFrame extends JFrame {

    final YearlyTotalTablePanel panel;
    final JComboBox yearBox = new JComboBox();
    final JCheckBox filterBox = new JCheckBox(ApplicationContext.getString("app.16", "filter"));
    private final TotalsCalculator calculator = new TotalsCalculator();
    private final Object data;

    /** Creates the window on the data registered as PROP_51_LACCL_DMC_NM. */
    public ReportFrame(ApplicationContext app) {
        super(ApplicationContext.getString("app.16", "title"));
        data = app.get("PROP_51_LACCL_DMC_NM");
        panel = new YearlyTotalTablePanel(app, data, yearBox);
        panel.setCalculator(calculator);
        filterBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                panel.setFilterEnabled(filterBox.isSelected());
            }
        });
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel(ApplicationContext.getString("app.16", "year")));
        top.add(yearBox);
        top.add(filterBox);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(panel, BorderLayout.CENTER);
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                loadYears();
            }
        });
        loadYears();
        pack();
    }

    /** Fills the selector with the years that have transactions, keeping the chosen one. */
    final void loadYears() {
        Object chosen = yearBox.getSelectedItem();
        List years = calculator.getYears(data);
        yearBox.setModel(new javax.swing.DefaultComboBoxModel(new Vector(years)));
        if (years.contains(chosen)) {
            yearBox.setSelectedItem(chosen);
        } else if (!years.isEmpty()) {
            yearBox.setSelectedIndex(years.size() - 1);
        }
        Object year = yearBox.getSelectedItem();
        panel.setMode(year == null ? DateUtil.getYear(System.currentTimeMillis()) : ((Integer)year).intValue());
    }
}
