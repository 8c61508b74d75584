/*
 * Builds a white form panel with a read-only HTML pane on top and two to four radio buttons below
 * it, each beside an icon and all in one button group. The constructor works out the option count
 * from which optional texts are non-null and lays the choices out in a grid. It then either wraps
 * the whole content in a bordered scroll pane or adds it directly. All radio buttons share one
 * PanelActionListener built on this panel. After construction, loadPage or setContent fill the
 * HTML pane and track the name of the page shown. The isXSelected methods report the chosen
 * option, and options that were never created report false.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

 /**
 * HTML choice panel class.
 */
public final class HtmlChoicePanel extends FormPanel
{
	//----------------------------------------------------------------------------
	// Fields
	//----------------------------------------------------------------------------
	/**
	 * Reference to application context.
	 */
	private ApplicationContext app;

	/**
	 * Panel class variable member fields.
	 */
	private JEditorPane htmlPane;
	/**
	 * Pages are looked up as class-path resources through the loader of this class.
	 */
	private ClassLoader resourceLoader = getClass().getClassLoader();
	/**
	 * Name of the page shown, taken from the end of its URL path; it is null before any page loads
	 * and after setContent.
	 */
	private String pageName;
	private int optionCount;

	private JRadioButton firstRadio;
	private JRadioButton secondRadio;
	private JRadioButton thirdRadio;
	private JRadioButton fourthRadio;


	//----------------------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------------------
	/**
	 * Class constructor. Always uses a scroll pane and an editor height of 150.
	 */
	public HtmlChoicePanel(ApplicationContext app, DialogHost dataHost, boolean fixedHeight, int editorHeight, String firstText, ImageIcon firstIcon, String secondText, ImageIcon secondIcon)
	{
		// Null third and fourth texts leave optionCount at 2, so only the first two radio buttons
		// exist and the other two fields stay null.
		this(app, dataHost, true, 150, firstText, firstIcon, secondText, secondIcon, null, null, null, null);
	}

	/**
	 * Class constructor.
	 */
	public HtmlChoicePanel(ApplicationContext app, DialogHost dataHost, boolean fixedHeight, int editorHeight, String firstText, ImageIcon firstIcon, String secondText, ImageIcon secondIcon, String thirdText, ImageIcon thirdIcon, String fourthText, ImageIcon fourthIcon)
	{
		super(dataHost);

		this.app = app;
		// The fourth option counts only when a third text exists: both non-null gives 4 rows, only
		// the third gives 3, and otherwise the count stays at 2.
		optionCount = 2;
		if(thirdText != null)
		{
			if(fourthText != null)
				optionCount = 4;
			else
				optionCount = 3;
		}

		JPanel internalPanel = new JPanel(new BorderLayout());
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(0,0,0,0);
		this.setPreferredSize(new Dimension(650, 350));
		this.setBackground(Color.white);
		this.setBorder(new EmptyBorder(0,0,0,0));

		// create HTML pane
		htmlPane = new JEditorPane();
		htmlPane.setContentType("text/html");
		htmlPane.setEditable(false);
		htmlPane.setBorder(new EmptyBorder(0,20,0,10));
		htmlPane.setBackground(Color.white);
		// The width matches the panel's 650 preferred width, so editorHeight decides only how tall
		// the HTML pane at the top of the internal panel is.
		htmlPane.setPreferredSize(new Dimension(650, editorHeight));
		internalPanel.add(htmlPane, BorderLayout.NORTH);

		// Lays out optionCount rows in a single column, separated by 5 pixels; the 80-pixel left
		// border indents every choice.
		JPanel choicePanel = new JPanel(new GridLayout(optionCount,1,20,5));
		choicePanel.setBorder(new EmptyBorder(0,80,0,20));
		choicePanel.setBackground(Color.white);
		// Adding every radio button to one group keeps at most one selected. All buttons start
		// unselected, so each isXSelected returns false until the user picks an option.
		ButtonGroup buttonGroup = new ButtonGroup();
		PanelActionListener pal = new PanelActionListener(this);

		// create the first radio button
		firstRadio = new JRadioButton(firstText);
		buttonGroup.add(firstRadio);
		firstRadio.setSelected(false);
		firstRadio.setBackground(Color.white);
		JLabel iconLabel = new JLabel(firstIcon);
		iconLabel.setBorder(new EmptyBorder(0,0,0,10));
		iconLabel.setBackground(Color.white);
		JPanel innerChoicePanel = new JPanel(new BorderLayout());

		innerChoicePanel.setBackground(Color.white);
		innerChoicePanel.add(iconLabel, BorderLayout.WEST);
		innerChoicePanel.add(firstRadio, BorderLayout.CENTER);
		choicePanel.add(innerChoicePanel);
		firstRadio.addActionListener(pal);

		// create the second radio button
		secondRadio = new JRadioButton(secondText);
		buttonGroup.add(secondRadio);
		secondRadio.setSelected(false);
		secondRadio.setBackground(Color.white);
		iconLabel = new JLabel(secondIcon);
		iconLabel.setBorder(new EmptyBorder(0,0,0,10));
		iconLabel.setBackground(Color.white);
		innerChoicePanel = new JPanel(new BorderLayout());
		innerChoicePanel.add(iconLabel, BorderLayout.WEST);
		innerChoicePanel.setBackground(Color.white);
		innerChoicePanel.add(secondRadio, BorderLayout.CENTER);
		choicePanel.add(innerChoicePanel);
		secondRadio.addActionListener(pal);

		// create the third radio button
		if(thirdText != null)
		{
			thirdRadio = new JRadioButton(thirdText);
			buttonGroup.add(thirdRadio);
			thirdRadio.setSelected(false);
			thirdRadio.setBackground(Color.white);
			iconLabel = new JLabel(thirdIcon);
			iconLabel.setBorder(new EmptyBorder(0,0,0,10));
			iconLabel.setBackground(Color.white);
			innerChoicePanel = new JPanel(new BorderLayout());
			innerChoicePanel.add(iconLabel, BorderLayout.WEST);
			innerChoicePanel.setBackground(Color.white);
			innerChoicePanel.add(thirdRadio, BorderLayout.CENTER);
			choicePanel.add(innerChoicePanel);
			thirdRadio.addActionListener(pal);
		}

		// create the fourth radio button
		if(fourthText != null)
		{
			fourthRadio = new JRadioButton(fourthText);
			buttonGroup.add(fourthRadio);
			fourthRadio.setSelected(false);
			fourthRadio.setBackground(Color.white);
			iconLabel = new JLabel(fourthIcon);
			iconLabel.setBorder(new EmptyBorder(0,0,0,10));
			iconLabel.setBackground(Color.white);
			innerChoicePanel = new JPanel(new BorderLayout());
			innerChoicePanel.add(iconLabel, BorderLayout.WEST);
			innerChoicePanel.setBackground(Color.white);
			innerChoicePanel.add(fourthRadio, BorderLayout.CENTER);
			choicePanel.add(innerChoicePanel);
			fourthRadio.addActionListener(pal);
		}

		// add extra padding to control positioning
		JPanel posPanel = new JPanel(new BorderLayout());
		posPanel.setBackground(Color.white);
		posPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		posPanel.add(choicePanel, BorderLayout.NORTH);
		// The empty label fills the CENTER area and takes up any extra height, so the choice grid
		// in NORTH keeps its preferred size at the top.
		JLabel dumLab = new JLabel("");
		posPanel.add(dumLab, BorderLayout.CENTER);

		// add options panel and filler panel to form main panel
		internalPanel.add(posPanel, BorderLayout.CENTER);

		// add scroll pane if necessary
		if(fixedHeight)
		{
			JScrollPane scroller = new JScrollPane(internalPanel);
			scroller.setBorder(new CompoundBorder(new EmptyBorder(0,10,0,10), new LineBorder( Color.lightGray, 1, true)));
			scroller.setBackground(Color.white);
			add(scroller);
		}
		else
		{
			add(internalPanel);
		}
	}


	//----------------------------------------------------------------------------
	// Radio button state methods
	//----------------------------------------------------------------------------

	/**
	 * Determine if first radio button is selected.
	 */
	public final boolean isFirstSelected()
	{ return(firstRadio.isSelected()); }

	/**
	 * Determine if second radio button is selected.
	 */
	public final boolean isSecondSelected()
	{ return(secondRadio.isSelected()); }

	/**
	 * Determine if third radio button is selected.
	 */
	public final boolean isThirdSelected()
	{
		// The third button exists only when a third text was given, so a null field means there is
		// no such option and the method reports false.
		if(thirdRadio == null)
			return(false);
		return(thirdRadio.isSelected());
	}

	/**
	 * Determine if fourth radio button is selected.
	 */
	public final boolean isFourthSelected()
	{
		if(fourthRadio == null)
			return(false);
		return(fourthRadio.isSelected());
	}


	//----------------------------------------------------------------------------
	// FormPanel implementation methods
	//----------------------------------------------------------------------------
	/**
	 * Refresh this panel; nothing to do.
	 */
	@Override
	public final void refresh()
	{}


	//----------------------------------------------------------------------------
	// Helper methods
	//----------------------------------------------------------------------------
	/**
	 * Load new HTML page.
	 *
	 * @param pageName Name of HTML page to load.
	 */
	public final void loadPage( String pageName )
	{
		// The page name is appended straight to the resource path, so that path must end with any
		// separator the lookup needs.
		String resPath = ApplicationContext.getResourcePath("ap16");
		URL page = resourceLoader.getResource(resPath + pageName);
		// The previous name is saved so that a failed load leaves pageName unchanged.
		String tempPageName = this.pageName;

		String path = page.getPath();
		// For a URL path such as /pages/intro.html, pos points at the last slash and the name
		// becomes intro.html; with no slash, pos is -1 and the whole path is kept.
		int pos = path.lastIndexOf('/');

		try
		{
			// The name is set before setPage because setPage can throw IOException, in which case
			// the catch restores the saved name.
			this.pageName = path.substring( pos + 1 );
			this.htmlPane.setPage( page );
		}
		catch( IOException p_E )
		{
			this.pageName = tempPageName;
		}
	}

	/**
	 * Set text content for this page.  Clears pageName.
	 */
	public final void setContent(String text)
	{
		htmlPane.setText(text);
		// Resetting the caret to 0 brings the pane back to the start of the new text.
		htmlPane.setCaretPosition(0);
		pageName = null;
	}

} // HtmlChoicePanel
