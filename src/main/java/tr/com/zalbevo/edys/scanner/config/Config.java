/*
 * Mutable holder of scanner settings that ConfigurationDialog fills and ConfigurationManager saves
 * and loads, with no checks in its setters. A static map lists the known scan modes by integer id.
 */
package tr.com.zalbevo.edys.scanner.config;

import java.util.HashMap;
import java.util.Map;

public class Config {

	private boolean duplexEnabled;
	
	private int mode;
	private static Map<Integer,ScanModeItem> modeMap = null;
	
	private int resolution;
	
	private int brightness;
	
	private int contrast;
	
	/**
	 * -1 means no source unit; ConfigurationDialog then leaves the source selection alone.
	 */
	private int functionalUnit=-1;
	
	/**
	 * Stays 1 when a loaded file has no SCANNER_MODEL entry.
	 */
	private int scannerModel = 1;
	
	public int getScannerModel() {
		return scannerModel;
	}

	public void setScannerModel(int scannerModel) {
		this.scannerModel = scannerModel;
	}

	public int getFunctionalUnit() {
		return functionalUnit;
	}

	public void setFunctionalUnit(int unit) {
		this.functionalUnit = unit;
	}

	public boolean isDuplexEnabled() {
		return duplexEnabled;
	}

	public void setDuplexEnabled(boolean duplexEnabled) {
		this.duplexEnabled = duplexEnabled;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getContrast() {
		return contrast;
	}

	public void setContrast(int contrast) {
		this.contrast = contrast;
	}

	/**
	 * Built on the first call and shared afterwards. Ids are signed bit depths, positive for
	 * colour, negative for greyscale and -1 for black and white, so -16 is GRAY_16; each item's
	 * third value is the same name ConfigurationManager writes to the file.
	 */
	public static Map<Integer, ScanModeItem> getModeMap() {
		
		if(modeMap == null) {
			modeMap = new HashMap<Integer, ScanModeItem>();
			modeMap.put(8,new ScanModeItem(8,"Renkli (8 bit)","RGB_8"));
			modeMap.put(16,new ScanModeItem(16,"Renkli (16 bit)","RGB_16"));
			modeMap.put(-8,new ScanModeItem(-8,"Grayscale (8 bit)","GRAY_8"));
			modeMap.put(-16,new ScanModeItem(-16,"Grayscale (16 bit)","GRAY_16"));
			modeMap.put(-1,new ScanModeItem(-1,"Siyaz Beyaz(1 bit)","BLACK_WHITE"));
		}
		
		return modeMap;
	}
	
}
