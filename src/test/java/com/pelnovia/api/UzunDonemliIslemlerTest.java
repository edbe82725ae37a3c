package com.pelnovia.api;

import static org.junit.jupiter.api.Assertions.*;

import com.pelnovia.smyy.utils.OCSPFabrikasi;
import com.pelnovia.x509.Certificate;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509v2CRLBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pki.CrlServer;
import pki.OcspServer;
import pki.TestPKI;
import pki.TsaServer;

/** Long-term signature jobs against the TSA, OCSP and CRL stand-ins of stubs/pki. */
class UzunDonemliIslemlerTest {
	static TestPKI pki;
	static HttpServer[] sunucular;
	static ServerSocket tsaTcp;
	static String tsa, ocsp, crl;
	static byte[] veri = "uzun donemli imza".getBytes();

	static int bosPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
	}

	@BeforeAll
	static void baslat() throws Exception {
		int t = bosPort(), o = bosPort(), c = bosPort();
		pki = new TestPKI(Files.createTempDirectory("pki").toFile(), c, o);
		sunucular = new HttpServer[] {TsaServer.baslat(pki, t), OcspServer.baslat(pki, o), CrlServer.baslat(pki, c)};
		tsaTcp = TsaServer.tcpBaslat(pki, bosPort());
		tsa = "http://127.0.0.1:" + t + "/"; ocsp = "http://127.0.0.1:" + o + "/"; crl = "http://127.0.0.1:" + c + "/";
	}

	@AfterAll
	static void durdur() throws Exception {
		for (HttpServer s : sunucular) s.stop(0);
		tsaTcp.close();
	}

	static byte[] indir(String adres) throws Exception {
		try (InputStream in = new URL(adres).openStream()) { return in.readAllBytes(); }
	}

	static byte[] cer(String ad) throws Exception { return pki.cert(ad).getEncoded(); }

	static UzunDonemliIslemler udi() throws Exception {
		UzunDonemliIslemler u = new UzunDonemliIslemler();
		u.baglantiZamanAsimiSuresiBelirle(10);
		assertEquals(UzunDonemliIslemler.ISLEM_TAMAM, u.zamanDamgasiDogrulamaIcinShsSertifikasiEkle(cer("root")));
		return u;
	}

	static byte[] imza() throws Exception {
		CMSSignedDataGenerator g = new CMSSignedDataGenerator();
		g.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", pki.key("signer"), pki.cert("signer")));
		// ara sertifika imzada değil; arşiv damgasının zinciri damganın kendi sertifikalarından kurulur
		g.addCertificates(new JcaCertStore(Arrays.asList(pki.cert("signer"))));
		return g.generate(new CMSProcessableByteArray(veri), true).getEncoded();
	}

	static byte[] imzaT(UzunDonemliIslemler u) throws Exception {
		byte[] t = u.imzayaZamanDamgasiEkle(imza(), tsa, false, false, 0);
		assertNotNull(t, "kod " + u.zamanDamgasiOlusturmaBasariDurumunuAl());
		return t;
	}

	@Test
	void zamanDamgasiOlusturVeOku() throws Exception {
		UzunDonemliIslemler u = udi();
		byte[] zd = u.zamanDamgasiOlustur(veri, tsa, false, false, 0);
		assertNotNull(zd);
		assertEquals(TsaServer.ILKE, u.zamanDamgasiIlkeNumarasiniOku(zd));
		assertEquals(crl + "tsa.cer", u.zamanDamgasiSunucuKurumAdiniOku(zd));
		assertEquals("Test tsa", u.zamanDamgasiSertifikaAdiniOku(zd));
		assertNotNull(u.zamanDamgasiSeriNoOku(zd));
		assertTrue(Math.abs(u.zamanDamgasiZamaniOku(zd).getTime() - System.currentTimeMillis()) < 60000);
		assertEquals(UzunDonemliIslemler.DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERLI, u.zamanDamgasiDogrula(veri, zd));
		assertEquals(UzunDonemliIslemler.DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERSIZ, u.zamanDamgasiDogrula("baska".getBytes(), zd));
		zd = u.zamanDamgasiOlustur(veri, "127.0.0.1", false, true, tsaTcp.getLocalPort());
		assertEquals(UzunDonemliIslemler.DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERLI, u.zamanDamgasiDogrula(veri, zd));
	}

	@Test
	void zamanDamgasiHatalari() throws Exception {
		UzunDonemliIslemler u = udi();
		u.zamanDamgasiOzetAlgoritmasiBelirle(UzunDonemliIslemler.WHIRLPOOL);
		assertNull(u.zamanDamgasiOlustur(veri, tsa, false, false, 0));
		assertEquals(UzunDonemliIslemler.ZAMAN_DAMGASI_TALEBI_SUNUCU_TARAFINDAN_REDDEDILDI, u.zamanDamgasiOlusturmaBasariDurumunuAl());
		assertEquals(UzunDonemliIslemler.ZD_RED_DESTEKLENMEYEN_ALGORITMA, u.zamanDamgasiSunucusundanDonenHatayiAl());
		u.zamanDamgasiHatalarindaExceptionKullanimi(true);
		TimestampException e = assertThrows(TimestampException.class, () -> u.zamanDamgasiOlustur(veri, "http://127.0.0.1:" + bosPort() + "/", false, false, 0));
		assertEquals(UzunDonemliIslemler.ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI, e.getHataKodu());
		assertNull(u.zamanDamgasiOlustur(new byte[0], tsa, false, false, 0));
		assertEquals(UzunDonemliIslemler.ZAMAN_DAMGASI_ICIN_VERILEN_VERI_BOS, u.zamanDamgasiOlusturmaBasariDurumunuAl());
	}

	@Test
	void imzayaZamanDamgasiEkleVeDogrula() throws Exception {
		UzunDonemliIslemler u = udi();
		byte[] imzaT = imzaT(u);
		assertEquals(UzunDonemliIslemler.DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERLI, u.imzadakiZamanDamgasiniDogrula(imzaT));
		assertEquals(TsaServer.ILKE, u.imzadakiZamanDamgasiIlkeNumarasiniOku(imzaT));
		assertEquals(crl + "tsa.cer", u.imzadakiZamanDamgasiSunucuKurumAdiniOku(imzaT));
		assertEquals(UzunDonemliIslemler.ISLEM_TAMAM, u.shsSertifikalariIcinCRLYukle(indir(crl + "root.crl")));
		assertEquals(UzunDonemliIslemler.DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERLI, u.imzadakiZamanDamgasiniDogrulaCRLKullan(imzaT, indir(crl + "int.crl")));
		u.zamanDamgasiDogrulamaIcinShsSertifikasiEkle(cer("int"));
		byte[] ocspCevabi = u.sertifikaOCSPSorgusuYapTumCevabiVer(cer("tsa"), ocsp);
		assertEquals(UzunDonemliIslemler.DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERLI, u.imzadakiZamanDamgasiniDogrulaOCSPKullan(imzaT, ocspCevabi));
		// çevrimdışı: imzadan alınan girdiye ayrıca alınan zaman damgası; başka veriye ait damga geçersizdir
		byte[] imza = imza();
		byte[] zd = u.zamanDamgasiOlustur(u.imzadanZamanDamgasiIcinGirdiAl(imza), tsa, false, false, 0);
		assertEquals(UzunDonemliIslemler.DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERLI, u.imzadakiZamanDamgasiniDogrula(u.imzayaZamanDamgasiEkle(imza, zd)));
		zd = u.zamanDamgasiOlustur(veri, tsa, false, false, 0);
		assertEquals(UzunDonemliIslemler.DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERSIZ, u.imzadakiZamanDamgasiniDogrula(u.imzayaZamanDamgasiEkle(imza, zd)));
	}

	@Test
	void escXLongOlusturVeDogrula() throws Exception {
		UzunDonemliIslemler u = udi();
		byte[] imzaT = imzaT(u);
		Thread.sleep(1100); // iptal bilgisi imza zamanından sonra yayımlanmış olmalı
		Vector zincir = new Vector(Arrays.asList(cer("int"), cer("root")));
		byte[] xl = u.escXLongYapisiOlustur(imzaT, zincir);
		assertNotNull(xl, "kod " + u.escXLongOlusturmaHataBilgisiniAl());
		assertEquals(UzunDonemliIslemler.ESXLONG_YAPISI_VE_IMZA_DOGRULANDI, u.escXLongYapisiDogrula(xl));
		// imzadaki zincirin kökü, kök sertifikası yüklenmemiş doğrulayıcıya bağlanmaz
		assertEquals(92, new UzunDonemliIslemler().escXLongYapisiDogrula(xl));
		u.zamanDamgasiDogrulamaIcinShsSertifikasiEkle(cer("int"));
		byte[] xlOff = u.escXLongYapisiOlustur(imzaT, zincir, u.sertifikaOCSPSorgusuYapTumCevabiVer(cer("signer"), ocsp), indir(crl + "int.crl"), indir(crl + "root.crl"));
		assertNotNull(xlOff, "kod " + u.escXLongOlusturmaHataBilgisiniAl());
		assertEquals(UzunDonemliIslemler.ESXLONG_YAPISI_VE_IMZA_DOGRULANDI, u.escXLongYapisiDogrula(xlOff));
		// imzacının SİL kaydı imza zamanından sonraysa sertifika imza anında geçerliydi (90), önceyse 95
		for (long[] d : new long[][] {{0, 90}, {-3600000L, 95}}) {
			JcaX509v2CRLBuilder sil = new JcaX509v2CRLBuilder(pki.cert("int"), new Date());
			sil.setNextUpdate(new Date(System.currentTimeMillis() + 86400000L));
			sil.addCRLEntry(pki.cert("signer").getSerialNumber(), new Date(System.currentTimeMillis() + d[0]), 1);
			byte[] silBytes = sil.build(new JcaContentSignerBuilder("SHA256withRSA").build(pki.key("int"))).getEncoded();
			assertEquals(d[1], u.escXLongYapisiDogrula(u.escXLongYapisiOlustur(imzaT, zincir, null, silBytes, indir(crl + "root.crl"))));
		}
	}

	@Test
	void esArsivOlusturVeDogrula() throws Exception {
		UzunDonemliIslemler u = udi();
		byte[] imzaT = imzaT(u);
		Thread.sleep(1100);
		byte[] xl = u.escXLongYapisiOlustur(imzaT, new Vector(Arrays.asList(cer("int"), cer("root"))));
		byte[] esa = u.esArsivOlustur(xl, null, tsa, null, null);
		assertNotNull(esa, "kod " + u.esArsivOlusturmaHataBilgisiniAl());
		assertEquals(UzunDonemliIslemler.ESARSIV_GECERLI, u.esArsivDogrula(esa, null));
		assertNull(u.esArsivOlustur(new byte[] {1, 2, 3}, null, tsa, null, null));
		assertEquals(UzunDonemliIslemler.ESARSIV_OLUSTURULMADI_VERI_YAPISI_HATALI, u.esArsivOlusturmaHataBilgisiniAl());
		u.zamanDamgasiHatalarindaExceptionKullanimi(true);
		assertThrows(TimestampException.class, () -> u.esArsivOlustur(xl, null, "http://127.0.0.1:" + bosPort() + "/", null, null));
		assertEquals(1, u.esArsivdenArsivZamanDamgalariniOku(esa).length);
		assertEquals("1.2.840.113549.1.1.11", u.esArsivdenArsivZamanDamgasiImzaAlgoritmalariniOku(esa)[0]);
		assertArrayEquals(cer("tsa"), u.esArsivdenArsivZamanDamgasiSertifikalariniOku(esa)[0]);
	}

	@Test
	void ocspSorgusu() throws Exception {
		Certificate ara = new Certificate(), imzaci = new Certificate(), iptal = new Certificate(), kok = new Certificate();
		ara.decode(cer("int")); imzaci.decode(cer("signer")); iptal.decode(cer("revoked")); kok.decode(cer("root"));
		assertEquals(OCSPFabrikasi.SERTIFIKA_GECERLI, OCSPFabrikasi.queryUsingOCSP(imzaci, ara, ocsp, UzunDonemliIslemler.SHA_256).elementAt(0));
		assertEquals(OCSPFabrikasi.SERTIFIKA_IPTAL_EDILMIS, OCSPFabrikasi.queryUsingOCSP(iptal, ara, ocsp, UzunDonemliIslemler.SHA_1).elementAt(0));
		assertEquals(OCSPFabrikasi.SERTIFIKA_BILINMIYOR, OCSPFabrikasi.queryUsingOCSP(imzaci, kok, ocsp, UzunDonemliIslemler.SHA_256).elementAt(0));
		// cevabı imzalayan (ara sertifikanın OCSP sertifikası), sorguda yayıncı diye verilen sertifikaya bağlı değil
		assertEquals(OCSPFabrikasi.RESPONSE_DOGRULAMA_SERTIFIKASI_BULUNAMADI, OCSPFabrikasi.queryUsingOCSP(imzaci, imzaci, ocsp, UzunDonemliIslemler.SHA_256).elementAt(0));
		// önceki bir sorgunun cevabını yeniden veren sunucu: cevaptaki nonce bu isteğinki değil
		byte[] eski = OCSPFabrikasi.sertifikaOCSPSorgusuYapTumCevabiVer(imzaci, ara, 10, UzunDonemliIslemler.SHA_256).getEncoded();
		HttpServer onbellek = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		onbellek.createContext("/", x -> { x.sendResponseHeaders(200, eski.length); x.getResponseBody().write(eski); x.close(); });
		onbellek.start();
		assertEquals(OCSPFabrikasi.RESPONSE_GECERSIZ, OCSPFabrikasi.queryUsingOCSP(imzaci, ara, "http://127.0.0.1:" + onbellek.getAddress().getPort() + "/", UzunDonemliIslemler.SHA_256).elementAt(0));
		onbellek.stop(0);
		assertEquals(OCSPFabrikasi.RESPONSE_SUNUCUYA_BAGLANTI_KURULAMADI, OCSPFabrikasi.queryUsingOCSP(imzaci, ara, "http://127.0.0.1:" + bosPort() + "/", UzunDonemliIslemler.SHA_256).elementAt(0));
		assertEquals(0, OCSPFabrikasi.sertifikaOCSPSorgusuYapTumCevabiVer(iptal, ara, 10, UzunDonemliIslemler.SHA_256).getResponseStatus().getIntValue());
		assertEquals(OCSPFabrikasi.OCSP_ADRESI_BULUNAMADI, assertThrows(OCSPException.class, () -> OCSPFabrikasi.sertifikaOCSPSorgusuYapTumCevabiVer(kok, kok, 10, UzunDonemliIslemler.SHA_256)).getHataKodu());
		UzunDonemliIslemler u = udi();
		u.zamanDamgasiDogrulamaIcinShsSertifikasiEkle(cer("int"));
		assertNotNull(u.sertifikaOCSPSorgusuYapTumCevabiVer(cer("signer")));
		assertNotNull(u.sertifikaOCSPSorgusuYapTumCevabiVer(cer("revoked")));
		assertNull(u.sertifikaOCSPSorgusuYapTumCevabiVer(cer("signer"), "http://127.0.0.1:" + bosPort() + "/"));
	}
}
