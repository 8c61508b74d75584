package unnamed;

import javax.swing.table.TableModel;

/**
 * A panel showing a table, as reports and printing see it.
 */
public interface PanelContent {

	/** @return a factory for the panel's printouts */
	Object createPanelFactory();

	/** @return the kind of panel */
	int getPanelType();

	/** @return the frame the panel is shown in */
	Object getParentFrame();

	/** @return the footer's columns, or null */
	ColumnDef[] getColumnSpecs();

	/** @return the table's model */
	TableModel getTableModel();

	/** @return the header text */
	String getHeaderText();

	/** @return the help topic, or null */
	String getHelpTopic();
}
