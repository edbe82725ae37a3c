package tr.com.zalbevo.barcodedLabelPrinter;

import com.lowagie.text.pdf.Barcode128;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrinterName;

import tr.com.zalbevo.entity.PrinterResult;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.utils.OSValidator;

public class EtiketYaziciHelper {
    static final double mmToInchMultiplier = 2.8346456664;

    public static class Page implements Printable {
        private String etiketMetin;
        private String barkodDeger;
        private int barkodYukseklik, yaziBoyutu;
        private boolean karekod;

        @Override
        public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
            if (pageIndex >= 1) {
                return NO_SUCH_PAGE;
            }

            if (!isKarekod()) {
                double imageableWidth = pageFormat.getImageableWidth();
                double imageableHeight = pageFormat.getImageableHeight();
                double imageableX = pageFormat.getImageableX();
                double imageableY = pageFormat.getImageableY();
                Graphics2D g2d = (Graphics2D) graphics;

                g2d.translate(imageableX, imageableY);
                Font customFont;
                if (OSValidator.isWindows()) {// Windows osleri icin consolas font kullaniliyor.
                    customFont = new Font("Consolas", Font.PLAIN, yaziBoyutu);
                } else {// Linux ve Mac icin Monospaced font kullaniliyor.
                    customFont = new Font("Monospaced", Font.PLAIN, yaziBoyutu);
                }
                g2d.setFont(customFont);
                FontMetrics fm = g2d.getFontMetrics();

                etiketMetin = etiketMetin.replace("\r\n", "\n");
                String[] strArr = etiketMetin.split("\n");
                // Satirda kaç karakter yazdirilacagi hesaplaniyor.
                double birKarakterGenislik = fm.stringWidth("TESTTESTTESTTESTTESTTESTTESTTESTTESTTEST") / ((double) 40);
                int birSatirdaOlabilecekKarakterSayisi = (int) ((imageableWidth - (2 * imageableX)) / birKarakterGenislik);
                List<String> strList = kelimeleriBol(strArr, birSatirdaOlabilecekKarakterSayisi - 1);
                for (int i = 0; i < strList.size(); i++) {
                    String yazdirilacakMetin = strList.get(i) + "";
                    g2d.drawString(yazdirilacakMetin, (int) imageableX, (fm.getMaxAscent() + 1) * (i + 1));
                }

                if (barkodDeger != null) {
                    Barcode128 barcode = new Barcode128();
                    barcode.setCodeType(Barcode128.CODE128);
                    barcode.setCode(barkodDeger);
                    barcode.setBarHeight(barkodYukseklik);
                    Image codeEANImage = barcode.createAwtImage(Color.BLACK, Color.WHITE);
                    int y = (int) (imageableHeight - imageableY - barkodYukseklik - 3);
                    g2d.drawImage(codeEANImage, (int) imageableX, y, null);
                }
                g2d.dispose();
            }
            return PAGE_EXISTS;
        }

        public List<String> kelimeleriBol(String[] strArr, int lineSize) {
            List<String> linesArray = new ArrayList<String>();
            for (int i = 0; i < strArr.length; i++) {
                String str = strArr[i];
                if (str.length() <= lineSize) {
                    linesArray.add(str);
                    continue;
                }
                String[] words = str.split(" ");
                String line = "";
                for (String word : words) {

                    String tmpStr = line;
                    line += word;
                    if (word.length() > lineSize - 5) {
                        if (!tmpStr.isEmpty()) {
                            linesArray.add(tmpStr);
                        }
                        int rem = word.length() % (lineSize - 5);
                        int noOftimes = word.length() / (lineSize - 5);
                        for (int j = 0; j < noOftimes; j++) {
                            linesArray.add(word.substring(j * (lineSize - 5), (lineSize - 5) * (j + 1)) + " ");
                        }
                        if (rem > 0) {
                            line += " ";
                            word += " ";
                            linesArray.add(word.substring(noOftimes * (lineSize - 5), noOftimes * (lineSize - 5) + rem) + " ");
                        }
                        line = "";

                    } else if (word.length() == lineSize - 5) {
                        if (!tmpStr.isEmpty()) {
                            linesArray.add(tmpStr);
                        }
                        line = word + " ";
                    } else if (line.length() > lineSize) {
                        line = word + " ";
                        linesArray.add(tmpStr);
                        line = word + " ";
                    } else {
                        line += " ";
                        word += " ";
                    }
                }
                linesArray.add(line);
            }
            return linesArray;
        }

        public String getEtiketMetin() {
            return etiketMetin;
        }

        public void setEtiketMetin(String etiketMetin) {
            this.etiketMetin = etiketMetin;
        }

        public String getBarkodDeger() {
            return barkodDeger;
        }

        public void setBarkodDeger(String barkodDeger) {
            this.barkodDeger = barkodDeger;
        }

        public int getYaziBoyutu() {
            return yaziBoyutu;
        }

        public void setYaziBoyutu(int yaziBoyutu) {
            this.yaziBoyutu = yaziBoyutu;
        }

        public int getBarkodYukseklik() {
            return barkodYukseklik;
        }

        public void setBarkodYukseklik(int barkodYukseklik) {
            this.barkodYukseklik = barkodYukseklik;
        }

        public boolean isKarekod() {
            return karekod;
        }

        public void setKarekod(boolean karekod) {
            this.karekod = karekod;
        }


    }

    public static String pageFormatToString(PageFormat f) {
        if (f == null) {
            return "null";
        }
        String orientation;
        if (f.getOrientation() == PageFormat.LANDSCAPE) {
            orientation = "LANDSCAPE";
        } else if (f.getOrientation() == PageFormat.PORTRAIT) {
            orientation = "PORTRAIT";
        } else if (f.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
            orientation = "REVERSE_LANDSCAPE";
        } else {
            orientation = "UNKNOWN";
        }
        return "PageFormat[ " + f.getWidth() + "" + f.getHeight() + " imageable=(" + f.getImageableX() + ", "
                + f.getImageableY() + ", " + f.getImageableWidth() + ", " + f.getImageableHeight() + ") orientation="
                + orientation + "]";
    }

    public Response etiketCiktiAl(Request request) {
        Response response = new Response();
        response.RequestMethod = "BARCODED_LABEL_PRINT_V2";
        try {
            PrinterJob pj = PrinterJob.getPrinterJob();
            if (request.etiketAyarlari == null) {
                throw new Exception("etiketAyarlari bos!");
            }
            String[] etiketAyarArr = request.etiketAyarlari.split("\\|");
            String etiketYazdirmaYontemi = etiketAyarArr[0];
            String varsayilanEtiketYazici = "";
            for (int i = 1; i < etiketAyarArr.length - 9; i++) {
                varsayilanEtiketYazici += etiketAyarArr[i];
                if (i != etiketAyarArr.length - 10) varsayilanEtiketYazici += "|";
            }
            String gelenEvrakEtiketTuru = !etiketAyarArr[etiketAyarArr.length - 9].equals("null") ? etiketAyarArr[etiketAyarArr.length - 9] : null;
            String barkodYukseklik = !etiketAyarArr[etiketAyarArr.length - 8].equals("null") ? etiketAyarArr[etiketAyarArr.length - 8] : null;
            String etiketYaziBoyutu = !etiketAyarArr[etiketAyarArr.length - 7].equals("null") ? etiketAyarArr[etiketAyarArr.length - 7] : null;
            String etiketOzelAyar = !etiketAyarArr[etiketAyarArr.length - 6].equals("null") ? etiketAyarArr[etiketAyarArr.length - 6] : null;
            String etiketYonlendirme = !etiketAyarArr[etiketAyarArr.length - 5].equals("null") ? etiketAyarArr[etiketAyarArr.length - 5] : null;

            BigDecimal etiketGenislik = !etiketAyarArr[etiketAyarArr.length - 4].equals("null") ? new BigDecimal(etiketAyarArr[etiketAyarArr.length - 4]) : null;
            BigDecimal etiketYukseklik = !etiketAyarArr[etiketAyarArr.length - 3].equals("null") ? new BigDecimal(etiketAyarArr[etiketAyarArr.length - 3]) : null;
            BigDecimal etiketSolBosluk = !etiketAyarArr[etiketAyarArr.length - 2].equals("null") ? new BigDecimal(etiketAyarArr[etiketAyarArr.length - 2]) : null;
            BigDecimal etiketUstBosluk = !etiketAyarArr[etiketAyarArr.length - 1].equals("null") ? new BigDecimal(etiketAyarArr[etiketAyarArr.length - 1]) : null;

            PrintService[] services = PrinterJob.lookupPrintServices();
            PrintService ps = null;
            String sPrinterName = null;
            for (int i = 0; i < services.length; i++) {
                PrintServiceAttribute attr = services[i].getAttribute(PrinterName.class);
                sPrinterName = ((PrinterName) attr).getValue();
                if (sPrinterName.equals(varsayilanEtiketYazici)) {
                    ps = services[i];
                }
            }

            if (ps == null) throw new Exception("Lütfen sisteme tekrar giriş yapıp deneyiniz!");
            pj.setPrintService(ps);
            PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();

            int yonlendirme = PageFormat.PORTRAIT;
            if ("".equals(etiketOzelAyar)) {
                // Yonledirmeye gore paper size belirleniyor.
                if (etiketYonlendirme.equals("")) {
                    yonlendirme = 0;
                    attributeSet.add(OrientationRequested.LANDSCAPE);
                } else if (etiketYonlendirme.equals("")) {
                    yonlendirme = 1;
                    attributeSet.add(OrientationRequested.PORTRAIT);
                } else if (etiketYonlendirme.equals("")) {
                    yonlendirme = 1;
                    attributeSet.add(OrientationRequested.REVERSE_PORTRAIT);
                } else if (etiketYonlendirme.equals("")) {
                    yonlendirme = 2;
                    attributeSet.add(OrientationRequested.REVERSE_LANDSCAPE);
                }
            }

            PageFormat pf = pj.defaultPage();
            if ("".equals(etiketOzelAyar)) {
                pf.setOrientation(yonlendirme);
            }
            Paper paper = pf.getPaper();
            if ("".equals(etiketOzelAyar)) {
                double xPos = etiketSolBosluk.doubleValue() * mmToInchMultiplier;
                double yPos = etiketUstBosluk.doubleValue() * mmToInchMultiplier;
                double width = etiketGenislik.doubleValue() * mmToInchMultiplier;
                double height = etiketYukseklik.doubleValue() * mmToInchMultiplier;
                paper.setSize(width - xPos, height - yPos);
                paper.setImageableArea(xPos, yPos, width - 2 * xPos, height - 2 * yPos);
            } else {

                paper.setSize(paper.getWidth(), paper.getHeight());
                paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
            }

            pf.setPaper(paper);
            if ("".equals(etiketOzelAyar)) {
                pf.setOrientation(yonlendirme);
            }
            // create a new book
            Book pBook = new Book();
            Page page = new Page();
            page.setBarkodDeger(request.barkodValue);
            page.setEtiketMetin(request.textAreaString);
            page.setBarkodYukseklik(Integer.valueOf(barkodYukseklik));
            page.setYaziBoyutu(Integer.valueOf(etiketYaziBoyutu));
            page.setKarekod(("karekod".equals(request.barcodedLabel)) ? true : false);
            pBook.append(page, pf);
            pj.setPageable(pBook);
            System.out.println(pageFormatToString(pf));
            attributeSet.add(MediaSizeName.INVOICE);

            pj.print(attributeSet);

            response.RequestMethod = "SUCCESS";
            response.Message = "Yazdırma işlemi başladı.";
        } catch (Exception ex) {
            response.RequestMethod = "ERROR";
            response.Message = ex.getMessage();
            ex.printStackTrace();
        }
        return response;
    }

    public Response listPrinterDevices () {
        PrinterJob.getPrinterJob();
        PrintService services[] = PrinterJob.lookupPrintServices();
        PrinterResult printerResult = new PrinterResult();

        List<String> printerList = new ArrayList<String>();
        for (int i = 0; i < services.length; i++) {
            printerList.add(services[i].getName());
        }
        printerResult.setPrinterList(printerList);
        Response resp = new Response();
        resp.RequestMethod = "PRINTER_GET_DEVICES";
        resp.printerResult = printerResult;
        return resp;
    }
}
