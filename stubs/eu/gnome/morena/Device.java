// Stand-in for Morena's eu.gnome.morena.Device (commercial scanner bridge): a named device.
package eu.gnome.morena;

public class Device {

	private final String name;

	public Device(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
