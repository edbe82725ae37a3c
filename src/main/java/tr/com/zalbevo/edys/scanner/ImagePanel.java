package tr.com.zalbevo.edys.scanner;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Preview of the page on show, scaled to fit the panel with its aspect ratio kept.
 */
public class ImagePanel extends JPanel {

	private BufferedImage image;
	private int imageHeight;
	private int imageWidth;
	private int srotation;
	private StoredImage storedImage;

	public void setImage(BufferedImage image) {
		this.image = image;
		repaint();
	}

	public void setiName(String iName) {
		setToolTipText(iName);
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	// rotation of the page shown before; the file on show already holds its own rotation
	public void setSrotation(int srotation) {
		this.srotation = srotation;
	}

	public void setStoredImage(StoredImage storedImage) {
		this.storedImage = storedImage;
	}

	public StoredImage getStoredImage() {
		return storedImage;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null && imageWidth > 0 && imageHeight > 0) {
			double scale = Math.min((double) getWidth() / imageWidth, (double) getHeight() / imageHeight);
			int w = (int) (imageWidth * scale), h = (int) (imageHeight * scale);
			g.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, null);
		}
	}
}
