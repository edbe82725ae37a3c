// Stand-in for mmscomputing's uk.co.mmscomputing.device.twain.TwainSource: keeps the negotiated settings.
package uk.co.mmscomputing.device.twain;

import java.util.HashMap;
import java.util.Map;

import uk.co.mmscomputing.device.scanner.ScannerDevice;
import uk.co.mmscomputing.device.scanner.ScannerIOException;

public class TwainSource implements ScannerDevice {
	public final Map<Integer, Object> capabilities = new HashMap<Integer, Object>();
	public double resolution = 200;
	public boolean userInterface, progressBar;

	public void setShowUserInterface(boolean show) { userInterface = show; }
	public void setShowProgressBar(boolean show) { progressBar = show; }
	public void setResolution(double dpi) { resolution = dpi; }
	public void setCapability(int cap, boolean value) throws ScannerIOException { capabilities.put(cap, value); }
	public void setCapability(int cap, int value) throws ScannerIOException { capabilities.put(cap, value); }
}
