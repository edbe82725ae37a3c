package tr.gov.norverix.uekae.esya.api.certificate.validation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.sql.PreparedStatement;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.ocsp.*;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.sun.net.httpserver.HttpServer;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ExtensionCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation.RevocationFromOCSPChecker.RevocationFromOCSPCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.PolicyReader;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.SILTipi;
import tr.gov.norverix.uekae.esya.api.signature.certval.CRLSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertificateSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.OCSPSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.impl.ReferencedCRLFinderFromCertStore;
import tr.gov.norverix.uekae.esya.api.signature.certval.impl.ReferencedCertFinderFromCertStore;
import tr.gov.norverix.uekae.esya.api.signature.certval.impl.ReferencedOCSPResponseFinderFromCertStore;
import tr.gov.norverix.uekae.esya.api.signature.certval.match.CRLCriteriaMatcher;
import tr.gov.norverix.uekae.esya.api.signature.certval.match.OCSPResponseCriteriaMatcher;

/**
 * Test PKI (kok -> ara SM -> son kullanici) BouncyCastle ile uretilir; XML depo, ara SM sertifikasi, SIL'ler ve
 * OCSP yanitlayici bir JDK HttpServer'dan sunulur; delta SIL sertifika deposundadir.
 */
class CertificateValidationTest {
    static final String VAL = "tr.gov.norverix.uekae.esya.api.certificate.validation.";
    static HttpServer server;
    static String base;
    static KeyPair rootKp, subKp;
    static X509CertificateHolder root, sub;
    static final Map<String, ECertificate> certs = new HashMap<>();
    static final Map<BigInteger, Date> ocspRevoked = new HashMap<>();
    static byte[] subCrl, deltaCrl;
    @TempDir
    static Path dir;

    @BeforeAll
    static void pki() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        long now = System.currentTimeMillis();
        rootKp = keys();
        subKp = keys();
        root = cert("CN=Test Kok", rootKp, null, null, now - 86400000L, now + 3650 * 86400000L, true, null, false);
        sub = cert("CN=Test SM", subKp, root, rootKp.getPrivate(), now - 86400000L, now + 1000 * 86400000L, true, "root.crl", false);
        String[][] ees = {{"good", "ocsp"}, {"revoked", "ocsp"}, {"crlgood", null}, {"deltarevoked", null}, {"expired", "ocsp"}, {"critical", "ocsp"}};
        for (String[] e : ees) {
            boolean expired = e[0].equals("expired");
            X509CertificateHolder h = cert("CN=" + e[0], keys(), sub, subKp.getPrivate(), now - (expired ? 20 : 1) * 86400000L,
                    now + (expired ? -86400000L : 365 * 86400000L), false, e[1], e[0].equals("critical"));
            certs.put(e[0], new ECertificate(h.getEncoded()));
        }
        ocspRevoked.put(certs.get("revoked").getSerialNumber(), new Date(now - 3600000L));
        byte[] rootCrl = crl(root, rootKp.getPrivate(), 1, null, null);
        subCrl = crl(sub, subKp.getPrivate(), 5, null, null);
        deltaCrl = crl(sub, subKp.getPrivate(), 6, BigInteger.valueOf(5), certs.get("deltarevoked").getSerialNumber());
        String xml = "<depo><koksertifika seviye=\"1\">" + Base64.getEncoder().encodeToString(root.getEncoded()) + "</koksertifika></depo>";
        serve("root.xml", xml.getBytes(StandardCharsets.UTF_8));
        serve("sub.cer", sub.getEncoded());
        serve("root.crl", rootCrl);
        serve("sub.crl", subCrl);
        server.createContext("/ocsp", ex -> {
            byte[] r;
            try {
                r = ocsp(new OCSPReq(ex.getRequestBody().readAllBytes()));
            } catch (Exception e) {
                r = new byte[0];
            }
            ex.sendResponseHeaders(200, r.length);
            ex.getResponseBody().write(r);
            ex.close();
        });
        server.start();
        System.setProperty("esya.certstore.path", dir.resolve("store").toString());
        System.setProperty("esya.xmlstore.url", base + "root.xml");
        CertStore store = new CertStore();
        sertifikaYaz(store, sub);
        silYaz(store, deltaCrl, SILTipi.DELTA);
        store.closeConnection();
        File folder = dir.resolve("certs").toFile();
        folder.mkdirs();
        Files.write(new File(folder, "sub.cer").toPath(), sub.getEncoded());
        System.setProperty("esya.certificate.folder", folder.getPath());
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @Test
    void goodCertificateIsValidThroughShippedPolicy() throws Exception {
        ValidationSystem vs = CertificateValidation.createValidationSystem(PolicyReader.readValidationPolicy(getClass().getResourceAsStream("/policy.xml")));
        CertificateStatusInfo info = CertificateValidation.validateCertificate(vs, certs.get("good"));
        assertEquals(CertificateStatus.VALID, info.getCertificateStatus(), info.getDetailedMessage());
        assertEquals(3, info.getValidationHistory().get(0).getPath().size());
    }

    /** Ara SM yalniz bir bulucudan bulunabilir; CRL'den iptal kontrolu (delta SIL ile). */
    @ParameterizedTest
    @ValueSource(strings = {"CertificateFinderFromFile", "CertificateFinderFromHTTP", "CertificateFinderFromECertStore"})
    void issuerFoundByEachFinderAndRevocationFromCrl(String aFinder) throws Exception {
        ValidationSystem vs = CertificateValidation.createValidationSystem(policy(aFinder));
        assertEquals(CertificateStatus.VALID, CertificateValidation.validateCertificate(vs, certs.get("crlgood")).getCertificateStatus());
        CertificateStatusInfo revoked = CertificateValidation.validateCertificate(vs, certs.get("deltarevoked"));
        assertEquals(CertificateStatus.REVOCATION_CHECK_FAILURE, revoked.getCertificateStatus());
        assertNotNull(revoked.getRevocationInfo());
    }

    @Test
    void failuresGetTheirStatus() throws Exception {
        ValidationPolicy policy = policy("CertificateFinderFromHTTP");
        CertificateStatusInfo revoked = CertificateValidation.validateCertificate(CertificateValidation.createValidationSystem(policy), certs.get("revoked"));
        assertEquals(CertificateStatus.REVOCATION_CHECK_FAILURE, revoked.getCertificateStatus());
        assertEquals(ocspRevoked.get(certs.get("revoked").getSerialNumber()).getTime() / 1000, revoked.getRevocationInfo().getRevocationDate().getTime() / 1000);
        assertEquals(CertificateStatus.CERTIFICATE_SELF_CHECK_FAILURE,
                CertificateValidation.validateCertificate(CertificateValidation.createValidationSystem(policy), certs.get("expired")).getCertificateStatus());
        CertificateStatusInfo critical = CertificateValidation.validateCertificate(CertificateValidation.createValidationSystem(policy), certs.get("critical"));
        assertEquals(CertificateStatus.CERTIFICATE_SELF_CHECK_FAILURE, critical.getCertificateStatus());
        assertTrue(critical.getDetails().stream().anyMatch(d -> d.getResultStatus() == ExtensionCheckStatus.INVALID_EXTENSION));
        ValidationPolicy noRoot = PolicyReader.readValidationPolicy(new ByteArrayInputStream("<policy/>".getBytes()));
        assertEquals(CertificateStatus.NO_TRUSTED_CERT_FOUND,
                CertificateValidation.validateCertificate(CertificateValidation.createValidationSystem(noRoot), certs.get("good")).getCertificateStatus());
    }

    /** Okunamayan XML depo ve yuklenemeyen TSL bulucusu bos liste verir. */
    @Test
    void unreadableStoreOrFinderFindsNothing() throws Exception {
        for (String finder : new String[]{"CertificateFinderFromXml", "CertificateFinderFromTSL"})
            assertEquals(CertificateStatus.NO_TRUSTED_CERT_FOUND,
                    CertificateValidation.validateCertificate(CertificateValidation.createValidationSystem(policy(finder)), certs.get("crlgood")).getCertificateStatus(), finder);
        ValidationPolicy tsl = PolicyReader.readValidationPolicy(new ByteArrayInputStream(("<policy><trusted><class name=\"" + VAL
                + "find.certificate.trusted.TrustedCertificateFinderFromTSL\"/></trusted></policy>").getBytes()));
        assertEquals(CertificateStatus.NO_TRUSTED_CERT_FOUND,
                CertificateValidation.validateCertificate(CertificateValidation.createValidationSystem(tsl), certs.get("good")).getCertificateStatus());
    }

    @Test
    void unreadablePolicyOrUnknownClassFails() throws Exception {
        assertThrows(ESYAException.class, () -> PolicyReader.readValidationPolicy(new ByteArrayInputStream("<policy>".getBytes())));
        ValidationPolicy policy = PolicyReader.readValidationPolicy(new ByteArrayInputStream("<policy><self><class name=\"no.Such\"/></self></policy>".getBytes()));
        assertThrows(ESYAException.class, () -> CertificateValidation.createValidationSystem(policy));
    }

    @Test
    void forgedOcspResponseIsIgnoredAndCrlDecides() throws Exception {
        ValidationSystem vs = CertificateValidation.createValidationSystem(policy("CertificateFinderFromHTTP"));
        ocspSigner = keys().getPrivate();
        try {
            CertificateStatusInfo info = CertificateValidation.validateCertificate(vs, certs.get("good"));
            assertEquals(CertificateStatus.VALID, info.getCertificateStatus());
            assertTrue(info.getDetails().stream().anyMatch(d -> d.getResultStatus() == RevocationFromOCSPCheckStatus.INVALID_OCSP_RESPONSE));
        } finally {
            ocspSigner = null;
        }
    }

    @Test
    void referencedValuesFoundFromStoreAndMatched() throws Exception {
        ValidationSystem vs = CertificateValidation.createValidationSystem(policy("CertificateFinderFromHTTP"));
        assertEquals(CertificateStatus.VALID, CertificateValidation.validateCertificate(vs, certs.get("good")).getCertificateStatus());

        EOCSPResponse saved = new ReferencedOCSPResponseFinderFromCertStore().locate(new ReferencedOCSPResponseFinderFromCertStore()
                .createSearchTemplate(new OCSPSearchCriteria(null, null, null, null, null))).get(0);
        byte[] ocspHash = sha256(saved.getEncoded());
        OCSPSearchCriteria ocspCriteria = new OCSPSearchCriteria(null, null, null, DigestAlg.SHA256, ocspHash);
        assertArrayEquals(saved.getEncoded(), new ReferencedOCSPResponseFinderFromCertStore().find(ocspCriteria).get(0).getEncoded());
        assertTrue(new OCSPResponseCriteriaMatcher().match(ocspCriteria, saved));
        assertFalse(new OCSPResponseCriteriaMatcher().match(new OCSPSearchCriteria(null, null, null, DigestAlg.SHA256, new byte[32]), saved));
        // ozetsiz: yanitlayici adi ve uretim zamani belirler
        String responder = saved.getBasicOCSPResponse().getTbsResponseData().getResponderIdByName().stringValue();
        Date producedAt = saved.getBasicOCSPResponse().getProducedAt().getTime();
        assertTrue(new OCSPResponseCriteriaMatcher().match(new OCSPSearchCriteria(null, responder, producedAt, null, null), saved));
        assertFalse(new OCSPResponseCriteriaMatcher().match(new OCSPSearchCriteria(null, responder, new Date(producedAt.getTime() - 1000), null, null), saved));

        ECRL delta = new ECRL(deltaCrl);
        CRLSearchCriteria crlCriteria = new CRLSearchCriteria(null, null, null, DigestAlg.SHA256, sha256(deltaCrl));
        assertTrue(new CRLCriteriaMatcher().match(crlCriteria, delta));
        assertFalse(new CRLCriteriaMatcher().match(crlCriteria, new ECRL(subCrl)));
        assertTrue(new ReferencedCRLFinderFromCertStore().find(crlCriteria).isEmpty(), "only base CRLs are referenced");
        CertStore store = new CertStore();
        silYaz(store, subCrl, SILTipi.BASE);
        store.closeConnection();
        assertArrayEquals(subCrl, new ReferencedCRLFinderFromCertStore().find(new CRLSearchCriteria(null, null, null, DigestAlg.SHA256, sha256(subCrl))).get(0).getEncoded());

        assertArrayEquals(sub.getEncoded(), new ReferencedCertFinderFromCertStore().find(
                new CertificateSearchCriteria(null, null, DigestAlg.SHA256, sha256(sub.getEncoded()))).get(0).getEncoded());
        assertArrayEquals(sub.getEncoded(), new ReferencedCertFinderFromCertStore().find(
                new CertificateSearchCriteria(sub.getSerialNumber(), null, null, null)).get(0).getEncoded());
        assertTrue(new ReferencedCertFinderFromCertStore().find(new CertificateSearchCriteria(null, null, DigestAlg.SHA256, new byte[32])).isEmpty());
    }

    /** Yayinci sertifikalari yalniz verilen bulucuyla aranan politika. */
    static ValidationPolicy policy(String aFinder) throws Exception {
        String xml = new String(CertificateValidationTest.class.getResourceAsStream("/policy.xml").readAllBytes(), StandardCharsets.UTF_8);
        xml = xml.replaceAll("(?s)<certificate>.*</certificate>", "<certificate><class name=\"" + VAL + "find.certificate." + aFinder
                + "\">" + (aFinder.endsWith("File") ? "<param name=\"\" value=\"\\${esya.certificate.folder}\"/>"
                : aFinder.endsWith("Xml") ? "<param name=\"\" value=\"" + base + "sub.crl\"/>" : "") + "</class></certificate>");
        return PolicyReader.readValidationPolicy(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    static PrivateKey ocspSigner;

    static byte[] ocsp(OCSPReq aReq) throws Exception {
        BasicOCSPRespBuilder b = new BasicOCSPRespBuilder(new RespID(sub.getSubject()));
        for (Req r : aReq.getRequestList()) {
            Date revoked = ocspRevoked.get(r.getCertID().getSerialNumber());
            b.addResponse(r.getCertID(), revoked == null ? org.bouncycastle.cert.ocsp.CertificateStatus.GOOD : new RevokedStatus(revoked, CRLReason.keyCompromise));
        }
        BasicOCSPResp basic = b.build(signer(ocspSigner != null ? ocspSigner : subKp.getPrivate()), new X509CertificateHolder[]{sub}, new Date());
        return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, basic).getEncoded();
    }

    static byte[] crl(X509CertificateHolder aIssuer, PrivateKey aKey, long aNumber, BigInteger aBase, BigInteger aRevoked) throws Exception {
        X509v2CRLBuilder b = new X509v2CRLBuilder(aIssuer.getSubject(), new Date(System.currentTimeMillis() - 60000));
        b.setNextUpdate(new Date(System.currentTimeMillis() + 86400000L));
        b.addExtension(Extension.cRLNumber, false, new CRLNumber(BigInteger.valueOf(aNumber)));
        if (aBase != null)
            b.addExtension(Extension.deltaCRLIndicator, true, new CRLNumber(aBase));
        if (aRevoked != null)
            b.addCRLEntry(aRevoked, new Date(System.currentTimeMillis() - 3600000L), CRLReason.keyCompromise);
        return b.build(signer(aKey)).getEncoded();
    }

    static X509CertificateHolder cert(String aDn, KeyPair aKp, X509CertificateHolder aIssuer, PrivateKey aIssuerKey, long aFrom, long aTo,
                                      boolean aCa, String aAia, boolean aUnknownCritical) throws Exception {
        X500Name dn = new X500Name(aDn + ",O=Test,C=TR");
        X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(aIssuer == null ? dn : aIssuer.getSubject(),
                BigInteger.valueOf(System.nanoTime()), new Date(aFrom), new Date(aTo), dn, aKp.getPublic());
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(aCa));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(aCa ? KeyUsage.keyCertSign | KeyUsage.cRLSign : KeyUsage.digitalSignature));
        if (aIssuer != null) {
            String crl = aCa ? aAia : "sub.crl";
            b.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[]{new DistributionPoint(
                    new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, base + crl))), null, null)}));
        }
        if (!aCa) {
            AccessDescription ca = new AccessDescription(AccessDescription.id_ad_caIssuers, new GeneralName(GeneralName.uniformResourceIdentifier, base + "sub.cer"));
            b.addExtension(Extension.authorityInfoAccess, false, new AuthorityInformationAccess(aAia == null ? new AccessDescription[]{ca}
                    : new AccessDescription[]{ca, new AccessDescription(AccessDescription.id_ad_ocsp, new GeneralName(GeneralName.uniformResourceIdentifier, base + "ocsp"))}));
        }
        if (aUnknownCritical)
            b.addExtension(new ASN1ObjectIdentifier("1.3.6.1.4.1.99999.1"), true, DERNull.INSTANCE);
        return b.build(signer(aIssuerKey == null ? aKp.getPrivate() : aIssuerKey));
    }

    static ContentSigner signer(PrivateKey aKey) throws Exception {
        return new JcaContentSignerBuilder("SHA256withRSA").build(aKey);
    }

    static KeyPair keys() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        return g.generateKeyPair();
    }

    static void serve(String aPath, byte[] aData) {
        server.createContext("/" + aPath, ex -> {
            ex.sendResponseHeaders(200, aData.length);
            ex.getResponseBody().write(aData);
            ex.close();
        });
    }

    static void sertifikaYaz(CertStore aStore, X509CertificateHolder aCert) throws Exception {
        try (PreparedStatement ps = aStore.getConnection().prepareStatement("INSERT INTO SERTIFIKA (DEGER, SUBJECT, SERIAL) VALUES (?, ?, ?)")) {
            ps.setBytes(1, aCert.getEncoded());
            ps.setBytes(2, aCert.getSubject().getEncoded());
            ps.setBytes(3, aCert.getSerialNumber().toByteArray());
            ps.executeUpdate();
        }
    }

    static void silYaz(CertStore aStore, byte[] aCrl, SILTipi aTip) throws Exception {
        try (PreparedStatement ps = aStore.getConnection().prepareStatement("INSERT INTO SIL (DEGER, TIP) VALUES (?, ?)")) {
            ps.setBytes(1, aCrl);
            ps.setInt(2, aTip.ordinal());
            ps.executeUpdate();
        }
    }

    static byte[] sha256(byte[] aData) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(aData);
    }
}
