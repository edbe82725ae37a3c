package com.pelnovia.smyy.utils;

import com.pelnovia.x509.Certificate;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.Date;
import java.util.HexFormat;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/** Smartcard islemleri, SoftHSM2 kartinda (stubs/smartcard) */
class SmartcardTest {
    static final String MODUL = "/usr/lib/softhsm/libsofthsm2.so", PIN = "1234", ID = "anahtar1";
    static final int PIN_HATALI = 0xa0; // CKR_PIN_INCORRECT
    static final byte[] VERI = "imzalanacak veri".getBytes(StandardCharsets.UTF_8);

    @BeforeEach
    void kartHazirla() throws Exception {
        assumeTrue(new File(MODUL).exists(), "softhsm2 kurulu degil");
        String klasor = Path.of(System.getenv("SOFTHSM2_CONF")).getParent().toString();
        assertEquals(0, new ProcessBuilder("bash", "stubs/smartcard/softhsm-token.sh", klasor, "AkilliKart", PIN)
                .redirectErrorStream(true).start().waitFor());
        assertEquals(Smartcard.OK, Smartcard.initializeSmartCardEnvironment(MODUL));
        assertEquals(Smartcard.OK, Smartcard.openSession(""));
    }

    @AfterEach
    void kapat() {
        Smartcard.finalizeSmartcard();
    }

    /** karta giris yapar, anahtar cifti uretir ve onun icin bir sertifika yazar; sertifikanin DER'ini dondurur */
    static byte[] kur() throws Exception {
        assertEquals(Smartcard.OK, Smartcard.login(PIN));
        byte[] modulus = Smartcard.generateKeyPair(1024, new byte[]{1, 0, 1}, ID, "Anahtar");
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(1, modulus), BigInteger.valueOf(65537)));
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        byte[] der = new JcaX509v3CertificateBuilder(new X500Name("CN=Test SM"), BigInteger.valueOf(200), new Date(),
                new Date(System.currentTimeMillis() + 86400000L), new X500Name("CN=Kart Sahibi"), pub)
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(kpg.generateKeyPair().getPrivate())).getEncoded();
        Certificate cert = new Certificate("cert");
        cert.decode(der);
        assertEquals(Smartcard.OK, Smartcard.writeCertificate(cert, ID, "Sertifika ı"));
        return der;
    }

    @Test
    void oturumAcilir() {
        assertTrue(Smartcard.isSessionOpen());
        assertTrue(Smartcard.isTokenPresent());
        assertEquals("AkilliKart", Smartcard.readCardLabel());
        String seriNo = Smartcard.readCardSerialNumber();
        assertEquals(Smartcard.OK, Smartcard.closeSession());
        assertFalse(Smartcard.isSessionOpen());
        assertNotEquals(Smartcard.OK, Smartcard.openSession("yok"));
        assertEquals(Smartcard.OK, Smartcard.openSession(seriNo));
        assertTrue(Smartcard.isSessionOpen());
    }

    @Test
    void girisYapilir() {
        assertEquals(PIN_HATALI, Smartcard.login("0000"));
        assertEquals(2, Smartcard.getUserLoginAttemptFlag());
        assertFalse(Smartcard.isUserPinBlocked());
        assertEquals(Smartcard.OK, Smartcard.login(PIN));
        assertEquals(3, Smartcard.getUserLoginAttemptFlag());
        assertEquals(Smartcard.OK, Smartcard.logout());
    }

    @Test
    void anahtarCiftiUretilir() throws Exception {
        assertNull(Smartcard.generateKeyPair(1024, new byte[]{1, 0, 1}, ID, "Anahtar")); // giris yok
        assertEquals(Smartcard.OK, Smartcard.login(PIN));
        byte[] modulus = Smartcard.generateKeyPair(1024, new byte[]{1, 0, 1}, ID, "Anahtar");
        assertEquals(128, modulus.length);
        AkilliKarttakiAcikAnahtar acik = Smartcard.readAllPublicKeys()[0];
        assertArrayEquals(modulus, acik.getModulus());
        Signature s = Signature.getInstance("NONEwithRSA");
        s.initVerify(KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(1, acik.getModulus()), new BigInteger(1, acik.getPublicExponent()))));
        s.update(VERI);
        assertTrue(s.verify(Smartcard.signWithID(VERI, Smartcard.readAllPrivateKeys()[0].getIdBytes())));
    }

    @Test
    void sertifikaYazilirOkunur() throws Exception {
        byte[] der = kur();
        assertArrayEquals(der, Smartcard.readCertificate());
        AkilliKarttakiSertifika[] hepsi = Smartcard.readAllCertificates();
        assertEquals(1, hepsi.length);
        assertArrayEquals(der, hepsi[0].getCertificate().getEncoded());
        assertArrayEquals((ID + "\0").getBytes(), hepsi[0].getIdBytes());
        assertEquals("Sertifika ı", new String(hepsi[0].getLabelBytes(), StandardCharsets.UTF_8));
    }

    @Test
    void imzaJdkIleDogrulanir() throws Exception {
        kur();
        PublicKey pub = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Smartcard.readCertificate())).getPublicKey();
        Signature sha1 = Signature.getInstance("SHA1withRSA");
        sha1.initVerify(pub);
        sha1.update(VERI);
        assertTrue(sha1.verify(Smartcard.sign(VERI, "1.3.14.3.2.26")));
        assertNull(Smartcard.sign(VERI, "2.16.840.1.101.3.4.2.1"));

        byte[] digestInfo = HexFormat.of().parseHex("3031300d060960864801650304020105000420" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(VERI)));
        Signature sha256 = Signature.getInstance("SHA256withRSA");
        sha256.initVerify(pub);
        sha256.update(VERI);
        assertTrue(sha256.verify(Smartcard.signWithID(digestInfo, Smartcard.readAllCertificates()[0].getIdBytes())));
        assertNull(Smartcard.signWithID(digestInfo, "yok".getBytes()));
    }

    @Test
    void idVeEtiketlerOkunur() throws Exception {
        kur();
        assertArrayEquals(ID.getBytes(), Smartcard.readCertificateID());
        assertArrayEquals(ID.getBytes(), Smartcard.readPublicKeyID());
        assertArrayEquals(ID.getBytes(), Smartcard.readPrivateKeyID());
        assertEquals("Sertifika ı", Smartcard.readCertificateLabel());
        assertEquals("Anahtar", Smartcard.readPublicKeyLabel());
        assertEquals("Anahtar", Smartcard.readPrivateKeyLabel());
    }

    @Test
    void pinDegisir() {
        assertEquals(Smartcard.OK, Smartcard.login(PIN));
        assertEquals(PIN_HATALI, Smartcard.changePIN("0000", "5678"));
        assertEquals(Smartcard.OK, Smartcard.changePIN(PIN, "5678"));
        assertEquals(Smartcard.OK, Smartcard.logout());
        assertEquals(PIN_HATALI, Smartcard.login(PIN));
        assertEquals(Smartcard.OK, Smartcard.login("5678"));
    }

    @Test
    void silinir() throws Exception {
        kur();
        AkilliKarttakiSertifika aks = Smartcard.readAllCertificates()[0];
        assertEquals(Smartcard.OK, Smartcard.deleteCertificate(aks));
        assertNotEquals(Smartcard.OK, Smartcard.deleteCertificate(aks));
        assertNull(Smartcard.readCertificate());
        assertFalse(Smartcard.isCardEmpty());
        assertEquals(Smartcard.OK, Smartcard.deletePublicKey(ID));
        assertEquals(Smartcard.OK, Smartcard.deletePrivateKey(ID));
        assertTrue(Smartcard.isCardEmpty());
    }
}
