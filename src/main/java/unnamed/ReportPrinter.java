package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Prints a report section through java.awt.print: the plan title, the
 * summary title and lines, and the plan table, over as many pages as it
 * needs.
 */
final class ReportPrinter implements ActionListener, Printable
{
  private static final Font TITLE = new Font("Serif", Font.BOLD, 14);
  private static final Font HEADING = new Font("Serif", Font.BOLD, 10);
  private static final Font TEXT = new Font("Serif", Font.PLAIN, 10);

  private final ReportSection report;
  private final boolean ask;
  /** The lines to print: a String, or the String[] cells of a table row. */
  private ArrayList lines;
  /** The font of each line. */
  private ArrayList fonts;
  /** The index of the first line of each page. */
  private ArrayList pages;
  private int columns;

  /** Prints the report, showing the print dialog first when ask is true. */
  ReportPrinter(ReportSection report, boolean ask)
  {
    this.report = report;
    this.ask = ask;
  }

  /** Prints the report as it is now. */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    lines = new ArrayList();
    fonts = new ArrayList();
    pages = null;
    add(report.getPlanTitle(), TITLE);
    add(" ", TEXT);
    add(report.getSummaryTitle(), HEADING);
    String[] summary = report.getSummaryLines();
    for (int i = 0; i < summary.length; i++)
    {
      add(summary[i], TEXT);
    }
    add(" ", TEXT);
    TableModel table = report.getResultTable();
    columns = table.getColumnCount();
    String[] cells = new String[columns];
    for (int c = 0; c < columns; c++)
    {
      cells[c] = table.getColumnName(c);
    }
    add(cells, HEADING);
    for (int r = 0; r < table.getRowCount(); r++)
    {
      cells = new String[columns];
      for (int c = 0; c < columns; c++)
      {
        cells[c] = String.valueOf(table.getValueAt(r, c));
      }
      add(cells, TEXT);
    }

    PrinterJob job = PrinterJob.getPrinterJob();
    job.setJobName(report.getPlanTitle());
    job.setPrintable(this);
    try
    {
      if (!ask || job.printDialog())
      {
        job.print();
      }
    }
    catch (PrinterException ex)
    {
      JOptionPane.showMessageDialog(report.getFrame(), ex.getMessage(),
          report.getPlanTitle(), JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Draws one page. */
  @Override
  public final int print(Graphics g, PageFormat format, int pageIndex)
  {
    Graphics2D g2 = (Graphics2D) g;
    if (pages == null)
    {
      pages = new ArrayList();
      double used = format.getImageableHeight();
      for (int i = 0; i < lines.size(); i++)
      {
        double height = g2.getFontMetrics((Font) fonts.get(i)).getHeight();
        if (used + height > format.getImageableHeight())
        {
          pages.add(new Integer(i));
          used = 0.0;
        }
        used += height;
      }
    }
    if (pageIndex >= pages.size())
    {
      return NO_SUCH_PAGE;
    }
    int end = (pageIndex + 1 < pages.size()
        ? ((Integer) pages.get(pageIndex + 1)).intValue() : lines.size());
    double x = format.getImageableX();
    double y = format.getImageableY();
    double width = format.getImageableWidth() / columns;
    for (int i = ((Integer) pages.get(pageIndex)).intValue(); i < end; i++)
    {
      g2.setFont((Font) fonts.get(i));
      FontMetrics fm = g2.getFontMetrics();
      y += fm.getAscent();
      Object line = lines.get(i);
      if (line instanceof String)
      {
        g2.drawString((String) line, (float) x, (float) y);
      }
      else
      {
        String[] cells = (String[]) line;
        g2.drawString(cells[0], (float) x, (float) y);
        for (int c = 1; c < cells.length; c++)
        {
          // amounts are right-aligned in their column
          g2.drawString(cells[c], (float) (x + (c + 1) * width - fm.stringWidth(cells[c])),
              (float) y);
        }
      }
      y += fm.getDescent() + fm.getLeading();
    }
    return PAGE_EXISTS;
  }

  private void add(Object line, Font font)
  {
    lines.add(line);
    fonts.add(font);
  }
}
