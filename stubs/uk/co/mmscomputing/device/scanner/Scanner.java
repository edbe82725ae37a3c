// Stand-in for mmscomputing's uk.co.mmscomputing.device.scanner.Scanner: one TWAIN source scanning numbered A4 pages.
package uk.co.mmscomputing.device.scanner;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.mmscomputing.device.twain.TwainSource;

/** Feeder: mmscomputing.pages pages (3), flatbed: 1, doubled when duplex; -Dmmscomputing.fail=true jams the paper. */
public class Scanner {
	private final List<ScannerListener> listeners = new CopyOnWriteArrayList<ScannerListener>();

	/** A new handle on the one source for each call, as the library gives. */
	public static Scanner getDevice() {
		return new Scanner();
	}

	public void addListener(ScannerListener listener) {
		listeners.add(listener);
	}

	public String[] getDeviceNames() throws ScannerIOException {
		return new String[] { "TWAIN Stand-in Scanner" };
	}

	public void acquire() throws ScannerIOException {
		new Thread(this::transfer, "twain-acquire").start();
	}

	private void transfer() {
		TwainSource source = new TwainSource();
		ScannerIOMetadata md = new ScannerIOMetadata();
		md.device = source;
		fire(ScannerIOMetadata.NEGOTIATE, md);
		if (Boolean.getBoolean("mmscomputing.fail")) {
			md.exception = new ScannerIOException("Paper jam");
			fire(ScannerIOMetadata.EXCEPTION, md);
			return;
		}
		int pages = Boolean.TRUE.equals(source.capabilities.get(4098)) ? Integer.getInteger("mmscomputing.pages", 3) : 1;
		if (Boolean.TRUE.equals(source.capabilities.get(4115))) pages *= 2;
		Object pixelType = source.capabilities.get(257);
		for (int i = 1; i <= pages; i++) {
			md.image = page(i, source.resolution, pixelType instanceof Integer ? (Integer) pixelType : 2);
			fire(ScannerIOMetadata.ACQUIRED, md);
		}
		md.image = null;
		md.finished = true;
		fire(ScannerIOMetadata.STATECHANGE, md);
	}

	private void fire(ScannerIOMetadata.Type type, ScannerIOMetadata md) {
		for (ScannerListener l : listeners) l.update(type, md);
	}

	/** Pixel type 0 = black/white, 1 = gray, 2 = RGB (a red title bar shows colour). */
	static BufferedImage page(int no, double dpi, int pixelType) {
		int w = (int) Math.round(dpi * 8.27), h = (int) Math.round(dpi * 11.69);
		BufferedImage img = new BufferedImage(w, h, pixelType == 0 ? BufferedImage.TYPE_BYTE_BINARY
				: pixelType == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.setColor(pixelType == 2 ? Color.RED : Color.GRAY);
		g.fillRect(w / 10, h / 20, w * 8 / 10, h / 20);
		g.setColor(Color.BLACK);
		g.drawRect(w / 20, h / 40, w * 9 / 10, h * 19 / 20);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h / 4));
		String s = String.valueOf(no);
		g.drawString(s, (w - g.getFontMetrics().stringWidth(s)) / 2, h * 3 / 5);
		g.dispose();
		return img;
	}
}
