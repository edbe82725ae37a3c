package tr.gov.norverix.uekae.esya.api.pades.pdfbox;

public class SignaturePanel {

	private int posX = 0;

	private int posY = 0;

	private int panelWidth = 0;

	private int panelHeight = 0;


	public SignaturePanel(int pX,int pY,int wi,int he) {
		posX = pX;
		posY = pY;
		panelWidth = wi;
		panelHeight = he;
	}

	public int getX() {
		return posX;
	}
	public void setX(int pX) {
		posX = pX;
	}
	public int getY() {
		return posY;
	}
	public void setY(int pY) {
		posY = pY;
	}
	public int getWidth() {
		return panelWidth;
	}
	public void setWidth(int wi) {
		panelWidth = wi;
	}
	public int getHeight() {
		return panelHeight;
	}
	public void setHeight(int he) {
		panelHeight = he;
	}
}
