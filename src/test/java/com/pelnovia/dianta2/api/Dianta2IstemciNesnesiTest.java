package com.pelnovia.dianta2.api;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpsServer;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import mssp.Dianta2MsspStandIn;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Dianta2 mobile signature against the MSSP stand-in on a free loopback port. */
class Dianta2IstemciNesnesiTest {
    static final String NO = "905320000001", BILINMEYEN = "905329999999";
    static final byte[] VERI = "imzalanacak belge".getBytes();
    static Dianta2MsspStandIn mssp;
    static HttpsServer server;
    static String adres;
    static X509Certificate sertifika;

    @BeforeAll
    static void basla() throws Exception {
        mssp = new Dianta2MsspStandIn(NO);
        server = mssp.start(0);
        adres = "127.0.0.1:" + server.getAddress().getPort();
        sertifika = mssp.getCertificate(NO);
    }

    @AfterAll
    static void dur() {
        server.stop(0);
    }

    /** The first signer of cms, verified by BouncyCastle against the stand-in's certificate for NO. */
    static SignerInformation dogrula(byte[] cms) throws Exception {
        SignerInformation si = new CMSSignedData(cms).getSignerInfos().getSigners().iterator().next();
        assertTrue(si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(sertifika)));
        return si;
    }

    static ImzaDegerNesnesi imzala(Dianta2IstemciNesnesi d, byte[] veri, int mod) throws Exception {
        assertNotNull(d.goruntulenecekOzetHazirla(veri, sertifika.getEncoded()));
        return d.mobilImzaTalebiGonder("ap", "parola", "islem1", NO, veri, "Belgeyi imzala", sertifika.getEncoded(), 60, mod, null, null);
    }

    @Test
    void sertifikaSorgula() throws Exception {
        Dianta2IstemciNesnesi d = new Dianta2IstemciNesnesi(adres);
        assertArrayEquals(sertifika.getEncoded(), d.mobilImzaSertifikasiSorgula("ap", "parola", NO));
        assertEquals(Dianta2IstemciNesnesi.SERTIFIKA_SORGU_BASARILI, d.sonSertifikaSorgusuBasariDurumuAl());
        SertifikaDegerNesnesi sdn = d.mobilImzaSertifikasiSorgulaSDN("ap", "parola", NO);
        assertEquals(Dianta2IstemciNesnesi.DURUM_SERTIFIKA_KAYITLI, sdn.getDurum());
        assertArrayEquals(sertifika.getEncoded(), sdn.getSertifika());
    }

    @Test
    void goruntulenecekOzetHazirla() throws Exception {
        Dianta2IstemciNesnesi d = new Dianta2IstemciNesnesi(adres);
        String ozet = d.goruntulenecekOzetHazirla(VERI, sertifika.getEncoded());
        byte[] parmakIzi = MessageDigest.getInstance("SHA-256").digest(d.sonMobilImzaTalebiImzalananOzelliklerAl());
        assertArrayEquals(parmakIzi, d.sonParmakIziDegeriAl());
        assertEquals(String.format("%064X", new java.math.BigInteger(1, parmakIzi)), ozet.replace(" ", ""));
        assertEquals(16, ozet.split(" ").length);
    }

    @Test
    void senkronImza() throws Exception {
        ImzaDegerNesnesi sonuc = imzala(new Dianta2IstemciNesnesi(adres), VERI, Dianta2IstemciNesnesi.MOD_SENKRON);
        assertEquals(Dianta2IstemciNesnesi.DURUM_IMZA_GECERLI, sonuc.getDurum());
        dogrula(sonuc.getImza());
        assertArrayEquals(VERI, (byte[]) new CMSSignedData(sonuc.getImza()).getSignedContent().getContent());
    }

    @Test
    void asenkronImzaVeDurumSorgusu() throws Exception {
        Dianta2IstemciNesnesi d = new Dianta2IstemciNesnesi(adres);
        ImzaDegerNesnesi talep = imzala(d, VERI, Dianta2IstemciNesnesi.MOD_ASENKRON);
        assertEquals(Dianta2IstemciNesnesi.DURUM_IMZA_TALEBI_ALINDI, talep.getDurum());
        assertNull(talep.getImza());
        // another client instance finishes it with the saved signed attributes
        Dianta2IstemciNesnesi sorgu = new Dianta2IstemciNesnesi(adres);
        byte[] ozellikler = d.sonMobilImzaTalebiImzalananOzelliklerAl();
        ImzaDegerNesnesi sonuc = sorgu.mobilImzaSonucuSorgula("ap", "parola", "islem1", talep.getMsspIslemID(), VERI, sertifika.getEncoded(), ozellikler);
        assertEquals(Dianta2IstemciNesnesi.DURUM_ISLEM_DEVAM_EDIYOR, sonuc.getDurum());
        sonuc = sorgu.mobilImzaSonucuSorgula("ap", "parola", "islem1", talep.getMsspIslemID(), VERI, sertifika.getEncoded(), ozellikler);
        assertEquals(Dianta2IstemciNesnesi.DURUM_IMZA_GECERLI, sonuc.getDurum());
        dogrula(sonuc.getImza());
    }

    @Test
    void seriImza() throws Exception {
        byte[] imza = imzala(new Dianta2IstemciNesnesi(adres), VERI, Dianta2IstemciNesnesi.MOD_SENKRON).getImza();
        // the second counter signature goes under the first one
        for (int derinlik = 1; derinlik <= 2; derinlik++) {
            imza = imzala(new Dianta2IstemciNesnesi(adres), imza, Dianta2IstemciNesnesi.MOD_SENKRON).getImza();
            SignerInformation si = dogrula(imza);
            for (int i = 0; i < derinlik; i++) {
                si = si.getCounterSignatures().getSigners().iterator().next();
                assertTrue(si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(sertifika)));
            }
            assertTrue(si.getCounterSignatures().getSigners().isEmpty());
        }
    }

    @Test
    void bilinmeyenNumara() throws Exception {
        Dianta2IstemciNesnesi d = new Dianta2IstemciNesnesi(adres);
        assertNull(d.mobilImzaSertifikasiSorgula("ap", "parola", BILINMEYEN));
        assertEquals(Dianta2IstemciNesnesi.SERTIFIKA_SORGU_NUMARA_ICIN_GECERLI_SERTIFIKA_YOK, d.sonSertifikaSorgusuBasariDurumuAl());
        assertEquals(Dianta2IstemciNesnesi.DURUM_RED_GECERSIZ_KULLANICI, d.mobilImzaSertifikasiSorgulaSDN("ap", "parola", BILINMEYEN).getDurum());
        d.goruntulenecekOzetHazirla(VERI, sertifika.getEncoded());
        ImzaDegerNesnesi sonuc = d.mobilImzaTalebiGonder("ap", "parola", "islem1", BILINMEYEN, VERI, null, sertifika.getEncoded(), 60, Dianta2IstemciNesnesi.MOD_SENKRON, null, null);
        assertEquals(Dianta2IstemciNesnesi.DURUM_RED_GECERSIZ_KULLANICI, sonuc.getDurum());
        assertNull(sonuc.getImza());
    }

    @Test
    void eskiIstemciSenkronImza() throws Exception {
        Dianta2IstemciNesnesiEski d = new Dianta2IstemciNesnesiEski(adres);
        assertArrayEquals(sertifika.getEncoded(), d.mobilImzaSertifikasiSorgula("ap", "parola", NO));
        d.goruntulenecekOzetHazirla(VERI, sertifika.getEncoded());
        ImzaDegerNesnesi sonuc = d.mobilImzaTalebiGonder("ap", "parola", "islem1", NO, VERI, null, sertifika.getEncoded(), 60, Dianta2IstemciNesnesiEski.MOD_SENKRON);
        assertEquals(Dianta2IstemciNesnesiEski.DURUM_IMZA_GECERLI, sonuc.getDurum());
        dogrula(sonuc.getImza());
    }
}
