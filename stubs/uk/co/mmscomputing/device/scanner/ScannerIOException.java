// Stand-in for mmscomputing's uk.co.mmscomputing.device.scanner.ScannerIOException.
package uk.co.mmscomputing.device.scanner;

import java.io.IOException;

public class ScannerIOException extends IOException {
	public ScannerIOException(String msg) {
		super(msg);
	}
}
