package tr.com.zalbevo.edys.tarama.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.Test;

public class PdfCreatorTest {

	@Test
	public void ikiSayfaYonuylePdfOlur() throws Exception {
		BufferedImage dikey = new BufferedImage(100, 200, BufferedImage.TYPE_INT_RGB);
		BufferedImage yatay = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		byte[] pdf = PdfCreator.createPdf(Arrays.asList(dikey, yatay));
		try (PDDocument doc = PDDocument.load(pdf)) {
			assertEquals(2, doc.getNumberOfPages());
			PDRectangle p1 = doc.getPage(0).getMediaBox();
			assertEquals(595, Math.round(p1.getWidth()));
			assertEquals(0, doc.getPage(0).getRotation());
			// iText gives the landscape page as an A4 turned by 90 degrees
			assertEquals(90, doc.getPage(1).getRotation());
		}
	}
}
