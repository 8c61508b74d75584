package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders characters with padding; the null character is shown as blanks.
 */
final class CharacterListCellRenderer extends DefaultListCellRenderer
{
	//---------------------------------------------------------------------------
	// Fields
	//---------------------------------------------------------------------------
	/**
	 * Owning character list.
	 */
	private CharacterList delegate;


	//----------------------------------------------------------------------------
	// Class constructor
	//----------------------------------------------------------------------------
	/**
	 * Class constructor.
	 */
	CharacterListCellRenderer(CharacterList delegate)
	{
		super();
		this.delegate = delegate;
	}


	//----------------------------------------------------------------------------
	// Overriden methods
	//----------------------------------------------------------------------------
	/**
	 * Render a cell value.
	 */
	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// do default behaviour
		super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus);

		// Values that are not Characters keep the default text.
		if(value instanceof Character)
		{
			// Each character gets one space on either side. The null character shows as three
			// spaces, so its text has the same length as any other cell's.
			if(((Character)value).charValue() != '\0')
				setText(" " + value.toString() + " ");
			else
				setText("   ");
		}
		return this;
	}


} // CharacterListCellRenderer
