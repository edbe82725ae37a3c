package tr.com.zalbevo.edys.tarama.gui;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import applethost.AppletHost;
import edysserver.UploadServer;
import tr.com.zalbevo.edys.tarama.bean.LeftPanelBean;

/** Through the applet host; needs a display (xvfb-run in CI). "twain" is the mmscomputing stand-in. */
class TaramaAppletTest {

	private AppletHost host;

	@BeforeAll
	static void display() {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
	}

	@AfterEach
	void close() throws Exception {
		System.clearProperty("mmscomputing.fail");
		SwingUtilities.invokeAndWait(() -> host.frame.dispose());
	}

	private void open(String api, String uploadType, String... params) throws Exception {
		List<String> args = new ArrayList<String>(List.of(TaramaApplet.class.getName(), "sessionId=S1", "appTimeOut=30",
				"scannerAPI=" + api, "scannerUploadType=" + uploadType));
		args.addAll(List.of(params));
		host = AppletHost.start(args.toArray(new String[0]));
	}

	private static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && test.test(type.cast(k))) return type.cast(k);
			T t = k instanceof Container ? find((Container) k, type, test) : null;
			if (t != null) return t;
		}
		return null;
	}

	private void press(String command) {
		SwingUtilities.invokeLater(find(host.frame, JButton.class, b -> command.equals(b.getActionCommand()))::doClick);
	}

	private ListModel<?> pages() {
		return find(host.frame, JList.class, l -> true).getModel();
	}

	private LeftPanelBean page(int i) {
		return (LeftPanelBean) pages().getElementAt(i);
	}

	private int scan(int expected) throws Exception {
		press("TARA");
		for (int i = 0; i < 100 && pages().getSize() < expected; i++) Thread.sleep(100);
		Thread.sleep(300);
		return pages().getSize();
	}

	/** Waits for a message dialog, closes it and returns its text. */
	private String message() throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class, p -> true) : null;
				if (pane != null) {
					SwingUtilities.invokeLater(w::dispose);
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@ParameterizedTest
	@CsvSource({ "morena,3", "mock,5" })
	void scansWithEachLibrary(String api, int count) throws Exception {
		open(api, "servlet");
		assertEquals(count, scan(count));
		assertNotNull(find(host.frame, JLabel.class, l -> ("Toplam: " + count + " evrak").equals(l.getText())));
	}

	@Test
	void scansReviewsAndUploadsToServlet(@TempDir Path dir) throws Exception {
		UploadServer server = new UploadServer(dir.toFile(), 0);
		try {
			open("twain", "servlet", "prodUrl=" + server.base() + "edys-web/");
			JComboBox<?> mode = find(host.frame, JComboBox.class, c -> c.getItemCount() == 3);
			SwingUtilities.invokeAndWait(() -> mode.setSelectedIndex(1));
			assertEquals(3, scan(3));
			BufferedImage first = page(0).getOriginalImage();
			assertEquals(BufferedImage.TYPE_BYTE_GRAY, first.getType());
			assertEquals(827, first.getWidth());

			JList<?> list = find(host.frame, JList.class, l -> true);
			SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
			press("ROTATECW");
			press("ZOOMIN");
			Thread.sleep(300);
			assertEquals(1169, page(0).getOriginalImage().getWidth());
			assertTrue(page(0).getImgThumbnail().getWidth() > page(0).getImgThumbnail().getHeight());

			LeftPanelBean rotated = page(0);
			Robot robot = new Robot();
			Point at = list.getLocationOnScreen();
			Rectangle from = list.getCellBounds(0, 0), to = list.getCellBounds(2, 2);
			robot.mouseMove(at.x + 40, at.y + from.y + 30);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			for (int y = from.y + 30; y < to.y + to.height - 5; y += 10) {
				robot.mouseMove(at.x + 40, at.y + y);
				Thread.sleep(30);
			}
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(500);
			assertEquals(rotated, page(2));

			SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
			press("SIL");
			Thread.sleep(300);
			assertEquals(2, pages().getSize());

			press("UPLOAD");
			assertEquals("Evrak Başarı ile Yüklendi", message());
			try (PDDocument pdf = PDDocument.load(new File(dir.toFile(), "upload1/doc1.pdf"))) {
				assertEquals(2, pdf.getNumberOfPages());
				assertEquals(90, pdf.getPage(1).getRotation());
			}
			Object[] last = host.page.calls.get(host.page.calls.size() - 1);
			assertEquals("scanCompleteCloseDialogCmd()", last[1]);

			press("TEMIZLE");
			Thread.sleep(300);
			assertEquals(0, pages().getSize());
		} finally {
			server.stop();
		}
	}

	@Test
	void uploadsToLocalFile(@TempDir Path dir) throws Exception {
		String home = System.getProperty("user.home");
		System.setProperty("user.home", dir.toString());
		try {
			open("mock", "local");
			scan(5);
			press("UPLOAD");
			File out = new File(dir.toFile(), "out.pdf");
			for (int i = 0; i < 50 && !out.exists(); i++) Thread.sleep(100);
			Thread.sleep(500);
			try (PDDocument pdf = PDDocument.load(out)) {
				assertEquals(5, pdf.getNumberOfPages());
			}
		} finally {
			System.setProperty("user.home", home);
		}
	}

	@Test
	void uploadsToJavaScript() throws Exception {
		open("mock", "js");
		scan(5);
		int before = host.page.calls.size();
		press("UPLOAD");
		List<Object[]> calls = host.page.await(before + 6, 10000);
		int images = 0;
		for (Object[] c : calls) {
			if ("addScannedImage".equals(c[1])) {
				assertEquals(5, c[2]);
				assertEquals("tarama.arayuz", c[4]);
				images++;
			}
		}
		assertEquals(5, images);
		assertEquals("Evrak Başarı ile Yüklendi", message());
		calls = host.page.await(before + 7, 5000);
		assertEquals("taramaArayuzAppletDialogW.hide()", calls.get(calls.size() - 1)[1]);
		Thread.sleep(300);
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof JDialog && w.isShowing(), "progress bar left open");
		}
	}

	@Test
	void errorsEndInMessages() throws Exception {
		open("twain", "servlet");
		press("UPLOAD");
		assertEquals("Taranmış Evrak Yoktur", message());
		System.setProperty("mmscomputing.fail", "true");
		press("TARA");
		Thread.sleep(1000);
		assertEquals(0, pages().getSize());
		System.clearProperty("mmscomputing.fail");
		scan(3);
		press("UPLOAD");
		assertEquals("Evrak yükleme sırasında hata oluştu", message());
	}
}
