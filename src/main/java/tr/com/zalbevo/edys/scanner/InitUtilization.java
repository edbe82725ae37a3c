package tr.com.zalbevo.edys.scanner;

import eu.gnome.morena.Configuration;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class InitUtilization {

	/*
	 * create belgenet_images and belgenet_optional_images folders under
	 * user.home and register them as the default and optional image paths.
	 */
	public static void createFolders() {
		// Both folders sit directly under the normalized user home; mkdir creates only the last
		// level and its result is ignored.
		String userHomeDir = FilenameUtils.normalize(System.getProperty("user.home"));
		String defaultPath = userHomeDir + "/belgenet_images/";
		File defaultPathFile = new File(defaultPath);
		if (!defaultPathFile.exists()) {
			defaultPathFile.mkdir();
		}
		String optionalPath = userHomeDir + "/belgenet_optional_images/";
		File optionalFilePath = new File(optionalPath);
		if (!optionalFilePath.exists()) {
			optionalFilePath.mkdir();
		}

		// MainPanel reads these static paths, so this must run before the main panel is built.
		MainPanel.defaultMorenaPath = defaultPath;
		MainPanel.optionalMorenaPath = optionalPath;
	}

	// Add devices
	public static void initDeviceConfig() {
		// Registers any device whose name matches the regex as a Canon-type device with Morena;
		// the flag is passed through as given.
		Configuration.addDeviceType(".*CANON.*", true);
	}
}
