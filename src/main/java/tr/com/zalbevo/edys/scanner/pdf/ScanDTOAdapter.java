/*
 * Turns an ordered sequence of scanned toolbar rows into PDF documents, one per group of pages.
 * getScanDTOList walks the rows and collects their stored images into a group that the next row
 * marked as a start closes. It hands each group to createPdf, which reads the image files, picks
 * each page's orientation through decideOrientation and returns the PDF bytes in a ScanDTO. The
 * aciklama and evrakTur of a group's first row are copied onto that group's ScanDTO.
 */
package tr.com.zalbevo.edys.scanner.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import tr.com.zalbevo.edys.scanner.StoredImage;
import tr.com.zalbevo.edys.scanner.ToolbarRow;
import tr.com.zalbevo.edys.scanner.ToolbarRows;
import tr.com.zalbevo.edys.scanner.network.ScanDTO;

public class ScanDTOAdapter {

	/**
	 * Kayitlari parçalarina bolen algoritma
	 * 
	 * @param toolbarRowsP
	 * @return
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static List<ScanDTO> getScanDTOList(ToolbarRows toolbarRowsP) throws DocumentException, IOException {

		Collection<ToolbarRow> toolbarRows = toolbarRowsP.getAllRows();
		List<StoredImage> tmpList = new ArrayList<StoredImage>();

		List<ScanDTO> scanDtoList = new ArrayList<ScanDTO>();

		int i = 0;
		String aciklama = "";
		String evrakTur = "A"; // A: ana evrak D: ilgi B: Ust Yazi E: iliskili C:
								// Ek

		for (ToolbarRow row : toolbarRows) {

			// The first row always opens a group, whatever its isBaslangic flag; each later start
			// row flushes the pending group as a PDF named after its row index and opens a new
			// group with itself.
			if (i == 0) {

				tmpList.add(row.getStoredImage());

				aciklama = row.getAciklama();
				evrakTur = row.getEvrakTaramaTur();

			} else if (row.isBaslangic() == false) {

				// When the last row continues a group, that group is emitted here inside the loop,
				// which leaves more than one image in tmpList, so the check after the loop does
				// not emit it again.
				tmpList.add(row.getStoredImage());

				// tum dosyalarin bitisine gelirsek (bir tane etiket varsa)
				if (i == (toolbarRows.size() - 1)) {

					ScanDTO scanDTO = createPdf(tmpList, i + ".pdf");
					scanDTO.setAciklama(aciklama);
					scanDTO.setEvrakTur(evrakTur);
					scanDtoList.add(scanDTO);
				}

			} else {

				ScanDTO scanDTO = createPdf(tmpList, i + ".pdf");
				scanDTO.setAciklama(aciklama);
				scanDTO.setEvrakTur(evrakTur);
				scanDtoList.add(scanDTO);
				tmpList = new ArrayList<StoredImage>();
				tmpList.add(row.getStoredImage());

				aciklama = row.getAciklama();
				evrakTur = row.getEvrakTaramaTur();

			}

			i++;

		}

		// Only a trailing group of exactly one image is emitted here, which happens when the last
		// row started its own group; an empty row collection leaves tmpList empty and returns an
		// empty list. Example with rows [start X, page, start Y]: at i=2 the group [X, page]
		// becomes "2.pdf", the loop ends with tmpList=[Y], and that group becomes "1.pdf".
		if (tmpList.size() == 1) {

			ScanDTO scanDTO = createPdf(tmpList, "1" + ".pdf");
			scanDTO.setAciklama(aciklama);
			scanDTO.setEvrakTur(evrakTur);
			scanDtoList.add(scanDTO);
		}

		// The reversal puts the group emitted last at the front, so the example above returns [Y,
		// X].
		Collections.reverse(scanDtoList);

		return scanDtoList;

	}

	/**
	 * PDF output stream olusturur. itext.jar kullanilir.
	 * 
	 * @param storedImageList
	 * @param fileName
	 * @return
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static ScanDTO createPdf(List<StoredImage> storedImageList, String fileName) throws DocumentException, IOException {

		System.out.println("creating...storedimagelist size = " + storedImageList.size() + " file nae = " + fileName);
		Rectangle a4 = PageSize.A4;
		Rectangle a4LandScape = a4.rotate();

		// Zero margins on both the document and the writer let each image cover the whole page.
		Document document = new Document(PageSize.A4, 0.0f, 0.0f, 0.0f, 0.0f);
		ScanDTO scanDTO = new ScanDTO();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		PdfWriter writer = PdfWriter.getInstance(document, bos);

		writer.setMargins(0, 0, 0, 0f);

		document.open();

		for (StoredImage storedImage : storedImageList) {

			System.out.println("reading file..." + storedImage.getFile());
			BufferedImage scannedImg = ImageIO.read(storedImage.getFile());

			// Each file is re-encoded as PNG in memory, and iText builds its image from those
			// bytes.
			java.io.ByteArrayOutputStream scannedImgOutByte = new java.io.ByteArrayOutputStream();
			ImageIO.write(scannedImg, "png", scannedImgOutByte);

			// decideOrientation returns the empty string for a square image, so such a page falls
			// to the else branch and stays portrait A4.
			String paperOrientation = decideOrientation(scannedImg.getWidth(), scannedImg.getHeight());

			System.out.println("W:" + scannedImg.getWidth() + "H:" + scannedImg.getHeight() + paperOrientation);

			com.lowagie.text.Image pdfImage = com.lowagie.text.Image.getInstance(scannedImgOutByte.toByteArray());

			// Set proper orientation according to width/height of the image.
			if (paperOrientation.equals("Landscape")) {

				document.setPageSize(a4LandScape);

			} else {

				document.setPageSize(a4);

			}

			// Size and margins are set before newPage so that the new page takes them.
			document.setMargins(0, 0, 0, 0f);
			// The scale is absolute, so the image is stretched to the exact page width and height
			// and its own aspect ratio is not kept.
			pdfImage.scaleAbsolute(document.getPageSize().getWidth(), document.getPageSize().getHeight());
			document.newPage();
			document.add(pdfImage);

			scannedImg.flush();
		}

		document.close();
		// The bytes are read only after close, which finishes writing the PDF into bos.
		scanDTO.setDosya(bos.toByteArray());

		return scanDTO;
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
		// Example: 2000x1000 gives a ratio of 2.0 and "Landscape", 1000x2000 gives 0.5 and
		// "Portrait", and equal sides give 1.0 and the empty string.
		double ratio = imageWidth / imageHeight;

		if (ratio > 1) {

			decision = "Landscape";

		} else if (ratio < 1) {

			decision = "Portrait";
		}

		return decision;
	}
}
