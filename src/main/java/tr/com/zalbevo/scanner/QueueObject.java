/*
 * One event of a running scan, queued for getScannedImage: a scanned page, the end of the scan or
 * an error with its message.
 */
package tr.com.zalbevo.scanner;

import java.awt.image.BufferedImage;

public class QueueObject {

	private BufferedImage scannedImg;
	private boolean scanComplete;
	private boolean error;
	private String message;

	public BufferedImage getScannedImg() {
		return scannedImg;
	}

	public void setScannedImg(BufferedImage scannedImg) {
		this.scannedImg = scannedImg;
	}

	public boolean isScanComplete() {
		return scanComplete;
	}

	public void setScanComplete(boolean scanComplete) {
		this.scanComplete = scanComplete;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
