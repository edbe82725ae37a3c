/*
 * Drives scans through the Morena library and reports each page to the GuiListener. doScan picks a
 * device and applies the Configuration (feeder or flatbed, duplex, mode, resolution, page frame).
 * It then starts the transfer with this object as callback, so the library calls transferDone for
 * each page and transferFailed on errors or at the end of feeding. listDevices returns the
 * devices' toString names, which doScan compares with its argument when several devices are
 * present. The listener and configuration must be set before doScan.
 */
package tr.com.zalbevo.edys.tarama.manager;

import eu.gnome.morena.Device;
import eu.gnome.morena.Manager;
import eu.gnome.morena.Scanner;
import eu.gnome.morena.TransferDoneListener;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import tr.com.zalbevo.edys.scanner.util.ScannerUtil;
import tr.com.zalbevo.edys.tarama.business.Configuration;
import tr.com.zalbevo.edys.tarama.business.GuiListener;
import tr.com.zalbevo.edys.tarama.exceptions.TaramaException;

public class MorenaTaramaMgr implements TaramaMgr, TransferDoneListener {

	private GuiListener guiListener;
	private Configuration config;
	private Manager manager;
	/**
	 * Decides how doScan chooses when more than one device is found.
	 */
	private boolean fromApplet; 
	private Logger logger = Logger.getLogger(MorenaTaramaMgr.class);

	public void setGuiListener(GuiListener guiListener) {
		this.guiListener = guiListener;
	}

	public void setConfig(Configuration cfg) {
		this.config = cfg;
	}

	public void doScan(String device) throws Exception {
		try {
		eu.gnome.morena.Configuration.addDeviceType("HP.*", true);
		eu.gnome.morena.Configuration.addDeviceType(".*CANON.*", true);
		// The last pattern matches any name.
		eu.gnome.morena.Configuration.addDeviceType(".*", true);

		manager = Manager.getInstance();

		List<Device> list = manager.listDevices();
			Device dev = null;
			if (list.isEmpty()) {
				throw new TaramaException("Bilgisayara Bağlı Tarayıcı Bulunamadı");
			} else if (list.size() == 1) {
				dev = list.get(0);
				logger.info("device size 1...");
				logger.info("dev name= " + dev);
				logger.info("dev class = " + dev.getClass().getName());
			} else {
				logger.info("device size = " + list.size());
				for (Device tDev : list) {
					logger.info("dev name= " + tDev);
					logger.info("dev class = " + tDev.getClass().getName());
					logger.info("-------");
				}
				// Outside an applet, the first Scanner whose toString equals the requested name
				// wins. If nothing matches, dev stays null and the exception below is thrown.
				if (!isFromApplet()) {
					Iterator iterator = list.iterator();
					while (iterator.hasNext()) {
						Device tDev = (Device) iterator.next();
						if (tDev instanceof Scanner) {
							if (tDev.toString().equals(device)) {
								dev = tDev;
								break;
							}
						}
					}
				} else {
					dev = manager.selectDevice(null);
				}

				
			}
			if (dev == null) {
				logger.warn("scanner dev NULL!!!");				
				throw new Exception("Bilgisayara Bağlı Tarayıcı Bulunamadı");
			}
			// A single device that is not a Scanner fails this cast. The ClassCastException is
			// caught below and reported as the generic scan error.
			Scanner scanner = (Scanner) dev;
			if (config.isFeeder()) {
				scanner.setFunctionalUnit( // select ADF
						(scanner.getFeederFunctionalUnit()));
			} else {
				scanner.setFunctionalUnit( // select flatbed
						(scanner.getFlatbedFunctionalUnit()));
			}
			scanner.setDuplexEnabled(config.isDuplex());

			// set mode
			scanner.setMode(getScannerMode(config.getMode()));

			// set resolution
			scanner.setResolution(config.getResolution());

			int feederUnit = scanner.getFeederFunctionalUnit();
			int flatbedUnit = scanner.getFlatbedFunctionalUnit();
			logger.info("feeder unit = " + feederUnit);
			logger.info("flatbed unit = " + flatbedUnit);
			System.out.println("feeder unit = " + feederUnit);
			System.out.println("flatbed unit = " + flatbedUnit);
			if (config.isFeeder()) {
				scanner.setFunctionalUnit(feederUnit);
			} else {
				scanner.setFunctionalUnit(flatbedUnit);
			}
			System.out.println("selected functional unit = "
					+ scanner.getFunctionalUnit());
			logger.info("selected functional unit = "
					+ scanner.getFunctionalUnit());

			// set window
			String pageSize = config.getPageSize();
			// The frame size is inches times resolution, with the width rounded and the height
			// rounded up. At 200 dpi, A4 gives roughly 1654 by 2338 pixels. A null size falls back
			// to A4, and any other unlisted name sets no frame.
			if (pageSize == null) {
				scanner.setFrame(0, 0,
						(int) Math.round(config.getResolution() * 8.27),
						(int) Math.ceil(config.getResolution() * 11.69));
			} else {
				if (pageSize.equals("A4")) { // a4
					scanner.setFrame(0, 0,
							(int) Math.round(config.getResolution() * 8.27),
							(int) Math.ceil(config.getResolution() * 11.69));
				} else if (pageSize.equals("A5")) { // a5
					scanner.setFrame(0, 0,
							(int) Math.round(config.getResolution() * 8.3),
							(int) Math.ceil(config.getResolution() * 5.8));
				} else if (pageSize.equals("A3")) { // a3
					scanner.setFrame(0, 0,
							(int) Math.round(config.getResolution() * 11.7),
							(int) Math.ceil(config.getResolution() * 16.5));
				} else if (pageSize.equals("A1")) { // a1
					scanner.setFrame(0, 0,
							(int) Math.round(config.getResolution() * 23.4),
							(int) Math.ceil(config.getResolution() * 33.1));
				}
			}
			// start
			scanner.startTransfer(this);

		} catch (TaramaException te) {
			// TaramaException keeps its own message. Every other failure, including the
			// null-device case above, reaches the caller only as the generic scan error.
			logger.error(te);
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new Exception("Tarama sırasında hata oluştu");
		}
	}

	public void transferDone(File file) {
		try {
			// convert image
			BufferedImage image = ScannerUtil.convertImageFormat(file, "bmp",
					"png");
			guiListener.imageAcquired(image);

			// On the flatbed each transfer is one page, so the scan ends here. With the feeder,
			// the end arrives through transferFailed instead.
			if (!config.isFeeder()) {
				guiListener.scanComplete();
			}
		} catch (IOException e) {
			logger.error(e);
			guiListener.setError("Resim aktarma sırasında hata oluştu");
		}

	}

	public void transferFailed(int code, String message) {
		
		// A nonzero code is a hard error. With code 0, only the message separates a page that
		// could not be transferred from a normal finish, and any other message counts as scan
		// complete.
		if (code != 0) {
			guiListener.setError("Tarama sırasında hata oluştu");
		} else {
			if (message.equals("Image transfer failed")) {
				guiListener.setError("Aktarılamayan evrak var");
			} else {
				guiListener.scanComplete();
			}
		}
		logger.info("code = " + code + " message = " + message);
	}

	// maps the configured mode (0 = black/white, 1 = gray, other = color) to the scanner's mode value
	public int getScannerMode(int mode) {
		switch (mode) {
		case 0:
			return -1;
		case 1:
			return -8;
		default:
			return 8;
		}
	}

	public void setFromApplet(boolean fromApplet) {
		this.fromApplet = fromApplet;
		
	}
	
	public boolean isFromApplet() {
		return fromApplet;
	}

	public List<String> listDevices() {
		// Only the catch-all pattern is registered here. Each name is the device's toString, the
		// same form doScan matches against.
		eu.gnome.morena.Configuration.addDeviceType(".*", true);

		manager = Manager.getInstance();

		List<Device> list = manager.listDevices();
		List<String> deviceList = new ArrayList<String>();
		for (Device tDev : list) {
			logger.info("listDevices...dev class = " + tDev.getClass().getName());
			deviceList.add(tDev.toString());
		}
		return deviceList;
	}

}
