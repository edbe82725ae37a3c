// Stand-in for Morena's eu.gnome.morena.Manager: one WIA scanner device; -Dmorena.devices=0 gives none.
package eu.gnome.morena;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import eu.gnome.morena.wia.WIAScanner;

public class Manager {

	private static Manager instance;
	private final List<Device> devices = new ArrayList<Device>();

	public static synchronized Manager getInstance() {
		if (instance == null) {
			instance = new Manager();
		}
		return instance;
	}

	private Manager() {
		if (Integer.getInteger("morena.devices", 1) > 0) {
			devices.add(new WIAScanner(System.getProperty("morena.deviceName", "WIA-Stand-in Scanner")));
		}
	}

	public List<Device> listDevices() {
		return new ArrayList<Device>(devices);
	}

	public Device selectDevice(Component parent) {
		return devices.isEmpty() ? null : devices.get(0);
	}

	public boolean available() {
		return !devices.isEmpty();
	}

	public void close() {
		instance = null;
	}
}
