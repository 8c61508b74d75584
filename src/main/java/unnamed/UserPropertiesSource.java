package unnamed;

import java.util.Properties;

/**
 * Implemented by classes that supply user properties.
 */
public interface UserPropertiesSource {


  /**
   * Gets the User Properties.
   */
  public Properties getUserProperties();
} // UserPropertiesSource
