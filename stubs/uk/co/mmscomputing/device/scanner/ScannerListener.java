// Stand-in for mmscomputing's uk.co.mmscomputing.device.scanner.ScannerListener.
package uk.co.mmscomputing.device.scanner;

public interface ScannerListener {
	void update(ScannerIOMetadata.Type type, ScannerIOMetadata metadata);
}
