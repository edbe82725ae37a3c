package tr.com.zalbevo.barcodedLabelPrinter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;

/** Jobs go to the stand-in printers (stubs/printers) and the native TSCLIB stand-in (stubs/tsclib). */
public class BarcodedLabelPrinterTest {
	static final String METIN = "Evrak Sayısı: 2026/12\nKonu: Şube çalışma düzeni hakkında uzun bir başlık metni";

	@TempDir
	Path dir;

	@BeforeEach
	void cikti() {
		System.setProperty("printer.out.dir", dir.toString());
	}

	Response yazdir(String model, String tur, String deger) {
		Request r = new Request();
		r.barkodYaziciModeli = model;
		r.barkodYaziciEbati = "4x8B";
		r.barcodedLabel = tur;
		r.barkodValue = deger;
		r.textAreaString = METIN;
		return new BarcodedLabelPrintingManager().printBarcodedLabel(r);
	}

	String tekIs(String uzanti) throws Exception {
		File[] f = dir.toFile().listFiles((d, n) -> n.endsWith(uzanti));
		assertEquals(1, f.length);
		return new String(Files.readAllBytes(f[0].toPath()), "ISO-8859-9");
	}

	@Test
	public void argoxBarkodluEtiket() throws Exception {
		assertEquals("SUCCESS", yazdir("Argox OS-214 plus", "true", "123456").RequestMethod);
		// the size literals are blank, so every label takes the first (3x5) layout
		String prn = tekIs(".prn");
		assertTrue(prn.startsWith("c0300\n\u0002L\nD11\n1d8401500080015123456\n"), prn);
		assertTrue(prn.contains("190010200970010Evrak Sayisi: 2026/12\n") && prn.endsWith("metni\nE"), prn);
	}

	@Test
	public void argoxYaziEtiketi() throws Exception {
		assertEquals("SUCCESS", yazdir("Argox OS-214 plus", "false", null).RequestMethod);
		String prn = tekIs(".prn");
		assertTrue(prn.startsWith("c0300\n\u0002L\nD11\n190010200970160\n190010200970010Evrak Sayisi"), prn);
	}

	@Test
	public void argoxKarekodEtiketi() throws Exception {
		assertEquals("SUCCESS", yazdir("Argox OS-214 plus", "karekod", "https://127.0.0.1/e/12").RequestMethod);
		String prn = tekIs(".prn");
		assertTrue(prn.contains("D11\n1W1D22000000401952,HA,https://127.0.0.1/e/12 \n"), prn);
		assertTrue(prn.endsWith("Konu: Sube calisma duzeni hakkin...\nE\n"), prn);
	}

	@Test
	public void zebraZplEtiketi() throws Exception {
		assertEquals("SUCCESS", yazdir("ZDesigner GK420t", "true", "123456").RequestMethod);
		String prn = tekIs(".prn");
		assertTrue(prn.startsWith("^XA^ML^CI35^FB360,11,,^FO20,020^A0,20,20^FDEvrak Sayısı: 2026/12\\&"), prn);
		assertTrue(prn.endsWith("^FO30,200^BY3^B2N,30,N,N,N^FD123456^FS^XZ"), prn);
	}

	@Test
	public void toshibaEtiketi() throws Exception {
		assertEquals("SUCCESS", yazdir("Toshiba B-EV4T", "true", "123456").RequestMethod);
		String prn = tekIs(".prn");
		assertTrue(prn.startsWith("\u001bD0300,0480,0280,0510\n\0\u001bC\n\0\u001bPV00;0010,0020,"), prn);
		assertTrue(prn.endsWith("\u001bXB01;0020,0230,2,1,04,03,05,05,04,0,0040=123456\n\0\u001bXS;I,0001,0002C5211\n\0"), prn);
	}

	@Test
	public void tscEtiketiYerelKutuphaneyle() throws Exception {
		Path log = Path.of(System.getenv("TSCLIB_LOG"));
		Files.deleteIfExists(log);
		assertEquals("SUCCESS", yazdir("TSC TTP-244CE", "true", "123456").RequestMethod);
		List<String> calls = Files.readAllLines(log, StandardCharsets.UTF_8);
		assertEquals("openport \"TSC TTP-244CE\"", calls.get(0));
		assertTrue(calls.contains("windowsfont 20,10,24,0,2,0,\"Courier New\",\"Evrak Sayısı: 2026/12"), calls.toString());
		assertEquals(List.of("barcode 20,200,\"128\",24,0,0,2,2,\"123456\"", "printlabel \"1\",\"1\"", "closeport"),
				calls.subList(calls.size() - 3, calls.size()));
	}

	@Test
	public void v2EtiketSayfasiYaziVeCode128Olur() throws Exception {
		Request r = new Request();
		// ozel ayar and yonlendirme empty: they meet the blank literals, so the size is taken and the page is LANDSCAPE
		r.etiketAyarlari = "yazici|ZDesigner GK420t|GELEN|10|8|||50|30|2|2";
		r.barkodValue = "ABC-123";
		r.textAreaString = "Evrak 12";
		assertEquals("SUCCESS", new EtiketYaziciHelper().etiketCiktiAl(r).RequestMethod);
		File[] png = dir.toFile().listFiles();
		BufferedImage img = ImageIO.read(png[0]);
		assertEquals(318, img.getWidth()); // 28 x 48 mm at 288 dpi, turned
		assertEquals(545, img.getHeight());
		assertTrue(koyu(img, 0, 20, 140) > 0, "yazi");
		assertTrue(koyu(img, 40, 100, 70) > 0, "satir karakter karakter bolunmeden ilk satirda yazilir");
		int gecis = 0; // bar edges along the barcode row
		for (int x = 1; x < img.getWidth(); x++) {
			if ((img.getRGB(x, 480) & 0xff) < 128 != (img.getRGB(x - 1, 480) & 0xff) < 128) gecis++;
		}
		assertTrue(gecis > 40, "barkod " + gecis);
		// ozel ayar "null": no special setting, the whole paper is used
		r.etiketAyarlari = "yazici|ZDesigner GK420t|GELEN|10|8|null||50|30|2|2";
		assertEquals("SUCCESS", new EtiketYaziciHelper().etiketCiktiAl(r).RequestMethod);
		// a long word after another word: the word before keeps its own line, the long one is cut from its start
		assertEquals(List.of("Evrak ", "ABCDEFGHIJKLMNO ", "PQRSTUVWXYZ "),
				new EtiketYaziciHelper.Page().kelimeleriBol(new String[] {"Evrak ABCDEFGHIJKLMNOPQRSTUVWXYZ"}, 20).subList(0, 3));
	}

	static int koyu(BufferedImage img, int x0, int w, int h) {
		int n = 0;
		for (int x = x0; x < x0 + w; x++)
			for (int y = 0; y < h; y++)
				if ((img.getRGB(x, y) & 0xff) < 128) n++;
		return n;
	}

	@Test
	public void hatalar() throws Exception {
		Response r = yazdir("Argox OS-214 plus", "true", "12AB");
		assertEquals("ERROR", r.RequestMethod);
		assertEquals("For input string: \"12AB\"", r.Message);
		r = yazdir("Intermec PC43t", "true", "1");
		assertEquals("ERROR", r.RequestMethod);
		assertEquals("Yazdırma işlemi yapılamadı.\nIntermec PC43T yazıcı bulunamadı.", r.Message);
		Request v2 = new Request();
		v2.etiketAyarlari = "yazici|Yok|GELEN|10|8|||50|30|2|2";
		assertEquals("Lütfen sisteme tekrar giriş yapıp deneyiniz!", new EtiketYaziciHelper().etiketCiktiAl(v2).Message);
		assertEquals(0, dir.toFile().list().length);
		// an unknown model name falls back to the first model, the Argox OS-214 plus
		assertEquals("SUCCESS", yazdir("Bilinmeyen", "true", "77").RequestMethod);
		assertTrue(tekIs(".prn").startsWith("c0300\n\u0002L\nD11\n1d840150008001577\n"));
	}
}
