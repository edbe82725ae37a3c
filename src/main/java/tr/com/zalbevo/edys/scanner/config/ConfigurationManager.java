/*
 * A lazily created singleton that loads scanner settings from a properties file in the user's home
 * directory and writes them back. init must run before getConfig returns anything from disk. Until
 * then, or when the file is missing or empty, getConfig returns null unless setConfig or
 * saveConfiguration has set one. Modes are stored as names such as RGB_8 and held in memory as the
 * integer ids of Config's mode map.
 */
package tr.com.zalbevo.edys.scanner.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.io.FilenameUtils;

public class ConfigurationManager {
	private static final String FILE_NAME = "belgenet-scanner.cfg";
	
	private static ConfigurationManager staticInstance;
	
	private ConfigurationManager() {
		
	}
	
	public static ConfigurationManager getInstance() {
		if(staticInstance == null) {
			staticInstance = new ConfigurationManager();
		}
		return staticInstance;
	}

	private Config config;
	
	public void init() {
		System.out.println("initing configuration manager....");
		
		Properties props = readConfigFile();
		
		// An empty result, for a missing or unreadable file, leaves config as it was.
		if(!props.isEmpty()) {
			initConfig(props);
		}
		
		System.out.println("this.config >>>> " + this.config);

	}
	
	public void saveConfiguration(Config cfg) throws IOException {
		String userHomeDir = FilenameUtils.normalize(System.getProperty("user.home"));
		File file = new File(userHomeDir + "/" + FILE_NAME);
		
		Properties props = new Properties();
		if(cfg.isDuplexEnabled()) {
			props.put("DUPLEX_ENABLED","true");
		}else {
			props.put("DUPLEX_ENABLED", "false");
		}
		
		// Any id other than the four listed, including Config's default 0, is written as
		// BLACK_WHITE and so reloads as -1.
		if(cfg.getMode() == 8) {
			props.put("MODE", "RGB_8");
		}else if(cfg.getMode() == -8) {
			props.put("MODE","GRAY_8");
		}else if(cfg.getMode() == 16) {
			props.put("MODE","RGB_16");
		}else if(cfg.getMode() == -16) {
			props.put("MODE","GRAY_16");
		}else {
			props.put("MODE","BLACK_WHITE");
		}

		props.put("CONTRAST", String.valueOf(cfg.getContrast()));
		
		props.put("BRIGHTNESS", String.valueOf(cfg.getBrightness()));
		
		props.put("RESOLUTION", String.valueOf(cfg.getResolution()));
		
		props.put("FUNCTION_UNIT", String.valueOf(cfg.getFunctionalUnit()));
		props.put("SCANNER_MODEL", String.valueOf(cfg.getScannerModel()));

		// save manager properties
		try (FileOutputStream out = new FileOutputStream(file)) {
			props.store(out, "Belgenet Scanner Konfigurasyon");
		}
		config = cfg;
	}
	
	private Properties readConfigFile() {
		String userHomeDir = FilenameUtils.normalize(System.getProperty("user.home"));
		
		File file = new File(userHomeDir + "/" + FILE_NAME);
		
		Properties props = new Properties();
		
		// Every exception while loading is printed and swallowed, so init itself never fails on a
		// read error.
		try {
			if(file.exists())
				try (FileInputStream in = new FileInputStream(file)) {
					props.load(in);
				}
		}catch(Exception exc) {
			exc.printStackTrace();
		}
		
		return props;
		
	}
	
	/**
	 * config is assigned before any parsing, so an exception part way leaves a partly filled
	 * Config in place. A missing MODE throws NullPointerException, and a missing or non-numeric
	 * RESOLUTION, BRIGHTNESS or CONTRAST throws NumberFormatException. An unknown mode name leaves
	 * mode 0, and a missing DUPLEX_ENABLED reads as false.
	 */
	private void initConfig(Properties props) {
		config = new Config();
		
		String duplexEnabled = (String)props.get("DUPLEX_ENABLED");
		String mode = (String)props.get("MODE");
		String resolution = (String)props.get("RESOLUTION");
		String brightness  = (String)props.get("BRIGHTNESS");
		String contrast = (String)props.get("CONTRAST");
		String functionUnit = (String)props.get("FUNCTION_UNIT");
		String scannerModel = (String)props.get("SCANNER_MODEL");
		
		config.setDuplexEnabled(Boolean.valueOf(duplexEnabled));
		if(mode.equals("RGB_8")) {
			config.setMode(8);
		}else if(mode.equals("GRAY_8")) {
			config.setMode(-8);
		}else if(mode.equals("RGB_16")) {
			config.setMode(16);
		}else if(mode.equals("GRAY_16")) {
			config.setMode(-16);
		}else if(mode.equals("BLACK_WHITE")) {
			config.setMode(-1);
		}

		config.setResolution(Integer.parseInt(resolution));

		config.setBrightness(Integer.parseInt(brightness));

		config.setContrast(Integer.parseInt(contrast));
		
		if(functionUnit!= null){
			config.setFunctionalUnit(Integer.parseInt(functionUnit));
		}else{
			// A missing FUNCTION_UNIT becomes 0 here, not Config's default -1.
			config.setFunctionalUnit(0);
		}
		
		if(scannerModel != null){
			config.setScannerModel(Integer.parseInt(scannerModel));

		}
	}

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config cfg) {
		this.config = cfg;		
	}
}
