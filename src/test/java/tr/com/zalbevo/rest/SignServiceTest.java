package tr.com.zalbevo.rest;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import tr.com.zalbevo.entity.Certificate;
import tr.com.zalbevo.signer.gui.ImzaManager;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

/**
 * Imza ajani HTTP uzerinden: SignServer bos bir loopback portunda; yazicilar ve tarayici stubs/ stand-in'leri; kart SoftHSM2
 * (stubs/smartcard/esya-token.sh: ImzaKarti nitelikli imza sertifikasi, KimlikKarti yalniz kimlik sertifikasi).
 */
class SignServiceTest {
	static final String MODUL = "/usr/lib/softhsm/libsofthsm2.so", PIN = "1234";
	static boolean kart;
	static final ObjectMapper JSON = new ObjectMapper();
	static final HttpClient HTTP = HttpClient.newHttpClient();
	static HttpServer server, crl;
	static String url;

	@TempDir
	static Path dir;

	@BeforeAll
	static void basla() throws Exception {
		server = SignServer.start("localhost", 0);
		url = "http://localhost:" + server.getAddress().getPort() + "/";
		System.setProperty("imza.port", "" + server.getAddress().getPort());
		kart = new File(MODUL).exists() && System.getenv("SOFTHSM2_CONF") != null;
		if (kart) {
			// imza sertifikasinin SIL'i bu sunucuda, koku esya.xmlstore.url'de (kurallar rest/conf/policy.xml)
			Path kartlar = Path.of(System.getenv("SOFTHSM2_CONF")).getParent();
			crl = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			crl.createContext("/", ex -> {
				byte[] b = Files.readAllBytes(kartlar.resolve("kok.crl"));
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			});
			crl.start();
			System.setProperty("esya.xmlstore.url", kartlar.resolve("depo.xml").toUri().toString());
			System.setProperty("esya.certstore.path", dir.resolve("certstore").toString());
			ProcessBuilder pb = new ProcessBuilder("bash", "stubs/smartcard/esya-token.sh", kartlar.toString(), PIN, kartlar.toString(),
					"http://127.0.0.1:" + crl.getAddress().getPort() + "/kok.crl");
			pb.environment().put("CP", System.getProperty("java.class.path"));
			assertEquals(0, pb.inheritIO().start().waitFor());
		}
	}

	@AfterAll
	static void dur() throws Exception {
		server.stop(0);
		if (kart)
			crl.stop(0);
	}

	/** alan, deger, alan, deger ... → POST / cevabi */
	static JsonNode post(Object... alanlar) throws Exception {
		Map<String, Object> istek = new LinkedHashMap<>();
		for (int i = 0; i < alanlar.length; i += 2)
			istek.put((String) alanlar[i], alanlar[i + 1]);
		HttpResponse<String> r = HTTP.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(istek))).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, r.statusCode(), r.body());
		return JSON.readTree(r.body());
	}

	@Test
	void calisiyorVeSurum() throws Exception {
		HttpResponse<String> r = HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
		assertTrue(r.body().contains("Sign Service is Working") && r.body().endsWith("Version : 1.0\n"), r.body());
		JsonNode v = post("Method", "VERSION");
		assertEquals("VERSION", v.get("RequestMethod").asText());
		assertEquals("1.0\n", v.get("Message").asText());
	}

	@Test
	void hataliIstekler() throws Exception {
		JsonNode r = post("Method", "YOK");
		assertEquals("ERROR", r.get("RequestMethod").asText());
		assertEquals("Unknown Method", r.get("Message").asText());
		assertEquals("ERROR", post("Method", "VERSION", "Bilinmeyen", 1).get("RequestMethod").asText());
	}

	@Test
	void yazicilar() throws Exception {
		System.setProperty("printer.out.dir", dir.resolve("yazici").toString());
		JsonNode r = post("Method", "PRINTER_GET_DEVICES");
		assertTrue(r.get("printerResult").get("printerList").toString().contains("ZDesigner GK420t"), r.toString());
		r = post("Method", "BARCODED_LABEL_PRINT", "barkodYaziciModeli", "Argox OS-214 plus", "barkodYaziciEbati", "3x5",
				"barcodedLabel", "true", "textAreaString", "Evrak 12", "barkodValue", "123456");
		assertEquals("SUCCESS", r.get("RequestMethod").asText(), r.toString());
		r = post("Method", "BARCODED_LABEL_PRINT_V2", "etiketAyarlari", "yazici|ZDesigner GK420t|GELEN|10|8|||50|30|2|2",
				"textAreaString", "Evrak 12", "barkodValue", "123456");
		assertEquals("SUCCESS", r.get("RequestMethod").asText(), r.toString());
		assertEquals(1, dir.resolve("yazici").toFile().list((d, n) -> n.startsWith("Argox_OS-214_plus_PPLA") && n.endsWith(".prn")).length);
		assertEquals(1, dir.resolve("yazici").toFile().list((d, n) -> n.startsWith("ZDesigner_GK420t") && n.endsWith(".png")).length);
	}

	/** SCAN ile besleyicili tarama, GET_SCAN_DATA ile SCN_COMPLETE'e kadar sayfalar */
	@Test
	void tarayici() throws Exception {
		assertEquals("[\"TWAIN Stand-in Scanner\"]", post("Method", "SCN_GET_DEVICES", "scanParam", Map.of("scanApi", "twain"))
				.get("scanResult").get("deviceList").toString());
		assertEquals("SCN_START", post("Method", "SCAN", "scanParam", Map.of("scanApi", "twain", "feeder", true, "mode", 1, "resolution", 100))
				.get("RequestMethod").asText());
		List<String> ids = new ArrayList<>();
		JsonNode r;
		while ((r = post("Method", "GET_SCAN_DATA")).get("RequestMethod").asText().equals("SCN_DATA"))
			ids.add(r.get("scanResult").get("id").asText());
		assertEquals("SCN_COMPLETE", r.get("RequestMethod").asText(), r.toString());
		assertEquals(List.of("scn_img_1", "scn_img_2", "scn_img_3"), ids);
	}

	static String b64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	static byte[] coz(JsonNode n) {
		return Base64.getMimeDecoder().decode(n.asText());
	}

	/** karttaki imza sertifikasi (GET_CERTIFICATES) */
	static X509Certificate sertifika(JsonNode c) throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(coz(c.get("encodedCert"))));
	}

	/** her imzaci ve karsi imzaci sertifikayla dogrulanir; imzaci sayisi (karsi imzacilar dahil) */
	static int imzalar(CMSSignedData sd, X509Certificate x) throws Exception {
		int n = 0;
		for (SignerInformation si : sd.getSignerInfos().getSigners()) {
			assertTrue(si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(x)));
			n++;
			for (SignerInformation ks : si.getCounterSignatures().getSigners()) {
				assertTrue(ks.verify(new JcaSimpleSignerInfoVerifierBuilder().build(x)));
				n++;
			}
		}
		return n;
	}

	static String icerik(CMSSignedData sd) {
		return new String((byte[]) sd.getSignedContent().getContent());
	}

	static String belge(String anahtar, String alan, String deger, String imzali) {
		return b64(("<contents><content><contentkey value=\"" + anahtar + "\"/><contenttopic value=\"Konu\"/><" + alan + " value=\""
				+ b64(deger.getBytes()) + "\"/>" + (imzali == null ? "" : "<signeddata value=\"" + imzali + "\"/>") + "</content></contents>").getBytes());
	}

	@Test
	void kartlaImza() throws Exception {
		assumeTrue(kart, "softhsm2 yok");
		JsonNode c = post("Method", "GET_CERTIFICATES").get("certList");
		assertEquals(1, c.size(), c.toString());
		assertEquals("Test Imza Sahibi", c.get(0).get("CN").asText());
		assertEquals("12345678950", c.get(0).get("SerialNumber").asText());
		assertNull(c.get(0).get("slotId"));
		String seri = c.get(0).get("CertSerialNumber").asText();
		X509Certificate x = sertifika(c.get(0));

		JsonNode r = post("Method", "SIGN", "CertSerialNr", seri, "Pin", PIN, "Content", belge("7", "signcontent", "metin", null));
		assertEquals("7", r.get("SignedDataResult").get(0).get("EvrakId").asText(), r.toString());
		String imzali = r.get("SignedDataResult").get(0).get("SignedData").asText();
		assertEquals(1, imzalar(new CMSSignedData(Base64.getMimeDecoder().decode(imzali)), x));
		// imzali veri verilince ilk imzacinin karsi imzacisi eklenir
		r = post("Method", "SIGN", "CertSerialNr", seri, "Pin", PIN, "Content", belge("7", "signcontent", "metin", imzali.replaceAll("\\s", "")));
		CMSSignedData iki = new CMSSignedData(coz(r.get("SignedDataResult").get(0).get("SignedData")));
		assertEquals(2, imzalar(iki, x));
		assertEquals("metin", icerik(iki));
		r = post("Method", "SIGN", "CertSerialNr", seri, "Pin", PIN, "Content", belge("8", "paraphcontent", "paraf", null)).get("SignedDataResult").get(0);
		assertTrue(r.get("SignedData").isNull());
		assertEquals("paraf", icerik(new CMSSignedData(coz(r.get("ParaphedData")))));

		assertEquals("metin", new String(coz(post("Method", "GET_STOCK_CONTENT", "SignedContent", b64(iki.getEncoded())).get("stockContent"))));
		JsonNode s = post("Method", "GET_SIGNERS", "SignedContent", b64(iki.getEncoded())).get("signerModelList");
		assertEquals("Test Imza Sahibi", s.get(0).get("name").asText(), s.toString());
		assertEquals("12345678950", s.get(0).get("tc").asText());
		assertFalse(s.get(0).get("signTime").isNull());
		// karsi imzaci da listelenir; imzaci olmayan kok sertifikasi listelenmez
		String kok = Files.readString(Path.of(System.getenv("SOFTHSM2_CONF")).resolveSibling("depo.xml")).replaceAll("(?s).*\">|</koksertifika>.*", "");
		CMSSignedData kokIle = CMSSignedData.replaceCertificatesAndCRLs(iki, new JcaCertStore(List.of(x,
				CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(kok))))), null, null);
		s = post("Method", "GET_SIGNERS", "SignedContent", b64(kokIle.getEncoded())).get("signerModelList");
		assertEquals(2, s.size(), s.toString());
		assertEquals("Test Imza Sahibi", s.get(1).get("name").asText());

		assertEquals("Hatalı Şifre Girildi.", post("Method", "SIGN", "CertSerialNr", seri, "Pin", "9999", "Content", belge("7", "signcontent", "metin", null)).get("Message").asText());
		assertEquals("Signature Card Not Found.", post("Method", "SIGN", "CertSerialNr", "1", "Pin", PIN, "Content", belge("7", "signcontent", "metin", null)).get("Message").asText());
	}

	@Test
	void kimlikVeKepImzalari() throws Exception {
		assumeTrue(kart, "softhsm2 yok");
		JsonNode c = post("Method", "GET_CERTIFICATES").get("certList").get(0);
		String seri = c.get("CertSerialNumber").asText();
		X509Certificate x = sertifika(c);

		JsonNode r = post("Method", "AUTHENTICATE", "CertSerialNr", seri, "Pin", PIN, "AuthSignData", "giris-123").get("AuthResult");
		assertTrue(r.get("AuthSuccess").asBoolean(), r.toString());
		CMSSignedData sd = new CMSSignedData(coz(r.get("SignedData")));
		assertEquals(1, imzalar(sd, x));
		assertEquals("giris-123", icerik(sd));
		assertEquals("Versiyon Uyumsuzlugu !", post("Method", "AUTHENTICATE", "CertSerialNr", seri, "Pin", PIN).get("AuthResult").get("Message").asText());
		assertEquals("Hatalı Şifre Girildi.", post("Method", "AUTHENTICATE", "CertSerialNr", seri, "Pin", "9999", "AuthSignData", "x").get("Message").asText());

		r = post("Method", "TNB_KEP_AUTHENTICATE", "CertSerialNr", seri, "Pin", PIN).get("AuthResult");
		sd = new CMSSignedData(coz(r.get("SignedData")));
		assertEquals(1, imzalar(sd, x));
		assertTrue(icerik(sd).startsWith("Bu metni imzalayarak"));

		r = post("Method", "KEPSIGN", "CertSerialNr", seri, "Pin", PIN, "Content", "a:" + b64("bir".getBytes()) + "|b:" + b64("iki".getBytes()));
		JsonNode kep = r.get("SignedDataResult").get(0).get("kepSignContent");
		assertEquals("iki", icerik(new CMSSignedData(coz(kep.get("b")))), r.toString());
		assertEquals(1, imzalar(new CMSSignedData(coz(kep.get("a"))), x));
		// 'A': verilen deger ozettir, icerik imzaya konmaz
		byte[] ozet = MessageDigest.getInstance("SHA-256").digest("uc".getBytes());
		sd = new CMSSignedData(coz(post("Method", "KEPSIGN", "CertSerialNr", seri, "Pin", PIN, "kepImzaYapisi", "A", "Content", "c:" + b64(ozet))
				.get("SignedDataResult").get(0).get("kepSignContent").get("c")));
		assertNull(sd.getSignedContent());
		assertTrue(new CMSSignedData(new CMSProcessableByteArray("uc".getBytes()), sd.getEncoded()).getSignerInfos().getSigners().iterator().next()
				.verify(new JcaSimpleSignerInfoVerifierBuilder().build(x)));
	}

	@Test
	void istemciIleXades() throws Exception {
		assumeTrue(kart, "softhsm2 yok");
		ImzaManager im = new ImzaManager();
		List<Certificate> c = im.getCertificates();
		assertEquals("Test Imza Sahibi", c.get(0).CN);
		Files.writeString(dir.resolve("belge.xml"), "<belge><konu>Şube çalışması</konu></belge>");
		im.sign("XADES", List.of(dir.resolve("belge.xml").toString()), c.get(0).CertSerialNumber, PIN);
		String imzali = Files.readString(dir.resolve("belge_signed.xml"));
		assertTrue(imzali.contains("SignatureValue>") && imzali.contains("<konu>Şube çalışması</konu>"), imzali);
	}

	static String liste(byte[]... icerikler) throws Exception {
		List<Map<String, String>> l = new ArrayList<>();
		for (int i = 0; i < icerikler.length; i++)
			l.add(Map.of("id", "e" + i, "content", b64(icerikler[i])));
		return JSON.writeValueAsString(l);
	}

	@Test
	void cadesVeDogrulama() throws Exception {
		assumeTrue(kart, "softhsm2 yok");
		JsonNode c = post("Method", "GET_CERTIFICATES").get("certList").get(0);
		String seri = c.get("CertSerialNumber").asText();
		X509Certificate x = sertifika(c);

		JsonNode r = post("Method", "NCADES", "CertSerialNr", seri, "Pin", PIN, "butunlesik", true, "Content", liste("bir".getBytes(), "iki".getBytes()));
		assertEquals("NCADES", r.get("RequestMethod").asText(), r.toString());
		JsonNode s = r.get("SignedDataResult").get(1);
		assertTrue(s.get("Success").asBoolean(), s.toString());
		assertEquals("e1", s.get("Id").asText());
		byte[] imzali = coz(s.get("SignedData"));
		assertEquals("iki", icerik(new CMSSignedData(imzali)));
		// paralel: ikinci imzaci; seri: son imzacinin karsi imzacisi; imzasiz veri seri imzada yeni imza olur
		s = post("Method", "NCADES", "CertSerialNr", seri, "Pin", PIN, "paralelImza", true, "Content", liste(imzali)).get("SignedDataResult").get(0);
		CMSSignedData paralel = new CMSSignedData(coz(s.get("SignedData")));
		assertEquals(2, paralel.getSignerInfos().size());
		assertEquals(2, imzalar(paralel, x));
		s = post("Method", "NCADES", "CertSerialNr", seri, "Pin", PIN, "paralelImza", true, "seriImza", true, "Content", liste(imzali)).get("SignedDataResult").get(0);
		assertEquals(2, new CMSSignedData(coz(s.get("SignedData"))).getSignerInfos().size());
		s = post("Method", "NCADES", "CertSerialNr", seri, "Pin", PIN, "seriImza", true, "Content", liste(imzali, "uc".getBytes())).get("SignedDataResult");
		assertEquals(2, imzalar(new CMSSignedData(coz(s.get(0).get("SignedData"))), x));
		assertEquals("uc", icerik(new CMSSignedData(coz(s.get(1).get("SignedData")))));

		// zaman damgasi istenip adres verilmezse imzalanmadan reddedilir
		assertTrue(post("Method", "NCADES", "CertSerialNr", seri, "Pin", PIN, "tsIsActive", true, "tsUserName", "MQ==", "tsPassword", "MQ==",
				"Content", liste("bir".getBytes())).get("Message").asText().startsWith("Zaman Damgasi talep edildi"));

		Files.write(dir.resolve("veri.bin"), "dort".getBytes());
		new ImzaManager().sign("CADES", List.of(dir.resolve("veri.bin").toString()), seri, PIN);
		// butunlesik verilmeyince ayrik imza
		assertEquals(1, imzalar(new CMSSignedData(new CMSProcessableByteArray("dort".getBytes()), Files.readAllBytes(dir.resolve("veri_signed.bin"))), x));

		// dogrulama mesajlari CMSSignatureI18n'den gelir; paketinin adi gizli (bos) oldugundan sinif yuklenemez ve istek sunucu hatasiyla biter
		HttpResponse<String> dogrulama = HTTP.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(Map.of("Method", "VALIDATE", "Content", b64("iki".getBytes()),
						"SignedContent", b64(imzali))))).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(500, dogrulama.statusCode());
	}

	static byte[] pdf() throws Exception {
		try (PDDocument d = new PDDocument(); ByteArrayOutputStream o = new ByteArrayOutputStream()) {
			d.addPage(new PDPage());
			d.save(o);
			return o.toByteArray();
		}
	}

	/** PDF'teki imza sayisi */
	static int pdfImzalari(byte[] b) throws Exception {
		try (PDDocument d = PDDocument.load(b)) {
			return d.getSignatureDictionaries().size();
		}
	}

	@Test
	void pades() throws Exception {
		assumeTrue(kart, "softhsm2 yok");
		String seri = post("Method", "GET_CERTIFICATES").get("certList").get(0).get("CertSerialNumber").asText();
		String belge = "<content><contentkey value=\"%s\"/><contenttopic value=\"K\"/><signcontent value=\"" + b64(pdf()) + "\"/></content>";
		String xml = "<contents>" + belge.formatted(1) + belge.formatted(2) + "</contents>";
		JsonNode r = post("Method", "PADES", "CertSerialNr", b64(seri.getBytes()), "Pin", b64(PIN.getBytes()), "Content", xml);
		assertEquals("PADES", r.get("RequestMethod").asText(), r.toString());
		assertEquals(2, r.get("SignedDataResult").size());
		assertEquals(1, pdfImzalari(coz(r.get("SignedDataResult").get(1).get("SignedData"))));

		r = post("Method", "NPADES", "CertSerialNr", seri, "Pin", PIN, "Content", JSON.writeValueAsString(List.of(b64(pdf()))));
		byte[] imzali = coz(r.get("SignedDataResult").get(0).get("SignedData"));
		r = post("Method", "NPADESV2", "CertSerialNr", seri, "Pin", PIN, "Content", liste(imzali, "pdf degil".getBytes())).get("SignedDataResult");
		assertEquals(2, pdfImzalari(coz(r.get(0).get("SignedData"))), r.toString());
		assertFalse(r.get(1).get("Success").asBoolean());

		Files.write(dir.resolve("belge.pdf"), pdf());
		new ImzaManager().sign("PADES", List.of(dir.resolve("belge.pdf").toString()), seri, PIN);
		assertEquals(1, pdfImzalari(Files.readAllBytes(dir.resolve("belge_signed.pdf"))));
	}

	@Test
	void xades() throws Exception {
		assumeTrue(kart, "softhsm2 yok");
		String seri = post("Method", "GET_CERTIFICATES").get("certList").get(0).get("CertSerialNumber").asText();
		JsonNode r = post("Method", "NXADES", "CertSerialNr", seri, "Pin", PIN, "Content", liste("<belge>bir</belge>".getBytes())).get("SignedDataResult").get(0);
		assertTrue(r.get("Success").asBoolean(), r.toString());
		XMLSignature imza = XMLSignature.parse(new ByteArrayInputStream(coz(r.get("SignedData"))), new Context());
		assertEquals(ValidationResultType.VALID, imza.verify().getType());
	}
}
