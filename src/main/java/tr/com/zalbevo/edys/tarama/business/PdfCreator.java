/*
 * Builds a PDF in memory from a list of images, one full-page A4 image per page, in list order.
 * decideOrientation chooses portrait or landscape from each image's shape. Each image is
 * re-encoded as PNG for iText, stretched to the page size, and flushed by this method once it has
 * been added.
 */
package tr.com.zalbevo.edys.tarama.business;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

public class PdfCreator {

	/**
	 * PDF output stream olusturur. itext.jar kullanilir.
	 * 
	 * @param storedImageList
	 * @return
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static byte[] createPdf(List<BufferedImage> storedImageList) throws DocumentException, IOException {

		Rectangle a4 = PageSize.A4;
		Rectangle a4LandScape = a4.rotate();

		// Zero margins on the document and the writer let each image reach the page edges.
		Document document = new Document(PageSize.A4, 0.0f, 0.0f, 0.0f, 0.0f);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		PdfWriter writer = PdfWriter.getInstance(document, bos);

		writer.setMargins(0, 0, 0, 0f);

		document.open();

		for (BufferedImage scannedImg : storedImageList) {

			java.io.ByteArrayOutputStream scannedImgOutByte = new java.io.ByteArrayOutputStream();
			ImageIO.write(scannedImg, "png", scannedImgOutByte);

			// A square image gets the empty string back and so is placed on a portrait page.
			String paperOrientation = decideOrientation(scannedImg.getWidth(), scannedImg.getHeight());

			com.lowagie.text.Image pdfImage = com.lowagie.text.Image.getInstance(scannedImgOutByte.toByteArray());

			// Set proper orientation according to width/height of the image.
			if (paperOrientation.equals("Landscape")) {

				document.setPageSize(a4LandScape);

			} else {

				document.setPageSize(a4);

			}

			document.setMargins(0, 0, 0, 0f);
			// For example, a 2000x1000 image on landscape A4 is stretched to 842x595 points
			// whatever its own ratio.
			pdfImage.scaleAbsolute(document.getPageSize().getWidth(), document.getPageSize().getHeight());
			document.newPage();
			document.add(pdfImage);

			scannedImg.flush();
		}

		document.close();

		// The bytes are read after close, which finishes the PDF output.
		return bos.toByteArray();
	}

	/**
	 * Landscape or Portrait kararini belirledigimiz algoritma
	 * 
	 * @param imageWidth
	 * @param imageHeight
	 * @return
	 */
	public static String decideOrientation(double imageWidth, double imageHeight) {

		String decision = "";
		// Example: 1000x2000 gives a ratio of 0.5 and "Portrait", and a zero height with a
		// positive width gives Infinity and "Landscape".
		double ratio = imageWidth / imageHeight;

		if (ratio > 1) {

			decision = "Landscape";

		} else if (ratio < 1) {

			decision = "Portrait";
		}

		return decision;
	}
}
