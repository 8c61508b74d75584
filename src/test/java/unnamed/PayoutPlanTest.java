/*
 * Checks the payout plan panel of one loan's view. setUp registers a 200,000 loan at 6% over 25
 * years starting today, builds a LoanAccountView for it and finds its PayoutPlanPanel. Each test
 * types a target term through enter, then reads the summary, the plan dialog, the result table or
 * the printed PostScript file. Components are found by a depth-first search over the panel and
 * open windows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.AccountData;
import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;

/** Payout plan and printing, through the account view's payout plan panel. */
public final class PayoutPlanTest
{
  private LoanAccount account;
  private PayoutPlanPanel panel;

  /** A 200,000 loan at 6% starting today over 25 years, shown in its view. */
  @Before
  public void setUp() throws Exception
  {
    // Settings go to a new temporary file, set before the shared context is first asked for.
    System.setProperty("loanaccounts.settings", File.createTempFile("plan", ".properties").getPath());
    ApplicationContext app = ApplicationContext.getInstance();
    account = new LoanAccount();
    account.setName("Home");
    account.setOpeningBalance(200000);
    // The rate below takes the same start-of-day time, so it applies from the loan's first day.
    account.setStartDateMs(DateUtil.startOfDay(System.currentTimeMillis()));
    account.setLoanTerm(25);
    LoanInterestRate rate = new LoanInterestRate();
    rate.setDateMs(account.getStartDateMs());
    rate.setGrossRate(6);
    account.addInterestRate(rate);
    AccountData data = new AccountData();
    data.getAccountList().getList().add(account);
    // Registers the data under the key the program uses for its accounts.
    app.register("PROP_51_LACCL_DMC_NM", new AccountBeanImpl(data));
    panel = (PayoutPlanPanel) find(new LoanAccountView(app, account), PayoutPlanPanel.class, null);
  }

  /** Target 15 years monthly: the annuity payment, the interest saved, 180 rows ending at 0. */
  @Test
  public void plansTargetTerm() throws Exception
  {
    enter("15");
    assertEquals(15.0, account.getTargetLoanTerm(), 0.0);
    String message = summary();
    // 200000 * 0.005 / (1 - 1.005^-180) = 1687.7137
    assertTrue(message, message.contains("1,687.71"));
    String[] lines = panel.getSummaryLines();
    // interest over 300 payments of 1288.60 less that over 180 of 1687.71, give or take the last
    double saved = ApplicationContext.parseNumber(lines[3].substring(lines[3].lastIndexOf(' ') + 1));
    // Worked: 300 × 1288.60 − 180 × 1687.71 = 386,580 − 303,787.8 = 82,792.2; a margin of 2 covers
    // rounding in the final payment.
    assertEquals(300 * 1288.60 - 180 * 1687.71, saved, 2.0);

    button("Plan").doClick();
    // The plan dialog is found among the showing windows by the panel's plan title.
    JDialog dialog = (JDialog) showing(panel.getPlanTitle());
    JTable table = (JTable) find(dialog, JTable.class, null);
    assertEquals(180, table.getRowCount());
    assertEquals("1,687.71", table.getValueAt(0, 1));
    // Row 179 is the 180th payment; column 4 shows the balance left, 0.00.
    assertEquals("0.00", table.getValueAt(179, 4));
    dialog.dispose();
  }

  /** Text and terms over 99 are refused with the message and the plan disabled. */
  @Test
  public void refusesInvalidTerm()
  {
    // A valid term first, so each refusal has to clear a term that was set.
    enter("15");
    String[] refused = {"abc", "120"};
    for (int i = 0; i < refused.length; i++)
    {
      enter(refused[i]);
      // A refused entry resets the target term to 0 rather than keeping 15.
      assertEquals(0.0, account.getTargetLoanTerm(), 0.0);
      assertTrue(summary().contains("Enter a target loan term"));
      assertFalse(button("Plan").isEnabled());
      assertEquals(0, panel.getResultTable().getRowCount());
    }
  }

  /** The print button prints the plan to the stand-in printer's file. */
  @Test
  public void printsPlan() throws Exception
  {
    File out = File.createTempFile("plan", ".ps");
    // The print destination is set before the click so the output goes to OUT.
    System.setProperty("loanaccounts.printer.file", out.getPath());
    enter("15");
    button("Print").doClick();
    // ISO-8859-1 maps each byte to one char, so any bytes read back as text.
    String ps = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
    assertTrue(ps.startsWith("%!PS"));
    assertTrue(ps.trim().endsWith("%%EOF"));
    // the printer draws text as hex strings; 180 rows take more than one page
    assertTrue(ps.contains(hex(panel.getPlanTitle())));
    // 180 rows need a second page.
    assertTrue(ps.contains("%%Page: 2 2"));
  }

  private void enter(String term)
  {
    // Sets the text and then runs the panel's handler at once.
    panel.targetTermField.setText(term);
    panel.targetTermChanged();
  }

  private String summary()
  {
    return ((JEditorPane) find(panel, JEditorPane.class, null)).getText();
  }

  /**
   * Finds the first button in the panel whose text equals TEXT.
   */
  private AbstractButton button(String text)
  {
    return (AbstractButton) find(panel, AbstractButton.class, text);
  }

  /**
   * Throws when no showing dialog carries the title, failing the test.
   */
  private static Window showing(String title)
  {
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++)
    {
      if (windows[i].isShowing() && windows[i] instanceof JDialog
          && title.equals(((JDialog) windows[i]).getTitle()))
      {
        return windows[i];
      }
    }
    throw new AssertionError("no window " + title);
  }

  /**
   * Returns the first match depth first, or null. With TEXT given, each match is cast to
   * AbstractButton, so TEXT works only with button types.
   */
  private static Component find(Container parent, Class type, String text)
  {
    Component[] children = parent.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (type.isInstance(children[i])
          && (text == null || text.equals(((AbstractButton) children[i]).getText())))
      {
        return children[i];
      }
      if (children[i] instanceof Container)
      {
        Component found = find((Container) children[i], type, text);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Each char becomes lowercase hex with no padding, e.g. "Pl" gives "506c".
   */
  private static String hex(String text)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < text.length(); i++)
    {
      sb.append(Integer.toHexString(text.charAt(i)));
    }
    return sb.toString();
  }
}
