/*
 * Pairs an original image with its thumbnail, list label and id for one row of the thumbnail list,
 * and carries itself as the data of a drag inside that list; the setters accept any value, null
 * included, without checks.
 */
package tr.com.zalbevo.edys.tarama.bean;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

public class LeftPanelBean implements Transferable {
	
	public static DataFlavor dataFlavor = new DataFlavor(LeftPanelBean.class, "LeftPanelBean");

	private int id;
	private JLabel lblIcon;
	private BufferedImage originalImage;
	private BufferedImage imgThumbnail;
	
	public void setId(int id) {
		this.id = id;
	}
	public JLabel getLblIcon() {
		return lblIcon;
	}
	public void setLblIcon(JLabel lblIcon) {
		this.lblIcon = lblIcon;
	}
	public BufferedImage getImgThumbnail() {
		return imgThumbnail;
	}
	public void setImgThumbnail(BufferedImage imgThumbnail) {
		this.imgThumbnail = imgThumbnail;
	}
	public BufferedImage getOriginalImage() {
		return originalImage;
	}
	public void setOriginalImage(BufferedImage originalImage) {
		this.originalImage = originalImage;
	}
	
	/** The list shows the thumbnail only, no text. */
	public String toString() {
		return "";
	}
	
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { dataFlavor };
	}
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return dataFlavor.equals(flavor);
	}
	public Object getTransferData(DataFlavor flavor) {
		return this;
	}
}
