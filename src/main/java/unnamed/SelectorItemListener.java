package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Hands the year chosen in the selector to the yearly totals panel.
 */
final class SelectorItemListener implements ItemListener {

    private final YearlyTotalTablePanel panel;

    SelectorItemListener(YearlyTotalTablePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof Integer) {
            panel.setMode(((Integer)e.getItem()).intValue());
        }
    }
}
