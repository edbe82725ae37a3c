/*
 * Holds one text line printed with a QR code and renders it through toString. When
 * ArgoxBarcode.printerBrand is ARGOX_OS_214_PLUS, toString writes orientation, font, both
 * multipliers and the padded sub-font and positions before the text. For every other brand only
 * the text, passed through ArgoxBarcode.filterCharacter, is written. clone follows the same brand
 * split.
 */
package tr.com.zalbevo.barcodedLabelPrinter;

import javax.naming.LimitExceededException;

public class PrintKarekodTextData {
	private int orientation = 1;			// 1 yatay
	private int font = 9;
	/**
	 * Read from ArgoxBarcode.etiketEbat when each instance is built: 103 for LabelSizeVO.ebat4x8B,
	 * 102 otherwise, so changing the label size later affects only instances built after it.
	 */
	private int subFont = ArgoxBarcode.etiketEbat == LabelSizeVO.ebat4x8B ? 103 : 102;
	private int multiplieWidth = 0;
	private int multiplieHeight = 0;
	/**
	 * 000+330 is 330, placing this line well below the default positions of the barcode classes.
	 */
	private int startPosY = 000+330;			// (0-9999) Y koordinatı(uzunluk)
	private int startPosX = 30;			// (0-9999) X koordinatı(genişlik)
	private String text = "";

	
	public int getFont() {
		return font;
	}
	public void setFont(int font) throws LimitExceededException {
		if(font > 9)
			throw new LimitExceededException("0 ile 9 arasında olabilir");
		this.font = font;
	}
	public int getSubFont() {
		return subFont;
	}
	public void setSubFont(int subFont) throws LimitExceededException {
		if(subFont > 999)
			throw new LimitExceededException("0 ile 999 arasında olabilir");
		this.subFont = subFont;
	}
	public int getMultiplieWidth() {
		return multiplieWidth;
	}
	public void setMultiplieWidth(int multiplieWidth) throws LimitExceededException {
		if(multiplieWidth > 9)
			throw new LimitExceededException("0 ile 9 arasında olabilir");
		this.multiplieWidth = multiplieWidth;
	}
	public int getMultiplieHeight() {
		return multiplieHeight;
	}
	public void setMultiplieHeight(int multiplieHeight) throws LimitExceededException {
		if(multiplieHeight > 9)
			throw new LimitExceededException("0 ile 9 arasında olabilir");
		this.multiplieHeight = multiplieHeight;
	}
	public int getStartPosY() {
		return startPosY;
	}
	public void setStartPosY(int startPosY) throws LimitExceededException {
		if(startPosY > 9999)
			throw new LimitExceededException("0 ile 9999 arasında olabilir");
		this.startPosY = startPosY;
	}
	public int getStartPosX() {
		return startPosX;
	}
	public void setStartPosX(int startPosX) throws LimitExceededException {
		if(startPosX > 9999)
			throw new LimitExceededException("0 ile 9999 arasında olabilir");
		this.startPosX = startPosX;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	

	@Override
	public String toString() {
		StringBuilder retValue = new StringBuilder();
		// With the defaults and sub-font 102 the prefix is "190010203300030"; the text follows it
		// directly with no separator.
		if(ArgoxBarcode.printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS) {
			retValue.append(orientation);
			retValue.append(font);
			retValue.append(multiplieWidth);
			retValue.append(multiplieHeight);
			retValue.append(padLeft(subFont, 3));
			retValue.append(padLeft(startPosY, 4));
			retValue.append(padLeft(startPosX, 4));
		}
		retValue.append(ArgoxBarcode.filterCharacter(text));
		return retValue.toString();
	}
	

    @Override
    protected PrintKarekodTextData clone() {
    	PrintKarekodTextData retValue = new PrintKarekodTextData();
    	// For other brands only text is copied, so the copy's layout fields keep their defaults,
    	// with subFont taken from the label size current at copy time.
    	if(ArgoxBarcode.printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS) {
			retValue.orientation = this.orientation;
	    	retValue.font = this.font;
	    	retValue.multiplieWidth = this.multiplieWidth;
	    	retValue.multiplieHeight = this.multiplieHeight;
	    	retValue.subFont = this.subFont;
	    	retValue.startPosY = this.startPosY;
	    	retValue.startPosX = this.startPosX;
		}
    	retValue.text = this.text;
		return retValue;
    }

	/**
	 * Zero-fills i to padleftSize digits, e.g. padLeft(330, 4) gives "0330".
	 */
	private Object padLeft(int i, final int padleftSize) {
		return String.format("%0" + padleftSize + "d", i);
	}
}
