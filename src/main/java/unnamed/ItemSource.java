package unnamed;

/**
 * A source of items whose problems ItemCollectors gather.
 */
public interface ItemSource {

    /** Returns the name of the source. */
    String getName();
}
