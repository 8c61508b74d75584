package unnamed;

/**
 * Exception whose message is meant to be shown to the user.
 */
public final class TextMessageException
    extends UnsupportedException
{
  /**
   * Constructs a TextMessageException with no detail message.
   */
  public TextMessageException()
  {
    super();
  } 

  /**
   * Constructs a TextMessageException with the specified detail message.
   */
  public TextMessageException(String s)
  {
    // s becomes the message meant for the user, so it should read as plain user text.
    super(s);
  } 
} // TextMessageException
