/*
 * Pairs an original image with its thumbnail in a plain holder; the setters accept any value, null
 * included, without checks.
 */
package tr.com.zalbevo.edys.tarama.bean;

import java.awt.image.BufferedImage;

public class ImageBean {
	
	private BufferedImage imgOriginal;
	private BufferedImage imgThumbnail;
	
	public BufferedImage getImgThumbnail() {
		return imgThumbnail;
	}
	public void setImgThumbnail(BufferedImage imgThumbnail) {
		this.imgThumbnail = imgThumbnail;
	}
	public BufferedImage getImgOriginal() {
		return imgOriginal;
	}
	public void setImgOriginal(BufferedImage imgOriginal) {
		this.imgOriginal = imgOriginal;
	}
}
