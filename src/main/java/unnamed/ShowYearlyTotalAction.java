/*
 * Shows the yearly totals window, asking the main frame to create it under PROP_YT_YRTLS when
 * absent, and shows it only if the second lookup then finds it.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowYearlyTotalAction extends PanelAction {

	public final void actionPerformed(ActionEvent evt) {
		
		ReportFrame yearlyTotalFrame = 
			(ReportFrame) this.properties.get("PROP_YT_YRTLS");

		if (yearlyTotalFrame == null) {
			((MainFrame) properties.get("PROP_FRM_AF"))
				.createWindow("PROP_YT_YRTLS");

			yearlyTotalFrame = 
				(ReportFrame)this.properties.get("PROP_YT_YRTLS");
		}
		if (yearlyTotalFrame != null) {
			yearlyTotalFrame.show();
		}
	}
}
