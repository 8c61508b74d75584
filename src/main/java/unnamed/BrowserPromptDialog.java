/*
 * Shows a fixed-size dialog that cannot be closed directly, with a text label above a BrowserPanel
 * and two buttons taken from the inherited button bar. The constructor reads an action registry
 * from the application context. onOpen later uses that registry to run one registered action, then
 * may show a message depending on the registration state, and finally hands over to the base
 * dialog's onOpen. onCancel adds nothing to the base behaviour.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Browser prompt dialog class.
 */
public final class BrowserPromptDialog extends BaseDialog
{
	//----------------------------------------------------------------------------
	// Fields
	//----------------------------------------------------------------------------
	/**
	 * Browser panel.
	 */
	private BrowserPanel browserPanel = new BrowserPanel();

	/**
	 * Action registry.
	 */
	private ActionRegistry actions;


	//----------------------------------------------------------------------------
	// BaseDialog overrides
	//----------------------------------------------------------------------------
	/**
	 * Resource bundle name.
	 */
	@Override
	public final String getBundleName()
	{
		return( "app.28");
	}


	//----------------------------------------------------------------------------
	// Class constructor
	//----------------------------------------------------------------------------
	/**
	 * Standard constructor.
	 */
	public BrowserPromptDialog(ApplicationContext app, Frame owner)
	{
		// The title comes from the same bundle that getBundleName returns, so every text of this
		// dialog is read from one bundle.
		super( app, owner, ApplicationContext.getText("app.28", "title"));

		// The registry is fetched once here so that onOpen can use it; the cast throws
		// ClassCastException if the looked-up object is not a LinkModel.
		actions = ((LinkModel) app.lookup("GtStGTtrl.cnstr", "PROP_MS_AMS")).getActions();

		closable = false;

		setResizable( false);

		// add components

		// add introductory text panel

		JLabel textLabel = new JLabel();
		// The product name is joined directly to the bundle text, with no separator added between
		// them.
		textLabel.setText(Branding.getProductName() + ApplicationContext.getText("app.28", "intro.txt"));
		textLabel.setBorder(new EmptyBorder(3, 3, 10, 3));
        browserPanel.setBackground(Color.white);

		JPanel panel = new JPanel( new BorderLayout());
		panel.setBackground( Color.white);
		panel.add( "North", textLabel);
 		panel.add( "Center", browserPanel);
		panel.setBorder(new CompoundBorder (BorderFactory.createEtchedBorder(), new EmptyBorder(10, 10, 10, 10)));

		setContentPane( panel);

		// set up buttons

		JButton button1 = buttonBar.getButton( 0);
		button1.setText(ApplicationContext.getText("app.28", "open.now.btn"));
		JButton button2 = buttonBar.getButton( 1);
		button2.setText(ApplicationContext.getText("app.28", "no.thanks.btn"));

		// Buttons 0 and 1 of the bar get the inherited primary and secondary listeners, then are
		// placed in the button panel in that order.
		button1.addActionListener( primaryListener);
		button2.addActionListener( secondaryListener);

		buttonPanel.add( button1);
		buttonPanel.add( button2);
	}

	/**
	 * Cancelled.
	 */
	@Override
	protected final void onCancel()
	{
		super.onCancel();
	}

	/**
	 * Open
	 */
	@Override
	protected final void onOpen()
	{
		// perform the registered action
		Action action = actions.getAction( "MA_HTTRLNTHWB");
		action.actionPerformed( new ActionEvent( this, hashCode(), ""));

		// Calling equals on the literal keeps a null registration state from throwing; a null
		// state counts as different, so the message is shown.
		if( !"HCCdM".equals( ApplicationContext.getRegistrationState()))
		{
			// display information about browser options dialog
			MessageBoxes.showMessage( buttonBar,
					ApplicationContext.getText("app.28", "dlg.browser.open.title"),
					ApplicationContext.getText("app.28", "dlg.browser.open"),
					buttonBar.getButton( 0));
		}

		super.onOpen();
	}


} // BrowserPromptDialog
