/*
 * Drives scans through the mmscomputing TWAIN wrapper, with this object registered as
 * ScannerListener on the device from Scanner.getDevice(). doScan only starts acquisition, and all
 * results come back through update. update configures the source during NEGOTIATE, forwards each
 * ACQUIRED image, reports completion on a finished state change and turns EXCEPTION events into an
 * error message. The scanDev argument and the fromApplet flag are not read in this class.
 */
package tr.com.zalbevo.edys.tarama.manager;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import tr.com.zalbevo.edys.tarama.business.Configuration;
import tr.com.zalbevo.edys.tarama.business.GuiListener;

import uk.co.mmscomputing.device.scanner.Scanner;
import uk.co.mmscomputing.device.scanner.ScannerDevice;
import uk.co.mmscomputing.device.scanner.ScannerIOException;
import uk.co.mmscomputing.device.scanner.ScannerIOMetadata;
import uk.co.mmscomputing.device.scanner.ScannerListener;
import uk.co.mmscomputing.device.twain.TwainSource;

public class MsscTaramaMgr implements ScannerListener, TaramaMgr {

	private Scanner scanner;
	private GuiListener guiListener;
	private Configuration config;
	private boolean fromApplet;
	private Logger logger = Logger.getLogger(MsscTaramaMgr.class);

	public Configuration getConfig() {
		return config;
	}

	public void setConfig(Configuration config) {
		this.config = config;
	}

	public GuiListener getGuiListener() {
		return guiListener;
	}

	public void setGuiListener(GuiListener guiListener) {
		this.guiListener = guiListener;
	}

	public void doScan(String scanDev) throws Exception {
		try {
			scanner = Scanner.getDevice();

			// Registering before acquire lets the listener see the NEGOTIATE event that applies
			// the configuration.
			scanner.addListener(this);

			scanner.acquire();

		} catch (ScannerIOException e) {
			logger.error(e);
			throw new Exception("Tarama sırasında hata oluştu");
		}
	}


	public void update(ScannerIOMetadata.Type type, ScannerIOMetadata metadata) {

		if (type.equals(ScannerIOMetadata.ACQUIRED)) {
			BufferedImage image = metadata.getImage();

			logger.info("ACQUIRED");

			guiListener.imageAcquired(image);
		} else if (type.equals(ScannerIOMetadata.NEGOTIATE)) { 

			logger.info("NEGOTIATE");
			ScannerDevice device = metadata.getDevice();
			// The cast assumes a TWAIN source. Any other device type throws ClassCastException,
			// which the ScannerIOException catch below does not handle.
			TwainSource tw = (TwainSource) device;
			try {
				// Without a configuration, resolution, feeder and mode are left untouched. Only
				// the UI, progress bar, duplex and blank-page settings are applied.
				if (config != null) {
					device.setShowUserInterface(config.isTarayiciConfig());
					device.setShowProgressBar(false); 
					device.setResolution(config.getResolution()); //set the resolution
					tw.setCapability(4098, config.isFeeder()); //set the Feeder feature
					tw.setCapability(4115, config.isDuplex()); //set the duplex feature
					tw.setCapability(257, config.getMode()); //set color or black/white pixels				
					// -1: discard blank pages automatically, -2: keep them
					int discardPages = config.isSkipEmptyPages() ? -1 : -2;
					tw.setCapability(4404, discardPages); //set blank page handling
				} else { //default config
					device.setShowUserInterface(false);
					device.setShowProgressBar(false);
					tw.setCapability(4115, false);
					tw.setCapability(4404, -1);
				}
			} catch (ScannerIOException e1) {
				e1.printStackTrace();
			}
		} else if (type.equals(ScannerIOMetadata.STATECHANGE)) { 

			logger.info("new state = " + metadata.getStateStr());
			if (metadata.isFinished()) {
				guiListener.scanComplete();
			}

		} else if (type.equals(ScannerIOMetadata.EXCEPTION)) {
			metadata.getException().printStackTrace();
			logger.error("HATA!!!", metadata.getException());
			guiListener.setError("Tarama Sırasında Hata Oluştu");
		}
	}
	public void setFromApplet(boolean fromApplet) {
		this.fromApplet = fromApplet;
		
	}

	public List<String> listDevices() throws Exception {
		scanner = Scanner.getDevice();
		try {
			String[] deviceNames = scanner.getDeviceNames();
			// Arrays.asList wraps the name array in a fixed-size list, so callers cannot add or
			// remove entries.
			List<String> list = Arrays.asList(deviceNames);
			return list;
			
		} catch (ScannerIOException e) {
			logger.error(e);
			throw new Exception("Tarayıcı okuma sırasında hata oluştu");
		}
	}

}
