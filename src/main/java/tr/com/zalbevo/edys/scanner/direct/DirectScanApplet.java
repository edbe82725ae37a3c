/*
 * Applet that starts a scan as soon as it loads. init opens a log file, loads the saved
 * configuration, shows a progress panel and binds the page's JavaScript window, then calls doScan.
 * doScan picks a device, applies the configured settings and starts a transfer with the applet as
 * listener. transferDone collects each page's file path in scannedFiles. transferFailed then
 * re-encodes every collected file as Base64 PNG and passes it to the page through JSInvoker. For
 * the canon model, transferDone triggers that upload step itself after each page.
 */
package tr.com.zalbevo.edys.scanner.direct;

import eu.gnome.morena.Configuration;
import eu.gnome.morena.Device;
import eu.gnome.morena.Manager;
import eu.gnome.morena.Scanner;
import eu.gnome.morena.TransferListener;
import eu.gnome.morena.wia.WIAScanner;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import netscape.javascript.JSObject;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FilenameUtils;

import tr.com.zalbevo.edys.scanner.config.Config;
import tr.com.zalbevo.edys.scanner.config.ConfigurationDialog;
import tr.com.zalbevo.edys.scanner.config.ConfigurationManager;
import tr.com.zalbevo.edys.scanner.config.ScannerModelEnum;
import tr.com.zalbevo.edys.tarama.gui.JSInvoker;

public class DirectScanApplet extends JApplet implements TransferListener {
	
	/**
	 * Page file paths in arrival order. It is cleared only in init, and transferFailed walks the
	 * whole list each time it runs.
	 */
	private List<String> scannedFiles = new ArrayList<String>();
	private String encodedPdf = null;
	private Config config = null;
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	
	/**
	 * Stays null if the log file cannot be opened; log then writes to standard output only.
	 */
	PrintStream ps;
	
	private String sessionId;
	private String urlStr;
	
	/**
	 * The log file comes first so every later step can log. The configuration is loaded before
	 * doScan reads it. The JavaScript window is bound before any scanned page is passed to the
	 * page.
	 */
	public void init() {
		initLogFile();
		log("initing...");
		initConfig();
		log("initing GUI...");
		initGUI();
		log("initing dev config...");
		initDeviceConfig();
		initParameters();
		initJsInvoker();
		log("scannign...");
		scannedFiles.clear();
		doScan();
	}
	
	
	private void initParameters() {
		sessionId = getParameter("sessionId");
		urlStr = getParameter("serverUrl");
	}
	
	/**
	 * getConfig may yield null when nothing is saved; doScan handles that by opening the settings
	 * dialog.
	 */
	private void initConfig() {
		ConfigurationManager cfgMgr = ConfigurationManager.getInstance();
		cfgMgr.init();
		config = cfgMgr.getConfig();
	}
	
	private void initGUI() {
		JPanel jp = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		jp.setBackground(Color.WHITE);
		JProgressBar aJProgressBar = new JProgressBar( JProgressBar.HORIZONTAL );
		aJProgressBar.setIndeterminate(true);
		
		jp.add(new JLabel("Taranıyor..."));
		jp.add(aJProgressBar); 
		
		this.getContentPane().add(jp);
	}
	
	private void initDeviceConfig() {
		// Runs before doScan lists devices, so the pattern for CANON-named devices is already
		// registered.
		Configuration.addDeviceType(".*CANON.*", true);
	}
	
	public void initLogFile() {
		String userHomeDir = FilenameUtils.normalize(System.getProperty("user.home"));
		try {
			 // A new FileOutputStream without append, so each start overwrites scanner.log in the
			 // user's home directory.
			 ps = new PrintStream(new FileOutputStream(userHomeDir + "/scanner.log"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void initJsInvoker() {
		try {
			// Any failure, such as having no browser window, is swallowed and leaves
			// JSInvoker.JSOBJECT as it was.
			JSInvoker.JSOBJECT = JSObject.getWindow(this);
		} catch (Throwable e) {
		}
	}
	
	/**
	 * Uses the only device directly when exactly one is listed, otherwise asks the user; if no
	 * device results, scanning is not started.
	 */
	public void doScan() {
				
		log("starting scan...");
		Manager manager = Manager.getInstance();
		List<Device> lDev = manager.listDevices();
		
		Device device = null;
		// With exactly one device no chooser is shown. With zero or several, selectDevice asks the
		// user and may return null.
		if(lDev.size() == 1) {
			device = lDev.get(0);
		}
		else {
			device = manager.selectDevice(this);
		}
		if (device == null) {
			log("no device selected");
			return;
		}
		// The cast assumes the chosen device is a Scanner; any other device type throws
		// ClassCastException here.
		Scanner scanner = (Scanner)device;
		// with no saved configuration the settings dialog is opened first, as in the main applet
		if (config == null) {
			ConfigurationDialog dialog = new ConfigurationDialog(this, scanner);
			dialog.initconfigurationValues();
			if (!dialog.openDialog()) {
				log("no configuration");
				return;
			}
			// Re-read from ConfigurationManager after the dialog is confirmed, so the settings
			// applied below are the new ones.
			config = ConfigurationManager.getInstance().getConfig();
		}
		scanner.setDuplexEnabled(config.isDuplexEnabled());
		scanner.setMode(config.getMode());
		scanner.setResolution(config.getResolution());
		scanner.setFunctionalUnit(config.getFunctionalUnit());
		// Brightness and contrast are applied only for WIA scanners; other scanners keep their own
		// values.
		if (scanner instanceof WIAScanner) {
			WIAScanner wiaScanner = (WIAScanner)scanner;
			wiaScanner.setBrightness(config.getBrightness());
			wiaScanner.setContrast(config.getContrast());
		}
		
		// A4 page size in inches multiplied by the resolution
		scanner.setFrame(0, 0, (int)Math.round(config.getResolution() * 8.27),(int)Math.ceil(config.getResolution() * 11.69) );
		
		// The frame set above is, at 100 dpi, 827 by 1169 pixels: the width is rounded and the
		// height rounded up. Pages come back through the listener methods below; an exception here
		// is only logged.
		try {
			scanner.startTransfer(this);
		}
		catch (Exception e) {
			e.printStackTrace(ps);
		}
	}
	
	public void transferDone(File file) {
		log("transfer done....");
		
		try {
			log(file.getPath() + " added");
			scannedFiles.add(file.getPath());		
			
		} catch (Exception exc) {
			exc.printStackTrace(ps);
		}
		// This compares against the numeric id 3. Other models rely on the library calling
		// transferFailed before any upload happens.
		if(config.getScannerModel() == ScannerModelEnum.canon.getId()) {
			transferFailed(-1, null);
		}	
	}

	/**
	 * Used as the completion step, and both arguments are ignored. Each collected file is read,
	 * written again as PNG into memory, Base64-encoded and passed to the page with the total page
	 * count. The first exception stops the loop, so any later files are not sent.
	 */
	public void transferFailed(int errorCode, String message) {
		log("transfer failed....");
		
		log("calling scan complete....");
		
		BufferedImage bufImg = null;
		String encodedImage = null;
		ByteArrayOutputStream scannedImgOutByte = null;
		// A 1-based page counter, used only in the log lines.
		int i = 1;
		try {	
			for (String file : scannedFiles) {				
				bufImg = ImageIO.read(new File(file));
				scannedImgOutByte = new ByteArrayOutputStream();
				ImageIO.write( bufImg, "png", scannedImgOutByte);
				encodedImage = Base64.encodeBase64String(scannedImgOutByte.toByteArray());
				log("image #" + i + " will be uploaded...");
				JSInvoker.addScannedImage(scannedFiles.size(), encodedImage, "", "addScannedImageDirect");
				log("image #" + i + " uploaded!");
				i++;
			}	
		}
		catch (Exception exc) {
			exc.printStackTrace(ps);
		}
	}

	public void transferProgress(int progress) {
	}
	
	/**
	 * Always prints to standard output. The file line gets a timestamp prefix and is written only
	 * when ps was opened.
	 */
	public void log(String msg) {
		System.out.println(msg);
		if (ps != null) {
			Date d = new Date();
			String dStr = sdf.format(d);
			ps.println(dStr + " " + msg);
		}
	}

}
