package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Interest account set-off table panel class.
 */
public final class InterestOffsetTablePanel extends CategoryTablePanel
{
	//----------------------------------------------------------------------------
	// Static fields
	//----------------------------------------------------------------------------
	/**
	 * Resource bundle name.
	 */
	static String bundleName = "lnn.9";


	//----------------------------------------------------------------------------
	// Fields
	//----------------------------------------------------------------------------
	/**
	 * Offset account background colour.
	 */
	final Color orangeBG;

	/**
	 * Selector that receives the current account when the table is refreshed.
	 */
	private OffsetSelector owner;

	/**
	 * Rate definition taken from the application context; must be present.
	 */
	private RateDefinition rateDefinition;


	//----------------------------------------------------------------------------
	// Class constructor
	//----------------------------------------------------------------------------
	/**
	 * Class constructor.
	 */
	public InterestOffsetTablePanel(ApplicationContext app, double fontSizeMultiplier, OffsetSelector ird)
	{
		super(app, fontSizeMultiplier);

		app.preloadImage("RedInfo16.gif");
		// The offset-row colour comes from a user property, not a fixed constant.
		orangeBG = Branding.parseColor(app.getProperty("user.offset.account.color"));
		owner = ird;
		// The constructor throws if the rate definition is missing, so a constructed panel always
		// has one.
		rateDefinition = (RateDefinition) app.get("PROP_ADVLNRPTFCD");
		if(rateDefinition == null)
			throw new RuntimeException("CITPnl.cnstr aLRF null");
	}

	//----------------------------------------------------------------------------
	// BaseTablePanel implementation methods
	//----------------------------------------------------------------------------
	/**
	 * Determine if table row is editable.
	 */
	@Override
	public final boolean isRowEditable(int rel)
	{
		// No row is ever editable in this table.
		return(false);
	}

	/**
	 *  Get foreground colour to use when rendering a row. Always black.
	 */
	@Override
	protected final Color getRowForeground(int rel)
	{
		return(Color.black);
	}


	//----------------------------------------------------------------------------
	// Overriden factory methods
	//----------------------------------------------------------------------------
	/**
	 * Create row editor.
	 */
	@Override
	public final TableData createTableData(Object bean, JTable table)
	{
		return(new OffsetRowEditor( this, bean, table));
	}

	/**
	 * Create row model.
	 */
	@Override
	protected final ValueConverter createRowModel()
	{
		return(new OffsetRowModel( this));
	}

	/**
	 * Create cell renderer.
	 */
	@Override
	protected final TableCellRenderer createCellRenderer()
	{
		return(new OffsetCellRenderer( this));
	}

	/**
	 * Create column model.
	 */
	@Override
	protected final TableComparator createComparator()
	{
		return(new OffsetTableComparator( this));
	}


	//----------------------------------------------------------------------------
	// TablePanel methods
	//----------------------------------------------------------------------------
	/**
	 * Determine if offset capability supported.
	 */
	@Override
	public final boolean hasOffset()
	{
		// This always reports offset support for this table type.
		return(true);
	}

	/**
	 * Determine preferred table panel size.
	 */
	@Override
	public final Dimension getPreferredSize()
	{
		// The width follows totalWidth and the height is fixed at 400.
		return(new Dimension( totalWidth, 400));
	}


	//----------------------------------------------------------------------------
	// Refresh methods
	//----------------------------------------------------------------------------
	/**
	 * Refresh the table: pass the current account to the owner unless the
	 * main frame has been disposed.
	 */
	@Override
	protected final void refreshTable()
	{
		// The main frame is looked up on every refresh. A refresh that arrives after the frame has
		// been disposed returns early, so the owner is not handed an account then.
		MainFrame mainFrame = (MainFrame) app.get("PROP_FRM_AF");

		if( mainFrame.isDisposed()) {
			return;
		}

		owner.setAccount(getAccount());
    }

	/**
	 * String representation of this object.
	 */
	@Override
	public final String toString()
	{
		return( "InterestOffsetTablePanel");
	}


} // InterestOffsetTablePanel
