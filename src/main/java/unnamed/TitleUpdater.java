package unnamed;

/**
 * Title updater class.
 */
final class TitleUpdater implements Runnable
{

	/**
	 * Current title context.
	 */
	private TitleContext target;


	/**
	 * Class constructor.
	 *
	 * @param context Title context.
	 */
	TitleUpdater(TitleContext context)
	{
		target = context;
	}


	/**
	 * Update the frame title.
	 */
	@Override
	public final void run()
	{
		// The title text is looked up from the frame's bundle and key names each time this runs,
		// so it uses their values at that moment.
		String title = TitleFormatter.format(target.frame.bundleName, target.frame.keyName);

		target.frame.setTitle(MainFrame.buildTitle(target.frame, title));
	}


} // TitleUpdater
