// Stand-in for installed javax.print printers: label printers that write each raw job, or each rendered page as PNG, to a file.
package printers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/** Offers the printers named below; jobs go to the folder in system property printer.out.dir (default printer-out). */
public class FilePrintServiceLookup extends PrintServiceLookup {
    static final String[] NAMES = {"Argox OS-214 plus PPLA", "Argox CP-2140", "Brother TD-4000", "TEC B-EV4-T",
            "ZDesigner TLP 2844", "ZDesigner GK420t", "ZDesigner ZD420", "Honeywell PC42t", "TSC TTP-244CE", "Gprinter GP-1125T"};
    static final DocFlavor[] FLAVORS = {DocFlavor.BYTE_ARRAY.AUTOSENSE, DocFlavor.SERVICE_FORMATTED.PAGEABLE,
            DocFlavor.SERVICE_FORMATTED.PRINTABLE};
    static final AtomicInteger jobs = new AtomicInteger();
    final PrintService[] printers = new PrintService[NAMES.length];

    public FilePrintServiceLookup() {
        for (int i = 0; i < NAMES.length; i++) printers[i] = new FilePrinter(NAMES[i]);
    }

    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        return printers.clone();
    }

    public PrintService[] getPrintServices() {
        return printers.clone();
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    public PrintService getDefaultPrintService() {
        return null;
    }

    static class FilePrinter implements PrintService {
        final String name;

        FilePrinter(String name) {
            this.name = name;
        }

        /** Raw bytes go to NAME-N.prn; a Pageable is rendered at 288 dpi to NAME-N-PAGE.png. */
        void write(Doc doc) throws Exception {
            File dir = new File(System.getProperty("printer.out.dir", "printer-out"));
            dir.mkdirs();
            String base = name.replaceAll("[^A-Za-z0-9-]", "_") + "-" + jobs.incrementAndGet();
            Object data = doc.getPrintData();
            if (data instanceof byte[]) {
                Files.write(new File(dir, base + ".prn").toPath(), (byte[]) data);
                return;
            }
            Pageable pageable = (Pageable) data;
            for (int i = 0; i < pageable.getNumberOfPages(); i++) {
                PageFormat pf = pageable.getPageFormat(i);
                BufferedImage img = new BufferedImage((int) Math.ceil(pf.getWidth() * 4), (int) Math.ceil(pf.getHeight() * 4),
                        BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.setColor(Color.BLACK);
                g.scale(4, 4);
                if (pageable.getPrintable(i).print(g, pf, i) == Printable.NO_SUCH_PAGE) break;
                ImageIO.write(img, "png", new File(dir, base + "-" + i + ".png"));
            }
        }

        public String getName() { return name; }
        public DocPrintJob createPrintJob() { return new FileJob(this); }
        public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) { }
        public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) { }
        public PrintServiceAttributeSet getAttributes() { return new HashPrintServiceAttributeSet(new PrinterName(name, null)); }
        @SuppressWarnings("unchecked")
        public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
            return category == PrinterName.class ? (T) new PrinterName(name, null) : null;
        }
        public DocFlavor[] getSupportedDocFlavors() { return FLAVORS.clone(); }
        public boolean isDocFlavorSupported(DocFlavor flavor) { return java.util.Arrays.asList(FLAVORS).contains(flavor); }
        public Class<?>[] getSupportedAttributeCategories() { return new Class<?>[0]; }
        public boolean isAttributeCategorySupported(Class<? extends Attribute> category) { return false; }
        public Object getDefaultAttributeValue(Class<? extends Attribute> category) { return null; }
        public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) { return null; }
        public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) { return false; }
        public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) { return null; }
        public ServiceUIFactory getServiceUIFactory() { return null; }
        public String toString() { return name; }
    }

    static class FileJob implements DocPrintJob {
        final FilePrinter printer;

        FileJob(FilePrinter printer) {
            this.printer = printer;
        }

        public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
            try {
                printer.write(doc);
            } catch (Exception e) {
                throw new PrintException(e);
            }
        }

        public PrintService getPrintService() { return printer; }
        public PrintJobAttributeSet getAttributes() { return null; }
        public void addPrintJobListener(PrintJobListener listener) { }
        public void removePrintJobListener(PrintJobListener listener) { }
        public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) { }
        public void removePrintJobAttributeListener(PrintJobAttributeListener listener) { }
    }
}
