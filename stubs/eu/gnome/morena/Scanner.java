// Stand-in for Morena's eu.gnome.morena.Scanner: "scans" numbered pages drawn at the set frame, resolution
// and mode (flatbed 1 page, feeder -Dmorena.pages, doubled when duplex); -Dmorena.fail=<message>
// (code -Dmorena.failCode, default 1) makes the transfer fail.
package eu.gnome.morena;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class Scanner extends Device {

	public static final int FLATBED = 0, FEEDER = 1;
	public int mode = 8, resolution = 200, functionalUnit = FLATBED;
	public boolean duplexEnabled;
	public int[] frame;
	private volatile boolean cancelled;

	public Scanner(String name) {
		super(name);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public void setFunctionalUnit(int unit) {
		this.functionalUnit = unit;
	}

	public void setDuplexEnabled(boolean duplex) {
		this.duplexEnabled = duplex;
	}

	public int getFunctionalUnit() {
		return functionalUnit;
	}

	public int getFeederFunctionalUnit() {
		return FEEDER;
	}

	public int getFlatbedFunctionalUnit() {
		return FLATBED;
	}

	public List<Integer> getSupportedModes() {
		return Arrays.asList(8, 16, -8, -16, -1);
	}

	public List<Integer> getSupportedResolutions() {
		return Arrays.asList(72, 75, 100, 150, 200, 300, 400, 600);
	}

	public void setFrame(int x, int y, int width, int height) {
		frame = new int[] { x, y, width, height };
	}

	public void cancelTransfer() {
		cancelled = true;
	}

	public void startTransfer(final TransferDoneListener listener) {
		cancelled = false;
		final String fail = System.getProperty("morena.fail");
		final int pages = (functionalUnit == FEEDER ? Integer.getInteger("morena.pages", 3) : 1) * (duplexEnabled ? 2 : 1);
		final long delay = Long.getLong("morena.pageDelay", 200);
		new Thread("morena-transfer") {
			public void run() {
				try {
					if (fail != null) {
						Thread.sleep(delay);
						listener.transferFailed(Integer.getInteger("morena.failCode", 1), fail);
						return;
					}
					for (int k = 1; k <= pages; k++) {
						Thread.sleep(delay);
						if (cancelled) {
							listener.transferFailed(-1, "Transfer cancelled");
							return;
						}
						File file = scanPage(k);
						if (listener instanceof TransferListener) {
							((TransferListener) listener).transferProgress(100);
						}
						listener.transferDone(file);
					}
					if (functionalUnit == FEEDER) {
						listener.transferFailed(0, "Feeder empty");
					}
				} catch (Exception e) {
					listener.transferFailed(-1, e.toString());
				}
			}
		}.start();
	}

	private File scanPage(int k) throws Exception {
		int w = frame != null ? frame[2] : (int) Math.round(resolution * 8.27);
		int h = frame != null ? frame[3] : (int) Math.ceil(resolution * 11.69);
		int type = mode == -1 ? BufferedImage.TYPE_BYTE_BINARY : mode < 0 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB;
		BufferedImage img = new BufferedImage(w, h, type);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.setColor(mode > 0 ? Color.BLUE : Color.BLACK);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, w / 8)));
		g.drawString("Page " + k, w / 8, h / 3);
		g.drawRect(w / 20, h / 20, w - w / 10, h - h / 10);
		g.dispose();
		File file = File.createTempFile("morena" + k + "_", ".png");
		file.deleteOnExit();
		ImageIO.write(img, "png", file);
		return file;
	}
}
