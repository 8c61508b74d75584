/*
 * STAND-IN for a printer (this machine has none). A javax.print PrintServiceLookup, registered in
 * stubs/src/main/resources/META-INF/services, whose one print service is the JDK's own PostScript
 * stream service writing to the file named by the system property loanaccounts.printer.file
 * (default: printer.ps in the working folder). The program's PrinterJob printing runs unchanged;
 * each print job replaces the file with its pages (a job ends with the PostScript %%EOF line).
 */
package stubs.printer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

/**
 * Hands the PostScript file printer to javax.print and java.awt.print.
 */
public final class FilePrinterLookup extends PrintServiceLookup
{
  private static StreamPrintService service;

  /** Returns the file printer, or null when the JDK has no PostScript stream service. */
  private static synchronized StreamPrintService getService()
  {
    if (service == null || service.isDisposed())
    {
      StreamPrintServiceFactory[] factories =
          StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
              DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript");
      if (factories.length == 0)
      {
        return null;
      }
      service = factories[0].getPrintService(new FileStream());
    }
    return service;
  }

  @Override
  public PrintService getDefaultPrintService()
  {
    return getService();
  }

  @Override
  public PrintService[] getPrintServices()
  {
    return getPrintServices(null, null);
  }

  @Override
  public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
  {
    PrintService printer = getService();
    if (printer == null || (flavor != null && !printer.isDocFlavorSupported(flavor)))
    {
      return new PrintService[0];
    }
    return new PrintService[] {printer};
  }

  @Override
  public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors,
      AttributeSet attributes)
  {
    return new MultiDocPrintService[0];
  }

  /** The printer file: opened (emptied) by the first write of a job, closed by its %%EOF. */
  private static final class FileStream extends OutputStream
  {
    private OutputStream out;

    @Override
    public void write(int b) throws IOException
    {
      open().write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
      open().write(b, off, len);
      int from = Math.max(off, off + len - 8);
      if (new String(b, from, off + len - from, "ISO-8859-1").trim().endsWith("%%EOF"))
      {
        close();
      }
    }

    @Override
    public void flush() throws IOException
    {
      if (out != null)
      {
        out.flush();
      }
    }

    @Override
    public void close() throws IOException
    {
      if (out != null)
      {
        out.close();
        out = null;
      }
    }

    private OutputStream open() throws IOException
    {
      if (out == null)
      {
        out = new FileOutputStream(System.getProperty("loanaccounts.printer.file", "printer.ps"));
      }
      return out;
    }
  }
}
