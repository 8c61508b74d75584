package unnamed;

/**
 * The rate definition that the offset table requires to be registered (PROP_ADVLNRPTFCD).
 * The program calls none of its members.
 */
public final class RateDefinition {
}
