/*
 * Turns an image by a multiple of 90 degrees (positive is clockwise) into a new image of the same
 * type, width and height swapped for quarter turns.
 */
package tr.com.zalbevo.edys.tarama.business;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class RotateMgr {

	public static BufferedImage rotate(BufferedImage image, int degree) {
		int quadrants = Math.floorMod(degree / 90, 4);
		int w = image.getWidth();
		int h = image.getHeight();
		int newW = quadrants % 2 == 0 ? w : h;
		int newH = quadrants % 2 == 0 ? h : w;
		int type = image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType();

		BufferedImage rotated = new BufferedImage(newW, newH, type);
		Graphics2D g = rotated.createGraphics();
		g.transform(AffineTransform.getQuadrantRotateInstance(quadrants, newW / 2.0, newH / 2.0));
		g.translate((newW - w) / 2.0, (newH - h) / 2.0);
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return rotated;
	}
}
