package tr.gov.norverix.uekae.esya.api.pades.pdfbox;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.PolicyReader;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.signature.*;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertValidationPolicies;
import tr.gov.norverix.uekae.esya.api.signature.config.Config;
import tr.gov.norverix.uekae.esya.api.signature.config.ConfigurationException;
import tr.gov.norverix.uekae.esya.api.signature.config.TimestampConfig;

/** Kok SM, imzaci ve TSA sertifikalari, SIL, XML kok deposu ve zaman damgasi sunucusu 127.0.0.1'de uretilir. */
public class PAdESTest {
    static HttpServer server;
    public static String base;
    public static KeyPair signerKp;
    public static ECertificate signerCert;
    public static CertValidationPolicies policies = new CertValidationPolicies();

    @BeforeAll
    public static void pki() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        KeyPair rootKp = keys(), tsaKp = keys();
        signerKp = keys();
        X509CertificateHolder root = cert("CN=Kok", rootKp, null, rootKp.getPrivate(), null);
        signerCert = new ECertificate(cert("CN=Imzaci", signerKp, root, rootKp.getPrivate(), null).getEncoded());
        X509CertificateHolder tsa = cert("CN=TSA", tsaKp, root, rootKp.getPrivate(), KeyPurposeId.id_kp_timeStamping);
        X509v2CRLBuilder crl = new X509v2CRLBuilder(root.getSubject(), new Date(System.currentTimeMillis() - 60000));
        crl.setNextUpdate(new Date(System.currentTimeMillis() + 86400000L));
        crl.addExtension(Extension.cRLNumber, false, new CRLNumber(BigInteger.ONE));
        serve("root.crl", crl.build(new JcaContentSignerBuilder("SHA256withRSA").build(rootKp.getPrivate())).getEncoded());
        serve("root.xml", ("<depo><koksertifika seviye=\"1\">" + Base64.getEncoder().encodeToString(root.getEncoded())
                + "</koksertifika></depo>").getBytes(StandardCharsets.UTF_8));
        TimeStampTokenGenerator tg = new TimeStampTokenGenerator(new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", tsaKp.getPrivate(),
                new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().getCertificate(tsa)), new JcaDigestCalculatorProviderBuilder().build()
                .get(new AlgorithmIdentifier(org.bouncycastle.asn1.oiw.OIWObjectIdentifiers.idSHA1)), new ASN1ObjectIdentifier("1.2.3.4"));
        tg.addCertificates(new org.bouncycastle.cert.jcajce.JcaCertStore(java.util.List.of(tsa)));
        server.createContext("/tsa", ex -> {
            byte[] r;
            try {
                r = new TimeStampResponseGenerator(tg, TSPAlgorithms.ALLOWED).generate(new TimeStampRequest(ex.getRequestBody().readAllBytes()),
                        BigInteger.valueOf(System.nanoTime()), new Date()).getEncoded();
            } catch (Exception e) {
                r = new byte[0];
            }
            ex.sendResponseHeaders(200, r.length);
            ex.getResponseBody().write(r);
            ex.close();
        });
        server.start();
        String v = "tr.gov.norverix.uekae.esya.api.certificate.validation.";
        policies.register(CertValidationPolicies.CertificateType.DEFAULT.name(), PolicyReader.readValidationPolicy(new ByteArrayInputStream((
                "<policy><trusted><class name=\"" + v + "find.certificate.trusted.TrustedCertificateFinderFromXml\"><param name=\"\" value=\""
                + base + "root.xml\"/></class></trusted><crl><class name=\"" + v + "find.crl.CRLFinderFromHTTP\"/></crl><self><class name=\""
                + v + "check.certificate.self.CertificateDateChecker\"/></self><revocation><class name=\""
                + v + "check.certificate.revocation.RevocationFromCRLChecker\"/></revocation></policy>").getBytes(StandardCharsets.UTF_8))));
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    static void serve(String aName, byte[] aBody) {
        server.createContext("/" + aName, ex -> {
            ex.sendResponseHeaders(200, aBody.length);
            ex.getResponseBody().write(aBody);
            ex.close();
        });
    }

    static KeyPair keys() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        return g.generateKeyPair();
    }

    static X509CertificateHolder cert(String aDn, KeyPair aKp, X509CertificateHolder aIssuer, PrivateKey aIssuerKey, KeyPurposeId aEku) throws Exception {
        X500Name dn = new X500Name(aDn + ",O=Test,C=TR");
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(aIssuer == null ? dn : aIssuer.getSubject(), BigInteger.valueOf(System.nanoTime()),
                new Date(now - 86400000L), new Date(now + 365 * 86400000L), dn, aKp.getPublic());
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(aIssuer == null));
        if (aIssuer != null)
            b.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[]{new DistributionPoint(
                    new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, base + "root.crl"))), null, null)}));
        if (aEku != null)
            b.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(aEku));
        return b.build(new JcaContentSignerBuilder("SHA256withRSA").build(aIssuerKey));
    }

    static byte[] pdf() throws Exception {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(PDType1Font.HELVETICA, 12);
                cs.newLineAtOffset(50, 700);
                cs.showText("Imzalanacak belge");
                cs.endText();
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    static PAdESContext context(boolean aTimestamp) throws Exception {
        Config config = new Config(PAdESTest.class.getResourceAsStream("/tr/com/zalbevo/rest/conf/esya-signature-config.xml"));
        config.setCertificateValidationPolicies(policies);
        config.setTimestampConfig(new TimestampConfig(base + "tsa", "", "", DigestAlg.SHA256));
        PAdESContext ctx = new PAdESContext();
        ctx.setSignWithTimestamp(aTimestamp);
        ctx.setConfig(config);
        return ctx;
    }

    static BaseSigner signer() {
        return data -> {
            try {
                java.security.Signature s = java.security.Signature.getInstance("SHA256withRSA");
                s.initSign(signerKp.getPrivate());
                s.update(data);
                return s.sign();
            } catch (Exception e) {
                throw new tr.gov.norverix.uekae.esya.api.common.ESYAException(e);
            }
        };
    }

    static byte[] sign(byte[] aPdf, PAdESContext aCtx, SignatureType aUpgrade) throws Exception {
        SignatureContainer c = SignatureFactory.readContainer(SignatureFormat.PAdES, new ByteArrayInputStream(aPdf), aCtx);
        Signature s = c.createSignature(signerCert);
        s.setSigningTime(Calendar.getInstance());
        s.sign(signer());
        if (aUpgrade != null)
            s.upgrade(aUpgrade);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        c.write(out);
        return out.toByteArray();
    }

    static ContainerValidationResult verify(byte[] aPdf) throws Exception {
        return SignatureFactory.readContainer(SignatureFormat.PAdES, new ByteArrayInputStream(aPdf), context(false)).verifyAll();
    }

    @Test
    void signedPdfVerifiesAndTamperedFails() throws Exception {
        byte[] original = pdf();
        byte[] signed = sign(original, context(false), null);
        assertArrayEquals(original, Arrays.copyOf(signed, original.length), "incremental save keeps the original bytes");
        try (PDDocument doc = PDDocument.load(signed)) {
            PDSignature sig = doc.getSignatureDictionaries().get(0);
            assertEquals(PDSignature.SUBFILTER_ETSI_CADES_DETACHED, sig.getCOSObject().getCOSName(COSName.SUB_FILTER));
            int[] br = sig.getByteRange();
            assertEquals(0, br[0]);
            assertEquals(signed.length, br[2] + br[3]);
            assertEquals('<', signed[br[1]]);
            assertEquals('>', signed[br[2] - 1]);
        }
        ContainerValidationResult ok = verify(signed);
        assertEquals(ContainerValidationResultType.ALL_VALID, ok.getResultType(), ok.toString());
        assertEquals(1, ok.getSignatureValidationResults().size());

        byte[] tampered = signed.clone();
        tampered[7]++; // %PDF-1.x surum rakami, imzali aralikta
        ContainerValidationResult bad = verify(tampered);
        assertEquals(ContainerValidationResultType.CONTAINS_INVALID, bad.getResultType());
        assertEquals(signerCert, bad.getInvalidValidationResults().get(0).getCertificateStatusInfo().getCertificate());
    }

    /** ES-T: belge zaman damgasi eklenir; iki imza da gecerli. */
    @Test
    void upgradeToTAddsDocumentTimestamp() throws Exception {
        byte[] signed = sign(pdf(), context(false), SignatureType.ES_T);
        ContainerValidationResult r = verify(signed);
        assertEquals(ContainerValidationResultType.ALL_VALID, r.getResultType(), r.toString());
        assertEquals(2, r.getSignatureValidationResults().size());
    }

    /** Ikinci imza ilkini bozmaz; yalniz son kullanici imzasi yukseltilebilir. */
    @Test
    void secondSignatureKeepsFirstValid() throws Exception {
        byte[] twice = sign(sign(pdf(), context(false), null), context(false), null);
        assertEquals(ContainerValidationResultType.ALL_VALID, verify(twice).getResultType());
        SignatureContainer c = SignatureFactory.readContainer(SignatureFormat.PAdES, new ByteArrayInputStream(twice), context(false));
        assertEquals(2, c.getSignatures().size());
        // NotSupportedException takes its message from CMSSignatureI18n, whose bundle name is blank (hidden): the class can't load
        assertThrows(LinkageError.class, () -> c.getSignatures().get(0).upgrade(SignatureType.ES_T));
    }

    @Test
    void errorPaths() throws Exception {
        assertThrows(ConfigurationException.class, () -> new Config(new ByteArrayInputStream("<a".getBytes())));
        assertThrows(SignatureException.class, () -> SignatureFactory.readContainer(SignatureFormat.PAdES, new ByteArrayInputStream("yok".getBytes()), context(false)));
        SignatureContainer c = SignatureFactory.readContainer(SignatureFormat.PAdES, new ByteArrayInputStream(pdf()), context(false));
        Signature s = c.createSignature(signerCert);
        s.sign(signer());
        assertThrows(SignatureException.class, () -> s.sign(signer()));
        // gizli (bos) parametre anahtarlari: EST imzaci bilgisini, CMSSigProviderUtil dogrulama politikasini bulamaz
        assertThrows(SignatureException.class, () -> sign(pdf(), context(true), null));
        assertThrows(SignatureException.class, () -> sign(pdf(), context(false), SignatureType.ES_A));
    }
}
