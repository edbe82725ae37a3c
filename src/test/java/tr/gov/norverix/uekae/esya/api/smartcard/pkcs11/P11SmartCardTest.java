package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static sun.security.pkcs11.wrapper.PKCS11Constants.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.pkcs11.wrapper.PKCS11;
import tr.gov.norverix.uekae.esya.api.crypto.Wrapper;
import tr.gov.norverix.uekae.esya.api.crypto.alg.WrapAlg;
import tr.gov.norverix.uekae.esya.api.crypto.provider.nss.NSSWrapper;
import tr.gov.norverix.uekae.esya.api.smartcard.config.SmartCardConfigParser;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.KeyTemplate;

/** ESYA akilli kart katmani, SoftHSM2 kartlarinda (stubs/smartcard/esya-token.sh), EsyaUtil ve SignService'in cagirdigi sirayla */
class P11SmartCardTest {
    static final String PIN = "1234";
    static final byte[] VERI = "imzalanacak veri".getBytes(StandardCharsets.UTF_8);

    /** slot -> o slottaki imza sertifikalari (EsyaUtil.getSmartCardSlotList gibi) */
    static final Map<Long, List<byte[]>> SLOTLAR = new TreeMap<>();

    @BeforeAll
    static void kartlar() throws Exception {
        CardType.applyCardTypeConfig(new SmartCardConfigParser().readConfig(P11SmartCardTest.class.getResourceAsStream("/tr/com/zalbevo/rest/conf/smartcard-config.xml")));
        assumeTrue(new File(CardType.AKIS.getLibName()).exists(), "softhsm2 kurulu degil");
        ProcessBuilder pb = new ProcessBuilder("bash", "stubs/smartcard/esya-token.sh", Path.of(System.getenv("SOFTHSM2_CONF")).getParent().toString(), PIN);
        pb.environment().put("CP", System.getProperty("java.class.path"));
        assertEquals(0, pb.inheritIO().start().waitFor());
        for (CardType tip : CardType.getCardTypes()) {
            if (tip.getLibName() == null)
                continue;
            for (long slot : new SmartCard(tip).getSlotList()) {
                BaseSmartCard kart = new P11SmartCard(tip);
                try {
                    kart.openSession(slot);
                    SLOTLAR.put(slot, kart.getSignatureCertificates());
                    kart.closeSession();
                } catch (SmartCardException e) {
                    // bos (ilklendirilmemis) slot
                }
            }
        }
    }

    static long imzaSlotu() {
        return SLOTLAR.entrySet().stream().filter(e -> !e.getValue().isEmpty()).findFirst().orElseThrow().getKey();
    }

    static X509Certificate imzaSertifikasi() throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(SLOTLAR.get(imzaSlotu()).get(0)));
    }

    /** ImzaKarti yalniz nitelikli imza sertifikasini verir; kok ve kimlik sertifikasi listelenmez, KimlikKarti bos liste verir */
    @Test
    void imzaSertifikalari() throws Exception {
        assertEquals(List.of(0, 1), SLOTLAR.values().stream().map(List::size).sorted().toList());
        X509Certificate sertifika = imzaSertifikasi();
        assertEquals("C=TR, SERIALNUMBER=12345678950, CN=Test Imza Sahibi", sertifika.getSubjectX500Principal().toString());
        assertEquals(BigInteger.TWO, sertifika.getSerialNumber());
        assertTrue(sertifika.getNotAfter().after(new Date()));
    }

    @Test
    void girisVeImza() throws Exception {
        X509Certificate sertifika = imzaSertifikasi();
        BaseSmartCard kart = new P11SmartCard(CardType.AKIS);
        kart.openSession(imzaSlotu());
        try {
            kart.login(PIN);
            byte[] imza = kart.getSigner(sertifika, "SHA256withRSA").sign(VERI);
            Signature dogrula = Signature.getInstance("SHA256withRSA");
            dogrula.initVerify(sertifika.getPublicKey());
            dogrula.update(VERI);
            assertTrue(dogrula.verify(imza));
        } finally {
            kart.logout();
            kart.closeSession();
        }
    }

    /** hatali PIN LoginException verir ve anahtar gizli kalir */
    @Test
    void hataliPin() throws Exception {
        X509Certificate sertifika = imzaSertifikasi();
        BaseSmartCard kart = new P11SmartCard(CardType.AKIS);
        kart.openSession(imzaSlotu());
        try {
            assertThrows(LoginException.class, () -> kart.login("0000"));
            assertThrows(SmartCardException.class, () -> kart.getSigner(sertifika, "SHA256withRSA"));
        } finally {
            kart.closeSession();
        }
    }

    /** NSSWrapper: yazilim RSA acik anahtari karta yuklenir, karttaki AES anahtari (etiketiyle bulunur) onunla sarmalanir */
    @Test
    void anahtarSarmalama() throws Exception {
        PKCS11 p11 = PKCS11.getInstance(CardType.AKIS.getLibName(), "C_GetFunctionList", null, false);
        long oturum = p11.C_OpenSession(imzaSlotu(), CKF_SERIAL_SESSION, null, null);
        try {
            p11.C_CreateObject(oturum, new CK_ATTRIBUTE[]{new CK_ATTRIBUTE(CKA_CLASS, CKO_SECRET_KEY), new CK_ATTRIBUTE(CKA_KEY_TYPE, CKK_AES),
                    new CK_ATTRIBUTE(CKA_TOKEN, false), new CK_ATTRIBUTE(CKA_PRIVATE, false), new CK_ATTRIBUTE(CKA_EXTRACTABLE, true),
                    new CK_ATTRIBUTE(CKA_LABEL, "aes"), new CK_ATTRIBUTE(CKA_VALUE, VERI)});
            KeyPair rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            Wrapper sarmalayici = new NSSWrapper(WrapAlg.RSA_PKCS1, true, new SmartCard(CardType.AKIS), oturum);
            sarmalayici.init(rsa.getPublic());
            byte[] sarmal = sarmalayici.wrap(new KeyTemplate("aes", CKO_SECRET_KEY, CKK_AES, "AES"));
            Cipher rsaCoz = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaCoz.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            assertArrayEquals(VERI, rsaCoz.doFinal(sarmal));
        } finally {
            p11.C_CloseSession(oturum);
        }
    }
}
