/*
 * Holds the settings for one QR code and turns them into a single field string through toString.
 * Only the two positions are range-checked; the other setters store values as given. clone returns
 * a new instance with every field copied, with no printer-brand check.
 */
package tr.com.zalbevo.barcodedLabelPrinter;

import javax.naming.LimitExceededException;

public class PrintKarekodData {
	private int orientation = 1;
	private String barcodeType = "W1D";
	private int horizontalMultiplier = 3;
	private int verticalMultiplier = 3;
	private String val = "000";
	private int startPosY = 000+38; // Starting Y direction
	private int startPosX = 750+10; // Starting X direction
	private int karekodModelNumber = 2; // QR code model number
	/**
	 * Evaluates to ",HA,", which sits between the model number and the QR content in the output.
	 */
	private String otherParams = ","+"HA"+",";
	private String karekodValue = "";
	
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
	public String getBarcodeType() {
		return barcodeType;
	}
	public void setBarcodeType(String barcodeType) {
		this.barcodeType = barcodeType;
	}
	public int getHorizontalMultiplier() {
		return horizontalMultiplier;
	}
	public void setHorizontalMultiplier(int horizontalMultiplier) {
		this.horizontalMultiplier = horizontalMultiplier;
	}
	public int getVerticalMultiplier() {
		return verticalMultiplier;
	}
	public void setVerticalMultiplier(int verticalMultiplier) {
		this.verticalMultiplier = verticalMultiplier;
	}
	public String getVal() {
		return val;
	}
	public void setVal(String val) {
		this.val = val;
	}
	public String getKarekodValue() {
		return karekodValue;
	}
	public void setKarekodValue(String karekodValue) {
		this.karekodValue = karekodValue;
	}
	
	public int getOrientation() {
		return orientation;
	}
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	public int getKarekodModelNumber() {
		return karekodModelNumber;
	}
	public void setKarekodModelNumber(int karekodModelNumber) {
		this.karekodModelNumber = karekodModelNumber;
	}
	public String getOtherParams() {
		return otherParams;
	}
	public void setOtherParams(String otherParams) {
		this.otherParams = otherParams;
	}
	@Override
	public String toString() {
		StringBuilder retValue = new StringBuilder();
		// Traced with the defaults: 1, W1D, 3, 3, 000, 0038, 0760, 2, ",HA," gives
		// "1W1D33000003807602,HA," followed by karekodValue.
		retValue.append(orientation);
		retValue.append(barcodeType);
		// The multipliers, val and the model number are appended unpadded, so their width follows
		// their value; only Y and X are zero-filled to four digits.
		retValue.append(horizontalMultiplier);
		retValue.append(verticalMultiplier);
		retValue.append(val);
		retValue.append(padLeft(startPosY, 4));
		retValue.append(padLeft(startPosX, 4));
		retValue.append(karekodModelNumber);
		retValue.append(otherParams);
		// karekodValue comes last, after otherParams, so its length does not move the fields
		// written before it.
		retValue.append(karekodValue);
		return retValue.toString();
	}
	

    @Override
    protected PrintKarekodData clone() {
    	// Unlike the two text classes, every field is copied whatever the printer brand.
    	PrintKarekodData retValue = new PrintKarekodData();
    	retValue.orientation = this.orientation;
    	retValue.barcodeType = this.barcodeType;
    	retValue.horizontalMultiplier = this.horizontalMultiplier;
    	retValue.verticalMultiplier = this.verticalMultiplier;
    	retValue.val = this.val;
    	retValue.startPosY = this.startPosY;
    	retValue.startPosX = this.startPosX;
    	retValue.karekodModelNumber = this.karekodModelNumber;
    	retValue.otherParams = this.otherParams;
    	retValue.karekodValue = this.karekodValue;
		return retValue;
    }

	/**
	 * Zero-fills i to padleftSize digits, e.g. padLeft(38, 4) gives "0038".
	 */
	private Object padLeft(int i, final int padleftSize) {
		return String.format("%0" + padleftSize + "d", i);
	}
}
