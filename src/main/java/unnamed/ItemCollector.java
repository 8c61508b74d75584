package unnamed;

import java.util.ArrayList;

/**
 * Collects items in an array list.
 */
final class ItemCollector
{
  ArrayList items;

  /**
   * Constructor; the arguments are not used.
   */
  public ItemCollector(ItemSource source, int ndx)
  {
    // source and ndx are ignored; each collector starts with an empty list.
    items = new ArrayList();
  }

  /**
   * Adds another item to the list, in order of insertion.
   */
  public final void add(Object item)
  {
    // Duplicates and null are kept, in insertion order.
    items.add(item);
  }
}
