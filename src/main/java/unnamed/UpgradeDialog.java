package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.border.EmptyBorder;

/**
 * Dialog with the upgrade and licence pages and optional features
 * comparison and special offers pages.
 */
public final class UpgradeDialog
    extends DialogHost
{
  /** Page number of the special offers page. */
  private int promoTabIndex = 3;
  /** Page number of the features comparison page. */
  private int comparisonTabIndex = 3;

  private boolean showPromoPage;
  private boolean showComparisonPage;

  @Override
  public final String getBundleKey()
  {
    return "app.8";
  }

  /** Constructor.
   @param am the application bean
   @param pc the parent component
   @param showAd true to show the special offers page
   @param sc true to show the features comparison page */
  public UpgradeDialog(ApplicationContext am, Frame pc, boolean showAd, boolean sc)
  {
    super(am, pc);

    // The upgrade and licence pages always fill pages[0] and pages[1].
    pageCount = 2; // upgrade and license agreement pages are always present
    showPromoPage = showAd;
    if (showAd)
    {
      pageCount++;
    }
    showComparisonPage = sc;
    if (sc)
    {
      pageCount++;
      // Both page numbers start at 3 and are 1-based. With the comparison page it is page 3 and
      // offers move to 4; without it, offers take page 3.
      promoTabIndex = comparisonTabIndex + 1;
    }

    // help and cancel buttons are shown

    helpButtonShown = true;
    cancelButtonShown = true;

    // other buttons and links are hidden

    extraButtonShown = false;
    linkShown = false;
    secondLinkShown = false;
    previousButtonShown = false;
    nextButtonShown = false;

    okButtonText = "Start";

    // colors

    setBackground(Color.white);
    refreshColors();
  }

  /** Recalibrates colors. */
  @Override
  public final void refreshColors()
  {
    super.refreshColors();
    topPanel.setBackground(Color.white);
    bottomPanel.setBackground(Color.white);
    pagePanel.setBorder(new EmptyBorder(0, 0, 0, 0));
    pagePanel.setBackground(Color.white);
    refreshLayout();
  }

  /** Creates the intro and pages. */
  @Override
  protected final void createPages()
  {
    // title

    title = resources.format(
        "app.8",
        "title",
        new String[] {
            ApplicationContext.getAppString("ap5")});

    // introduction

    introPanel.setBackground(Color.white);
    introPanel.setLayout(new BorderLayout());
    introPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

    HtmlPage header = new HtmlPage(resources, this, false);
    header.loadResource("welcomeheader.html");
    header.setPreferredSize(new Dimension(650, 50));
    introPanel.add(header);

    HtmlPage pp1 = new HtmlPage(resources, this, true);
    pp1.loadResource("upgrade.html");
    pages[0] = pp1;

    LicencePage pp2 = new LicencePage(resources, this, true);
    pp2.loadResource("license.html");
    pages[1] = pp2;

    if (showComparisonPage)
    {
      HtmlPage pp3 = new HtmlPage(resources, this, true);
      pp3.loadResource("feature-comparison.html");
      // Page number 3 is stored at index 2, since pages is 0-based.
      pages[comparisonTabIndex - 1] = pp3;
    }

    if (showPromoPage)
    {
      HtmlPage pp4 = new HtmlPage(resources, this, true);
      pp4.loadPage(PromoAddress.base +
          PromoAddress.getQuery(resources));
      // Stored at index 2 or 3, depending on whether the comparison page is shown.
      pages[promoTabIndex - 1] = pp4;
    }
  }

  /** Confirms with user, then exits. Overrides DialogHost method. */
  @Override
  protected final void confirmCancel()
  {
    confirmExit("Cancel " + ApplicationContext.getAppString("ap5") + "?");
  }

  /** Returns true if the user can leave the dialog host, which requires
   the licence page to be accepted. Overrides DialogHost method. */
  @Override
  protected final boolean canClose()
  {
    if (super.canClose())
    {
      try
      {
        // Closing also requires the licence page to be accepted. Any failure here, such as
        // pages[1] not being a LicencePage, is rethrown unchecked with the tag UD.oTF.
        LicencePage pp2 = (LicencePage) pages[1];
        return pp2.isAccepted();
      }
      catch (Exception e)
      {
        throw new RuntimeException("UD.oTF " + e.getMessage());
      }
    }
    else
    {
      return false;
    }
  }

  /** Returns true if the user can navigate to the given page. Page 2
   requires the licence page to be accepted. */
  @Override
  protected final boolean canNavigate(int np)
  {
    if (super.canNavigate(np))
    {
      try
      {
        switch (np)
        {
          // Going to page 2 requires the licence to be accepted; all other pages are open once the
          // superclass allows them.
          case 2:
          {
            LicencePage pp2 = (LicencePage) pages[1];
            return pp2.isAccepted();
          }
          default:
          {
            return true;
          }
        }
      }
      catch (Exception e)
      {
        throw new RuntimeException("UD.oTN " + e.getMessage());
      }
    }
    else
    {
      return false;
    }
  }
} // UpgradeDialog
