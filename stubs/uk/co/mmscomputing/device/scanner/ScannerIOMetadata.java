// Stand-in for mmscomputing's uk.co.mmscomputing.device.scanner.ScannerIOMetadata (event data sent to listeners).
package uk.co.mmscomputing.device.scanner;

import java.awt.image.BufferedImage;

public class ScannerIOMetadata {
	public static class Type {
		private final String name;
		Type(String name) { this.name = name; }
		public String toString() { return name; }
	}
	public static final Type ACQUIRED = new Type("ACQUIRED"), NEGOTIATE = new Type("NEGOTIATE"),
			STATECHANGE = new Type("STATECHANGE"), EXCEPTION = new Type("EXCEPTION");

	BufferedImage image;
	ScannerDevice device;
	Exception exception;
	boolean finished;

	public BufferedImage getImage() { return image; }
	public ScannerDevice getDevice() { return device; }
	public Exception getException() { return exception; }
	public boolean isFinished() { return finished; }
	public String getStateStr() { return finished ? "finished" : "transferring"; }
}
