package tr.com.zalbevo.edys.scanner;

import eu.gnome.morena.Device;
import eu.gnome.morena.Manager;
import eu.gnome.morena.Scanner;
import eu.gnome.morena.TransferListener;
import eu.gnome.morena.wia.WIAScanner;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

import tr.com.zalbevo.edys.scanner.config.Config;
import tr.com.zalbevo.edys.scanner.config.ConfigurationDialog;
import tr.com.zalbevo.edys.scanner.config.ConfigurationManager;
import tr.com.zalbevo.edys.scanner.network.HttpProxy;
import tr.com.zalbevo.edys.scanner.network.HttpResponseListener;
import tr.com.zalbevo.edys.scanner.network.ResponseDTO;

/**
 * Main screen of the scanner applet: toolbar (Tara, Ayarlar, rotate, Aktar, Temizle), the page
 * list on the left and the preview of the page on show. Scanned files are copied to
 * defaultMorenaPath; rotated pages are written back to their files, as ScanDTOAdapter reads the
 * files as they are.
 */
public class MainPanel extends JPanel implements TransferListener, CancelPressedListener, HttpResponseListener {

	public static String defaultMorenaPath;
	public static String optionalMorenaPath;

	StoredImages storedImages = new StoredImages();
	ImagePanel activeImagePanel = new ImagePanel();
	BufferedImage image;
	int rotationValue;
	int tmpRotationCW;
	int tmpRotationCCW;

	private Manager manager;
	private HttpProxy proxy;
	private ConfigurationManager cfgMgr;
	private JSObject window;
	PageListPanel pageListPanel = new PageListPanel();
	private UploadProgressBar scanBar;
	private int startIndex;
	private int scannedCount;
	private boolean feeder;
	private boolean cancelled;

	public MainPanel(Container container, URL documentBase, Manager manager, HttpProxy proxy,
			ConfigurationManager cfgMgr, JSObject window) {
		this.manager = manager;
		this.proxy = proxy;
		this.cfgMgr = cfgMgr;
		this.window = window;
		proxy.addHttpResponseListener(this);

		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(button("Tara", "scan.png", e -> scan()));
		toolBar.add(button("Ayarlar", null, e -> openConfigurationDialog(getScanner())));
		toolBar.add(button("Sağa Döndür", "CW.png", e -> rotate(90)));
		toolBar.add(button("Sola Döndür", "CCW.png", e -> rotate(-90)));
		toolBar.add(button("Aktar", "Upload.png", e -> upload()));
		toolBar.add(button("Temizle", "Clean.png", e -> clean()));

		setLayout(new BorderLayout());
		add(toolBar, BorderLayout.NORTH);
		pageListPanel.setPreferredSize(new Dimension(560, 400));
		add(pageListPanel, BorderLayout.WEST);
		add(activeImagePanel, BorderLayout.CENTER);
		container.add(this);
	}

	private JButton button(String text, String icon, ActionListener l) {
		JButton b = icon == null ? new JButton(text)
				: new JButton(text, new ImageIcon(getClass().getClassLoader().getResource("images/" + icon)));
		b.addActionListener(l);
		return b;
	}

	/**
	 * Deletes the files left in both image folders by an earlier run.
	 */
	public void cleanDirectories() {
		for (String path : new String[] { defaultMorenaPath, optionalMorenaPath }) {
			File[] files = new File(path).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
		}
	}

	public void select(ImagePanel panel) {
		panel.revalidate();
		panel.repaint();
	}

	public void decrementStartIndex() {
		startIndex--;
	}

	// the only device, or the one the user picks; null when none is connected
	private Scanner getScanner() {
		List<Device> devices = manager.listDevices();
		Device device = devices.size() == 1 ? devices.get(0) : manager.selectDevice(this);
		if (device == null) {
			JOptionPane.showMessageDialog(this, "Bilgisayara Bağlı Tarayıcı Bulunamadı", "Hata", JOptionPane.ERROR_MESSAGE);
		}
		return (Scanner) device;
	}

	private boolean openConfigurationDialog(Scanner scanner) {
		if (scanner == null) {
			return false;
		}
		ConfigurationDialog dialog = new ConfigurationDialog(this, scanner);
		dialog.initconfigurationValues();
		return dialog.openDialog();
	}

	/**
	 * Sets the scanner up from the saved configuration (asking for one first) and starts the
	 * transfer; the pages arrive in transferDone while the modal bar is open.
	 */
	public void scan() {
		Scanner scanner = getScanner();
		if (scanner == null || (cfgMgr.getConfig() == null && !openConfigurationDialog(scanner))) {
			return;
		}
		Config config = cfgMgr.getConfig();
		scanner.setDuplexEnabled(config.isDuplexEnabled());
		scanner.setMode(config.getMode());
		scanner.setResolution(config.getResolution());
		scanner.setFunctionalUnit(config.getFunctionalUnit());
		if (scanner instanceof WIAScanner) {
			((WIAScanner) scanner).setBrightness(config.getBrightness());
			((WIAScanner) scanner).setContrast(config.getContrast());
		}
		scanner.setFrame(0, 0, (int) Math.round(config.getResolution() * 8.27), (int) Math.ceil(config.getResolution() * 11.69));
		feeder = config.getFunctionalUnit() == scanner.getFeederFunctionalUnit();
		scannedCount = 0;
		cancelled = false;
		scanBar = new UploadProgressBar(manager, this);
		scanner.startTransfer(this);
		scanBar.open("Taranıyor...");
	}

	public void transferDone(File file) {
		try {
			File page = new File(defaultMorenaPath, "page" + (startIndex + scannedCount + 1) + "_" + System.currentTimeMillis() + ".png");
			ImageIO.write(ImageIO.read(file), "png", page);
			file.delete();
			storedImages.addMList(new StoredImage(page.getName(), page));
			scannedCount++;
		} catch (IOException e) {
			transferFailed(-1, e.getMessage());
			return;
		}
		// with the flatbed one page ends the transfer, the feeder ends it through transferFailed
		if (!feeder) {
			scanFinished(null);
		}
	}

	public void transferFailed(int code, String message) {
		boolean error = !cancelled && (code != 0 || "Image transfer failed".equals(message));
		scanFinished(error ? "Tarama sırasında hata oluştu: " + message : null);
	}

	public void transferProgress(int progress) {
	}

	public void cancelPressed() {
		cancelled = true;
	}

	private void scanFinished(final String error) {
		scanBar.close();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (scannedCount > 0) {
					pageListPanel.getComponents(storedImages, MainPanel.this, startIndex, scannedCount);
					pageListPanel.getToolbarRows().getToolbarRow(startIndex).getBtnGoster().doClick();
					startIndex += scannedCount;
					scannedCount = 0;
				}
				validate();
				if (error != null) {
					JOptionPane.showMessageDialog(MainPanel.this, error, "Hata", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	/**
	 * Turns the page on show and writes it back to its file.
	 */
	public void rotate(int degree) {
		StoredImage stored = activeImagePanel.getStoredImage();
		if (image == null || stored == null) {
			return;
		}
		BufferedImage rotated = new BufferedImage(image.getHeight(), image.getWidth(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rotated.createGraphics();
		g.translate(degree > 0 ? image.getHeight() : 0, degree > 0 ? 0 : image.getWidth());
		g.rotate(Math.toRadians(degree));
		g.drawImage(image, 0, 0, null);
		g.dispose();
		try {
			ImageIO.write(rotated, "png", stored.getFile());
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, e.getMessage(), "Hata", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (degree > 0) {
			tmpRotationCW++;
		} else {
			tmpRotationCCW++;
		}
		rotationValue = (stored.getRotation() + degree + 360) % 360;
		stored.setRotation(rotationValue);
		image = rotated;
		activeImagePanel.setImageWidth(rotated.getWidth());
		activeImagePanel.setImageHeight(rotated.getHeight());
		activeImagePanel.setImage(rotated);
		select(activeImagePanel);
	}

	public void upload() {
		if (pageListPanel.getToolbarRows().getAllRows().isEmpty()) {
			JOptionPane.showMessageDialog(this, "Aktarılacak sayfa yok", "Hata", JOptionPane.ERROR_MESSAGE);
			return;
		}
		proxy.sendRequest(pageListPanel.getToolbarRows());
	}

	public void onReponseEvent(final ResponseDTO response) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (response.isSuccess()) {
					clean();
					if (window != null && Main.JS_TO_RUN != null && Main.JS_TO_RUN.length() > 0) {
						window.eval(Main.JS_TO_RUN);
					}
					JOptionPane.showMessageDialog(MainPanel.this, response.getMessage(), "Bilgi", JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(MainPanel.this, response.getMessage(), "Hata", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	public void clean() {
		storedImages.clearMList();
		pageListPanel.getToolbarRows().clear();
		pageListPanel.getRowsPane().removeAll();
		pageListPanel.getRowsPane().repaint();
		startIndex = 0;
		image = null;
		activeImagePanel.setStoredImage(null);
		activeImagePanel.setImage(null);
		cleanDirectories();
		validate();
	}
}
