/*
 * Holds the settings for one barcode on a label and turns them into a fixed-order field string
 * through toString. Setters reject values above each field's top value with
 * LimitExceededException, which keeps the padded fields within their digit widths. clone gives a
 * separate instance with all nine fields carried over.
 */
package tr.com.zalbevo.barcodedLabelPrinter;

import javax.naming.LimitExceededException;

/**
 * orientation, barcodeType and barcodeDataShow have no setters, so they keep their defaults unless
 * carried over by clone.
 */
public class PrintBarcodeData {
	private int orientation = 1;			// 1 yatay
	private char barcodeType = 'D';			// barkod tipi
	private int wideBarWidth = 8;			// (0-9) Geniş çubuk genişliği
	private int narrowBarWidth = 4;			// (0-9) Dar çubuk genişliği
	private int barcodeHeight = 35;			// (0-999) çizgilerin yüksekliği
	private int startPosY = 000+5;			// (0-9999) Y koordinatı(uzunluk)
	private int startPosX = 29+1;			// (0-9999) X koordinatı(genişlik)
	private long barcodeId = 0;				// barkode veya karekode Id
	private boolean barcodeDataShow = false;// barkodun altında yazının gösterilip gösterilmeyeceği

	public int getBarcodeHeight() {
		return barcodeHeight;
	}
	/**
	 * (0-999) çizgilerin yüksekliğini ayarlar
	 * @param barcodeHeight
	 * @throws LimitExceededException
	 */
	public void setBarcodeHeight(int barcodeHeight) throws LimitExceededException {
		if(barcodeHeight > 999)
			throw new LimitExceededException("0 ile 999 arasında olabilir");
		this.barcodeHeight = barcodeHeight;
	}
	public int getWideBarWidth() {
		return wideBarWidth;
	}
	/**
	 * (0-9) Geniş çubuk genişliğini ayarlar
	 */
	public void setWideBarWidth(int wideBarWidth) throws LimitExceededException {
		if(wideBarWidth > 9)
			throw new LimitExceededException("0 ile 9 arasında olabilir");
		this.wideBarWidth = wideBarWidth;
	}
	public int getNarrowBarWidth() {
		return narrowBarWidth;
	}
	/**
	 * (0-9) Dar çubuk genişliğini ayarlar
	 */
	public void setNarrowBarWidth(int narrowBarWidth) throws LimitExceededException {
		if(narrowBarWidth > 9)
			throw new LimitExceededException("narrowBarWidth, 0 ile 9 arasında olabilir");
		this.narrowBarWidth = narrowBarWidth;
	}
	public int getStartPosY() {
		return startPosY;
	}
	public void setStartPosY(int startPosY) throws LimitExceededException {
		if(startPosY > 9999)
			throw new LimitExceededException("startPosY, 0 ile 9999 arasında olabilir");
		this.startPosY = startPosY;
	}
	public int getStartPosX() {
		return startPosX;
	}
	public void setStartPosX(int startPosX) throws LimitExceededException {
		if(startPosX > 9999)
			throw new LimitExceededException("startPosX, 0 ile 9999 arasında olabilir");
		this.startPosX = startPosX;
	}
	public long getBarcodeId() {
		return barcodeId;
	}
	public void setBarcodeId(long barcodeId) throws LimitExceededException {
		// The cap is eleven nines; barcodeId is appended without padding in toString, so its digit
		// count follows the value.
		if(barcodeId > 99999999999l)
			throw new LimitExceededException("barcodeId, 0 ile 99999999999 arasında olabilir");
		this.barcodeId = barcodeId;
	}
	
	@Override
	public String toString() {
		// Field order, traced with the defaults: 1, d, 8, 4, 035, 0005, 0030, 0 gives
		// "1d84035000500300".
		StringBuilder retValue = new StringBuilder();
		retValue.append(orientation);
		// The case of the type letter carries the show-text flag: upper case when barcodeDataShow
		// is true, lower case otherwise.
		retValue.append( barcodeDataShow ? String.valueOf(barcodeType).toUpperCase() : String.valueOf(barcodeType).toLowerCase());
		retValue.append(wideBarWidth);
		retValue.append(narrowBarWidth);
		// Height, Y and X are zero-padded to 3, 4 and 4 digits, and the setter caps of 999 and
		// 9999 keep them within those widths.
		retValue.append(padLeft(barcodeHeight, 3));
		retValue.append(padLeft(startPosY, 4));
		retValue.append(padLeft(startPosX, 4));
		retValue.append(barcodeId);
		return retValue.toString();
	}
	

    @Override
    protected PrintBarcodeData clone() {
    	// Builds a new instance and copies every field directly, so Cloneable is not needed; later
    	// setter calls on either object leave the other unchanged.
    	PrintBarcodeData retValue = new PrintBarcodeData();
    	retValue.orientation = this.orientation;
    	retValue.barcodeType = this.barcodeType;
    	retValue.wideBarWidth = this.wideBarWidth;
    	retValue.narrowBarWidth = this.narrowBarWidth;
    	retValue.barcodeHeight = this.barcodeHeight;
    	retValue.startPosY = this.startPosY;
    	retValue.startPosX = this.startPosX;
    	retValue.barcodeId = this.barcodeId;
    	retValue.barcodeDataShow = this.barcodeDataShow;
		return retValue;
    }

	/**
	 * Formats i with a zero-filled width, e.g. padLeft(35, 3) gives "035"; a value with more
	 * digits than the width is printed in full.
	 */
	private Object padLeft(int i, final int padleftSize) {
		return String.format("%0" + padleftSize + "d", i);
	}
}
