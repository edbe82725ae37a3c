/*
 * File and image helpers: a timestamped PDF file name built from a document type letter and an
 * index, and an image format round trip done in memory.
 */
package tr.com.zalbevo.edys.scanner.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

public class ScannerUtil {
	
	public static SimpleDateFormat fileNameFormatter = new SimpleDateFormat("ddMMyyyy-HHmmss");
	
	/**
	 * Return an evrak dosya name depending on evrak type.
	 * dateTime-Ilgi-no.pdf
	 * dateTime-Ilisik-no.pdf
	 * dateTime-Ek-no.pdf
	 * dateTime-UstYazi-no.pdf
	 * @param evrakTur With the first letter capital
	 * @param index no of file
	 * @return File name
	 */
	public static String getPdfFileName(char evrakTur, int index) {
				
		Date date = new Date();
		// The name starts with the current time in ddMMyyyy-HHmmss form, so calls in the same
		// second with the same letter and index give the same name.
		String fileName = fileNameFormatter.format(date);

		// Letters other than B, C, D and E add no type part: 'A' with index 2 gives
		// ddMMyyyy-HHmmss-2.pdf, while 'C' with 3 gives ddMMyyyy-HHmmss-Ek-3.pdf.
		switch (evrakTur) {

		case 'B':
            fileName += "-UstYazi";
            break;
		case 'C':
			fileName += "-Ek";
			break;
		case 'D':
			fileName += "-Ilgi";
			break;
		case 'E':
			fileName += "-Ilisik";
			break;
		
		}
		
		fileName += "-" + index + ".pdf";
		
		return fileName;
	}

	/**
	 * Convert an image from file to another without creating new image files
	 * @param srcFile
	 * @param srcFormat like png tiff etc.
	 * @param destFormat like png
	 */
	public static BufferedImage convertImageFormat(File srcFile, String srcFormat, String destFormat)
			throws IOException {

		BufferedImage inImage = ImageIO.read(srcFile);

		ByteArrayOutputStream outImageBytes = new ByteArrayOutputStream();
		// The image is encoded to destFormat bytes and decoded back, so the result holds what that
		// format kept, and no file is written.
		ImageIO.write(inImage, destFormat, outImageBytes);

		ByteArrayInputStream inImageBytes = new ByteArrayInputStream(outImageBytes.toByteArray());

		BufferedImage outImage = ImageIO.read(inImageBytes);

		return outImage;
	}
}
