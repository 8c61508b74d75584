/*
 * Builds a labelled button that, on each click, opens a new non-modal window showing the report
 * section's plan table in a scrolling table, centred on the section's frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

/**
 * Creates the button that shows the payout plan table in a window.
 */
final class PlanButtonFactory
{
  private PlanButtonFactory()
  {
  }

  /** Returns the plan button of a report section. */
  static final JButton createPlanButton(ApplicationContext app, final ReportSection report)
  {
    JButton button = new JButton(ApplicationContext.getString("lnn.18", "plan.button"));
    button.setToolTipText(ApplicationContext.getString("lnn.18", "plan.button.tip"));
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // The table is read from the report at click time, so each window shows the plan as it is
        // then; false makes the window non-modal.
        JDialog dialog = new JDialog(report.getFrame(), report.getPlanTitle(), false);
        // Each click creates another window, so closing one disposes it.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(new JScrollPane(new JTable(report.getResultTable())));
        dialog.pack();
        dialog.setLocationRelativeTo(report.getFrame());
        dialog.setVisible(true);
      }
    });
    return button;
  }
}
