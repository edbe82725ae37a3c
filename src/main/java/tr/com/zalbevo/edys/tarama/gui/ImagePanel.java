/*
 * Preview of one page: the image is fitted into the panel and then scaled by the zoom factor;
 * a null image leaves the panel empty.
 */
package tr.com.zalbevo.edys.tarama.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class ImagePanel extends JComponent {

	private BufferedImage image;
	private double zoom = 1.0;

	public void setImage(BufferedImage image) {
		this.image = image;
		repaint();
	}

	public void incrementZoom(double amount) {
		// Never shrinks below a tenth of the fitted size.
		zoom = Math.max(0.1, zoom + amount);
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (image == null) {
			return;
		}
		double scale = zoom * Math.min((double) getWidth() / image.getWidth(), (double) getHeight() / image.getHeight());
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, (int) (image.getWidth() * scale), (int) (image.getHeight() * scale), null);
	}
}
