// Stand-in for Morena's eu.gnome.morena.Configuration: records the registered device name patterns.
package eu.gnome.morena;

import java.util.ArrayList;
import java.util.List;

public class Configuration {

	public static final List<String> deviceTypes = new ArrayList<String>();

	public static void addDeviceType(String pattern, boolean enabled) {
		if (enabled) {
			deviceTypes.add(pattern);
		}
	}
}
