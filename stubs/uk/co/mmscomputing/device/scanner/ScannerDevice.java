// Stand-in for mmscomputing's uk.co.mmscomputing.device.scanner.ScannerDevice.
package uk.co.mmscomputing.device.scanner;

public interface ScannerDevice {
	void setShowUserInterface(boolean show) throws ScannerIOException;
	void setShowProgressBar(boolean show) throws ScannerIOException;
	void setResolution(double dpi) throws ScannerIOException;
}
