// Stand-in for Morena's eu.gnome.morena.wia.WIAScanner: a scanner that also takes brightness and contrast.
package eu.gnome.morena.wia;

import eu.gnome.morena.Scanner;

public class WIAScanner extends Scanner {

	public int brightness, contrast;

	public WIAScanner(String name) {
		super(name);
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void setContrast(int contrast) {
		this.contrast = contrast;
	}
}
