package unnamed;

import javax.swing.table.TableModel;

/**
 * A panel that hosts a table: what a report or print of the table needs from it.
 */
public interface TablePanelHost {

	/** @return a new bean of the kind the table lists */
	Object createBean();

	/** @return the row selection mode */
	int getSelectionMode();

	/** @return the frame the panel shows in */
	Object getParentFrame();

	/** @return the footer columns, or null */
	ColumnDef[] getFooterItems();

	/** @return the model of the table */
	TableModel getTableModel();

	/** @return the title text */
	String getTitle();

	/** @return the help topic, or null */
	String getHelpTopic();
}
