package unnamed;

/**
 * Converts values between display format (screen) and stored format.
 * This implementation returns values unchanged.
 */
public class ValueConverter
{
  /** Constructor.
   @param dp the CategoryTablePanel to which this object is attached. */
  protected ValueConverter(CategoryTablePanel dp)
  {
  }

  /** Converts a value from stored format to display format.
   @param value the stored value.
   @return the object to be displayed in the table. */
  public Object toDisplay(Object value)
  {
    // Identity conversion in both directions; the panel passed to the constructor is ignored.
    // Subclasses override these methods to change the display format.
    return value;
  }

  /** Converts a value from display format to stored format.
   @param value the value displayed in the table.
   @return the object to be stored. */
  public Object toStored(Object value)
  {
    return value;
  }
}
