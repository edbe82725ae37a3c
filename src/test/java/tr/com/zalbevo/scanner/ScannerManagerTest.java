package tr.com.zalbevo.scanner;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import edysserver.UploadServer;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.entity.ScanParam;

/** Through Request objects; "twain" is the mmscomputing stand-in (feeder: 3 pages). */
class ScannerManagerTest {

	private final ScannerManager mgr = ScannerManager.getInstance();

	@AfterEach
	void reset() {
		System.clearProperty("mmscomputing.fail");
		System.clearProperty("morena.fail");
		System.clearProperty("upload.fail");
		mgr.clearAllImages(req(null));
	}

	static Request req(String api) {
		Request r = new Request();
		r.scanParam = new ScanParam();
		r.scanParam.setScanApi(api);
		return r;
	}

	static Request img(String id) {
		Request r = req(null);
		r.scanParam.setImageId(id);
		return r;
	}

	static Request ids(List<String> ids) {
		Request r = req(null);
		r.scanParam.setImageIdList(ids);
		return r;
	}

	/** Starts a feeder scan and polls until the scan ends; returns the SCN_DATA ids. */
	private List<String> scan(String api) throws Exception {
		Request r = req(api);
		r.scanParam.setFeeder(true);
		r.scanParam.setResolution(100);
		r.scanParam.setMode(1);
		assertEquals("SCN_START", mgr.startScan(r).RequestMethod);
		List<String> ids = new ArrayList<String>();
		Response resp;
		while ((resp = mgr.getScannedImage()).RequestMethod.equals("SCN_DATA")) {
			ids.add(resp.scanResult.getId());
			assertEquals(ids.size(), resp.scanResult.getCounter());
			assertTrue(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(resp.scanResult.getImageBase64()))).getHeight() <= 70);
		}
		assertEquals("SCN_COMPLETE", resp.RequestMethod, resp.Message);
		assertNull(resp.Message);
		return ids;
	}

	@Test
	void scansWithBothLibraries() throws Exception {
		assertEquals(List.of("scn_img_1", "scn_img_2", "scn_img_3"), scan("twain"));
		mgr.clearAllImages(req(null));
		assertEquals(3, scan("morena").size());
	}

	@Test
	void failingDeviceGivesError() throws Exception {
		System.setProperty("mmscomputing.fail", "true");
		mgr.startScan(req("twain"));
		Response resp = mgr.getScannedImage();
		assertEquals("ERROR", resp.RequestMethod);
		assertEquals("Tarama Sırasında Hata Oluştu", resp.Message);
		System.setProperty("morena.fail", "Paper jam");
		mgr.startScan(req("morena"));
		assertEquals("Tarama sırasında hata oluştu", mgr.getScannedImage().Message);
	}

	@Test
	void getsAndRotatesImage() throws Exception {
		String id = scan("twain").get(0);
		Response resp = mgr.getImage(img(id));
		assertEquals(827, resp.scanResult.getImgWidth());
		assertEquals(1169, resp.scanResult.getImgHeight());
		resp = mgr.rotateCw(img(id));
		assertEquals("SCN_ROTATE_CW", resp.RequestMethod);
		BufferedImage turned = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(resp.scanResult.getImageBase64())));
		assertNotEquals(-1, turned.getRGB(1080, 400), "the page's top bar ends up on the right");
		assertEquals(-1, turned.getRGB(88, 400));
		assertEquals(1169, mgr.getImage(img(id)).scanResult.getImgWidth());
		assertEquals(827, mgr.rotateCcw(img(id)).scanResult.getImgWidth());
		assertEquals("Resim okuma sırasında hata oluştu", mgr.getImage(img("scn_img_99")).Message);
		assertEquals("ERROR", mgr.rotateCw(img("scn_img_99")).RequestMethod);
	}

	@Test
	void deletesAndClears() throws Exception {
		List<String> ids = scan("twain");
		assertEquals(2, mgr.deleteImage(img(ids.get(0))).scanResult.getCounter());
		assertEquals(2, mgr.deleteImage(img(ids.get(0))).scanResult.getCounter());
		assertEquals(0, mgr.clearAllImages(req(null)).scanResult.getCounter());
		assertEquals("ERROR", mgr.getImage(img(ids.get(1))).RequestMethod);
		assertEquals("scn_img_1", scan("twain").get(0));
	}

	@Test
	void makesPdf() throws Exception {
		List<String> ids = scan("twain");
		Response resp = mgr.getScannedPdf(ids(ids.subList(0, 2)));
		try (PDDocument pdf = PDDocument.load(Base64.getDecoder().decode(resp.scanResult.getEncodedPdf()))) {
			assertEquals(2, pdf.getNumberOfPages());
		}
	}

	@Test
	void uploadsToDirectServlet(@TempDir Path dir) throws Exception {
		UploadServer server = new UploadServer(dir.toFile(), 0);
		try {
			List<String> ids = scan("twain");
			Request r = ids(ids);
			r.scanParam.setServerUrl(server.base() + "edys-web/");
			r.scanParam.setSessionId("S1");
			System.setProperty("upload.fail", "true");
			assertEquals("Belgenete aktarma sırasında hata oluştu", mgr.uploadImages(r).Message);
			assertEquals("SCN_GET_IMAGE", mgr.getImage(img(ids.get(0))).RequestMethod);
			System.clearProperty("upload.fail");
			assertEquals("SCN_UPLOAD", mgr.uploadImages(r).RequestMethod);
			File[] uploads = dir.toFile().listFiles(File::isDirectory);
			assertEquals(1, uploads.length);
			try (PDDocument pdf = PDDocument.load(new File(uploads[0], "doc1.pdf"))) {
				assertEquals(3, pdf.getNumberOfPages());
			}
			assertEquals("ERROR", mgr.getImage(img(ids.get(0))).RequestMethod);
			scan("twain");
		} finally {
			server.stop();
		}
	}

	@Test
	void uploadsToJavaScript() throws Exception {
		List<String> ids = scan("twain");
		List<String> images = mgr.uploadImagesJavaScript(ids(ids)).scanResult.getImageList();
		assertEquals(3, images.size());
		assertEquals(827, ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(images.get(2)))).getWidth());
		assertEquals("ERROR", mgr.getImage(img(ids.get(0))).RequestMethod);
		scan("twain");
	}
}
