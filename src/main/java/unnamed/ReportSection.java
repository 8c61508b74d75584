package unnamed;

import java.awt.Frame;

/**
 * A section of the account view that can be printed as a report: a plan
 * title, a summary title with its lines and a plan table.
 */
interface ReportSection
{
  /** Returns the title of the module the section belongs to. */
  String getBundleTitle();

  /** Returns true if the section's feature is enabled. */
  boolean isAvailable();

  /** Returns the default selection of the section. */
  Boolean getDefaultSelection();

  /** Returns the panel id. */
  int getPanelId();

  /** Returns the application frame. */
  Frame getFrame();

  /** Creates the plan instance. */
  Object createPlanInstance();

  /** Returns the plan table. */
  PlanTable getResultTable();

  /** Returns the title of the plan table. */
  String getPlanTitle();

  /** Returns the summary lines. */
  String[] getSummaryLines();

  /** Returns the summary title. */
  String getSummaryTitle();
}
