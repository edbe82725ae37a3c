package tr.com.zalbevo.edys.scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import applethost.AppletHost;
import tr.com.zalbevo.edys.scanner.config.ConfigurationManager;
import edysserver.UploadServer;

/**
 * Scanner applets through the applet host, the Morena stand-in and the upload server; needs a
 * display (xvfb-run in CI).
 */
public class ScannerAppletTest {

	@TempDir
	Path home;
	UploadServer server;
	AppletHost host;

	@BeforeEach
	void setUp() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		System.setProperty("user.home", home.toString());
		System.setProperty("morena.pageDelay", "50");
		ConfigurationManager.getInstance().setConfig(null);
		server = new UploadServer(home.resolve("server").toFile(), 0);
	}

	@AfterEach
	void tearDown() throws Exception {
		for (String p : new String[] { "morena.pages", "morena.fail", "upload.fail" }) {
			System.clearProperty(p);
		}
		if (host != null) {
			SwingUtilities.invokeAndWait(() -> host.frame.dispose());
		}
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
		if (server != null) {
			server.stop();
		}
	}

	private MainPanel openMain(String uploadType, String url) throws Exception {
		host = AppletHost.start(Main.class.getName(), "prodUrl=" + url, "kullaniciId=K7", "birimId=B9", "sessionId=S1",
				"dpiAltLimit=100", "dpiUstLimit=600", "scannerUploadType=" + uploadType, "jsToRun=evrakYuklendi()");
		return ((Main) host.applet).pan;
	}

	private static <T extends Component> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				found.add(type.cast(k));
			}
			if (k instanceof Container) {
				found.addAll(find((Container) k, type));
			}
		}
		return found;
	}

	private static void click(Container c, String text) {
		for (AbstractButton b : find(c, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				SwingUtilities.invokeLater(b::doClick);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static JDialog dialog() throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JOptionPane.class).isEmpty()) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog");
	}

	// closes the message dialog on show and returns its message
	private static String message() throws Exception {
		JDialog d = dialog();
		String m = String.valueOf(find(d, JOptionPane.class).get(0).getMessage());
		SwingUtilities.invokeAndWait(d::dispose);
		return m;
	}

	private static void waitRows(MainPanel pan, int n) throws Exception {
		for (int i = 0; i < 100 && pan.pageListPanel.getToolbarRows().getAllRows().size() != n; i++) {
			Thread.sleep(100);
		}
		assertEquals(n, pan.pageListPanel.getToolbarRows().getAllRows().size());
	}

	// The settings dialog writes the choices to ~/belgenet-scanner.cfg
	private void saveSettings(MainPanel pan, int source) throws Exception {
		click(pan, "Ayarlar");
		fillSettings(source);
	}

	private void fillSettings(int source) throws Exception {
		JDialog d = dialog();
		SwingUtilities.invokeAndWait(() -> {
			List<JComboBox> combos = find(d, JComboBox.class);
			combos.get(1).setSelectedIndex(source);
			combos.get(3).setSelectedItem(100);
		});
		click(d, "Tamam");
		for (int i = 0; i < 50 && d.isShowing(); i++) {
			Thread.sleep(100);
		}
	}

	private Properties load(File f) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	private static int pages(File pdf) throws Exception {
		try (PDDocument doc = PDDocument.load(pdf)) {
			return doc.getNumberOfPages();
		}
	}

	@Test
	public void settingsDialogSavesConfigFile() throws Exception {
		MainPanel pan = openMain("servlet", server.base() + "edys-web/scanner");
		assertTrue(new File(MainPanel.defaultMorenaPath).isDirectory());
		saveSettings(pan, 0);
		Properties cfg = load(home.resolve("belgenet-scanner.cfg").toFile());
		assertEquals("1", cfg.getProperty("FUNCTION_UNIT"));
		assertEquals("100", cfg.getProperty("RESOLUTION"));
		assertEquals("RGB_8", cfg.getProperty("MODE"));
	}

	// Four feeder pages, page 4 moved to the top, page 1 keeps starting a document as
	// "Ek", page 3 deleted; the servlet gets two PDFs
	@Test
	public void scanArrangeAndUploadByServlet() throws Exception {
		System.setProperty("morena.pages", "4");
		MainPanel pan = openMain("servlet", server.base() + "edys-web/scanner");
		saveSettings(pan, 0);
		click(pan, "Tara");
		waitRows(pan, 4);
		SwingUtilities.invokeAndWait(() -> {
			ToolbarRows rows = pan.pageListPanel.getToolbarRows();
			TextField sira = rows.getToolbarRow(3).getTxtFldPageNumber();
			sira.setText("1");
			sira.dispatchEvent(new KeyEvent(sira, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			rows.getToolbarRow(0).getTxtFldAciklama().setText("ust yazi");
			rows.getToolbarRow(1).getCmbBoxYaziTip().setSelectedItem("Ek");
			rows.getToolbarRow(1).getTxtFldAciklama().setText("ekler");
			rows.getToolbarRow(3).getBtnSil().doClick();
		});
		waitRows(pan, 3);
		assertTrue(pan.pageListPanel.getToolbarRows().getToolbarRow(0).getStoredImage().getName().startsWith("page4_"));
		click(pan, "Aktar");
		assertEquals("2 evrak kaydedildi", message());
		File up = new File(server.dir, "upload1");
		Properties req = load(new File(up, "request.properties"));
		assertEquals("S1", req.getProperty("session"));
		assertEquals("K7", req.getProperty("kullaniciId"));
		// ScanDTOAdapter hands the documents over last first
		assertEquals("C", req.getProperty("1.evrakTur"));
		assertEquals("ekler", req.getProperty("1.aciklama"));
		assertEquals(2, pages(new File(up, "doc1.pdf")));
		assertEquals("B", req.getProperty("2.evrakTur"));
		assertEquals("ust yazi", req.getProperty("2.aciklama"));
		assertEquals(1, pages(new File(up, "doc2.pdf")));
		assertEquals("evrakYuklendi()", host.page.await(1, 2000).get(0)[1]);
		waitRows(pan, 0);
	}

	@Test
	public void uploadByWebService() throws Exception {
		MainPanel pan = openMain("webservice", server.base() + "edys-webservices/services/scannerService?wsdl");
		saveSettings(pan, 1);
		click(pan, "Tara");
		waitRows(pan, 1);
		click(pan, "Aktar");
		assertEquals("1 evrak kaydedildi", message());
		Properties req = load(new File(server.dir, "upload1/request.properties"));
		assertEquals("B9", req.getProperty("birimId"));
		assertEquals(1, pages(new File(server.dir, "upload1/doc1.pdf")));
	}

	@Test
	public void failingDeviceAndUploadGiveTheirMessages() throws Exception {
		MainPanel pan = openMain("servlet", server.base() + "edys-web/scanner");
		saveSettings(pan, 1);
		System.setProperty("morena.fail", "Paper jam");
		click(pan, "Tara");
		assertEquals("Tarama sırasında hata oluştu: Paper jam", message());
		System.clearProperty("morena.fail");
		click(pan, "Tara");
		waitRows(pan, 1);
		System.setProperty("upload.fail", "true");
		click(pan, "Aktar");
		assertEquals("Evrak yükleme sırasında hata oluştu", message());
		waitRows(pan, 1);
	}

	@Test
	public void missingDpiParameterStopsInit() {
		assertThrows(NumberFormatException.class, () -> host = AppletHost.start(Main.class.getName(), "prodUrl=x"));
	}

	// The direct scan applet hands every page to the page script as a Base64 PNG
	@Test
	public void directScanSendsPngsToThePage() throws Exception {
		Files.write(home.resolve("belgenet-scanner.cfg"),
				"MODE=GRAY_8\nRESOLUTION=100\nBRIGHTNESS=0\nCONTRAST=0\nFUNCTION_UNIT=1\n".getBytes());
		host = AppletHost.start("tr.com.zalbevo.edys.scanner.direct.DirectScanApplet", "sessionId=S1");
		List<Object[]> calls = host.page.await(3, 10000);
		assertEquals(3, calls.size());
		for (Object[] c : calls) {
			assertEquals("addScannedImageDirect", c[1]);
			assertEquals(3, c[2]);
			assertEquals(827, ImageIO.read(new java.io.ByteArrayInputStream(Base64.getDecoder().decode((String) c[3]))).getWidth());
		}
	}

	// With no saved configuration the direct applet asks for the settings first, then scans
	@Test
	public void directScanAsksForSettingsFirst() throws Exception {
		Thread applet = new Thread(() -> {
			try {
				host = AppletHost.start("tr.com.zalbevo.edys.scanner.direct.DirectScanApplet", "sessionId=S1");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		applet.start();
		fillSettings(0);
		applet.join(20000);
		assertEquals(3, host.page.await(3, 10000).size());
		assertEquals("100", load(home.resolve("belgenet-scanner.cfg").toFile()).getProperty("RESOLUTION"));
	}
}
