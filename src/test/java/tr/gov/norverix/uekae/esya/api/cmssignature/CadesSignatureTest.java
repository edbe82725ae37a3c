package tr.gov.norverix.uekae.esya.api.cmssignature;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.bouncycastle.cms.CMSSignedData;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SignatureTimeStampAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidation;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CryptoChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.MessageDigestAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.SigningCertificateAttrChecker;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSClient;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;

/** CAdES imzalari: yazilim anahtari, test sirasinda uretilen sertifikalar ve test icinde calisan bir RFC 3161 TSA. */
class CadesSignatureTest {
    static final byte[] DATA = "imzalanacak veri".getBytes();
    static KeyPair kp1, kp2, tsaKp;
    static ECertificate cert1, cert2;
    static HttpServer tsa;
    static String tsaUrl;

    @BeforeAll
    static void setUp() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        kp1 = g.generateKeyPair();
        kp2 = g.generateKeyPair();
        tsaKp = g.generateKeyPair();
        cert1 = new ECertificate(cert("CN=Imzaci Bir", kp1, false).getEncoded());
        cert2 = new ECertificate(cert("CN=Imzaci Iki", kp2, false).getEncoded());
        X509CertificateHolder tsaCert = cert("CN=Test TSA", tsaKp, true);
        TimeStampTokenGenerator tg = new TimeStampTokenGenerator(new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA",
                tsaKp.getPrivate(), tsaCert), new JcaDigestCalculatorProviderBuilder().build().get(
                new org.bouncycastle.asn1.x509.AlgorithmIdentifier(org.bouncycastle.asn1.oiw.OIWObjectIdentifiers.idSHA1)),
                new ASN1ObjectIdentifier("1.2.3.4.1"));
        tg.addCertificates(new JcaCertStore(List.of(tsaCert)));
        TimeStampResponseGenerator rg = new TimeStampResponseGenerator(tg, TSPAlgorithms.ALLOWED);
        tsa = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tsa.createContext("/", ex -> {
            byte[] req = ex.getRequestBody().readAllBytes();
            byte[] resp;
            try {
                resp = rg.generate(new TimeStampRequest(req), BigInteger.valueOf(System.nanoTime()), new Date()).getEncoded();
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
            ex.sendResponseHeaders(200, resp.length);
            ex.getResponseBody().write(resp);
            ex.close();
        });
        tsa.start();
        tsaUrl = "http://127.0.0.1:" + tsa.getAddress().getPort() + "/";
    }

    @AfterAll
    static void tearDown() {
        tsa.stop(0);
    }

    static X509CertificateHolder cert(String aName, KeyPair aKp, boolean aTsa) throws Exception {
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(aName), BigInteger.valueOf(System.nanoTime()),
                new Date(System.currentTimeMillis() - 60000), new Date(System.currentTimeMillis() + 86400000L), new X500Name(aName), aKp.getPublic());
        if (aTsa)
            b.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        return b.build(new JcaContentSignerBuilder("SHA256withRSA").build(aKp.getPrivate()));
    }

    static BaseSigner signer(KeyPair aKp) {
        return data -> {
            try {
                Signature s = Signature.getInstance("SHA256withRSA");
                s.initSign(aKp.getPrivate());
                s.update(data);
                return s.sign();
            } catch (Exception e) {
                throw new ESYAException(e);
            }
        };
    }

    static Map<String, Object> params() {
        Map<String, Object> p = new HashMap<>();
        p.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, false);
        p.put(EParameters.P_TSS_INFO, new TSSettings(tsaUrl, 0, null, DigestAlg.SHA256));
        return p;
    }

    static byte[] signBES(boolean aAttached) throws Exception {
        BaseSignedData bsd = new BaseSignedData();
        bsd.addContent(new SignableByteArray(DATA), aAttached);
        bsd.addSigner(ESignatureType.TYPE_BES, cert1, signer(kp1), null, params());
        return bsd.getEncoded();
    }

    static CheckerResult result(SignatureValidationResult aSvr, Class<?> aChecker) {
        return aSvr.getCheckerResults().stream().filter(c -> c.getCheckerClass() == aChecker).findFirst().orElseThrow();
    }

    @Test
    void besAttachedDetachedAndAttach() throws Exception {
        byte[] attached = signBES(true);
        CMSSignedData bc = new CMSSignedData(attached);
        assertArrayEquals(DATA, (byte[]) bc.getSignedContent().getContent());
        assertTrue(bc.getSignerInfos().iterator().next().verify(
                new org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder().build(kp1.getPublic())));

        byte[] detached = signBES(false);
        BaseSignedData bsd = new BaseSignedData(detached);
        assertNull(bsd.getSignedData().getEncapsulatedContentInfo().getContent());
        assertThrows(CMSSignatureException.class, () -> bsd.attachExternalContent(new SignableByteArray("baska".getBytes())));
        bsd.attachExternalContent(new SignableByteArray(DATA));
        assertArrayEquals(DATA, new BaseSignedData(bsd.getEncoded()).getSignedData().getEncapsulatedContentInfo().getContent());
        assertEquals(cert1, bsd.getSignerList().get(0).getSignerCertificate());
        assertNotNull(bsd.getSignerList().get(0).getTime());

        // a detached content known only by its digest is signed over that digest
        BaseSignedData hashOnly = new BaseSignedData();
        hashOnly.addContent(new SignableByteArray(new byte[0]) {
            @Override
            public byte[] getMessageDigest(DigestAlg aAlg) throws tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException {
                return DigestUtil.digest(aAlg, DATA);
            }
        });
        hashOnly.addSigner(ESignatureType.TYPE_BES, cert1, signer(kp1), null, params());
        CMSSignedData det = new CMSSignedData(new org.bouncycastle.cms.CMSProcessableByteArray(DATA), hashOnly.getEncoded());
        assertTrue(det.getSignerInfos().iterator().next().verify(
                new org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder().build(kp1.getPublic())));
    }

    @Test
    void parallelAndCounterSigners() throws Exception {
        BaseSignedData bsd = new BaseSignedData(signBES(true));
        bsd.addSigner(ESignatureType.TYPE_BES, cert2, signer(kp2), null, params());
        bsd.getSignerList().get(0).addCounterSigner(ESignatureType.TYPE_BES, cert2, signer(kp2), null, params());
        bsd.getSignerList().get(0).getCounterSigners().get(0).addCounterSigner(ESignatureType.TYPE_BES, cert1, signer(kp1), null, params());

        BaseSignedData read = new BaseSignedData(bsd.getEncoded());
        List<Signer> signers = read.getSignerList();
        assertEquals(2, signers.size());
        assertEquals(cert2, signers.get(1).getSignerCertificate());
        Signer counter = signers.get(0).getCounterSigners().get(0);
        assertEquals(cert2, counter.getSignerCertificate());
        assertEquals(cert1, counter.getCounterSigners().get(0).getSignerCertificate());
        assertEquals(2, read.getSignedData().getCertificates().size());
        // karsi imza ust imzanin imza degeri uzerindedir
        org.bouncycastle.cms.SignerInformation si = new CMSSignedData(read.getEncoded()).getSignerInfos().getSigners().iterator().next();
        assertTrue(si.getCounterSignatures().iterator().next().verify(
                new org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder().build(kp2.getPublic())));
    }

    @Test
    void validateBES() throws Exception {
        byte[] signed = signBES(true);
        // The checkers take their messages from CMSSignatureI18n, whose bundle name is a blank hidden string: the class
        // can't load, so validation stops there (MessageDigestAttrChecker would also read its inputs under blank keys).
        assertThrows(LinkageError.class, () -> new SignedDataValidation().verify(signed, new HashMap<>()));
        assertThrows(NotSignedDataException.class, () -> new SignedDataValidation().verify(DATA, new HashMap<>()));
    }

    static int indexOf(byte[] aIn, byte[] aPart) {
        outer:
        for (int i = 0; i <= aIn.length - aPart.length; i++) {
            for (int j = 0; j < aPart.length; j++)
                if (aIn[i + j] != aPart[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    @Test
    void timestampThroughTSClient() throws Exception {
        byte[] digest = DigestUtil.digest(DigestAlg.SHA256, DATA);
        byte[] token = new TSClient().timestamp(digest, new TSSettings(tsaUrl, 0, null, DigestAlg.SHA256)).getContentInfo().getEncoded();
        assertArrayEquals(digest, new TimeStampToken(new CMSSignedData(token)).getTimeStampInfo().getMessageImprintDigest());
        assertThrows(ESYAException.class, () -> new TSClient().timestamp(digest, new TSSettings("http://127.0.0.1:1/", 0, null, DigestAlg.SHA256)));

        // signature timestamp attribute over a signer's signature value
        BaseSignedData bsd = new BaseSignedData(signBES(true));
        Map<String, Object> p = params();
        p.put(EParameters.P_SIGNER_INFO, bsd.getSignerList().get(0).getSignerInfo());
        SignatureTimeStampAttr attr = new SignatureTimeStampAttr();
        attr.setParameters(p);
        attr.setValue();
        EAttribute a = attr.getAttribute();
        assertArrayEquals(DigestUtil.digest(DigestAlg.SHA256, bsd.getSignerList().get(0).getSignerInfo().getSignature()),
                new TimeStampToken(new CMSSignedData(a.getValue(0))).getTimeStampInfo().getMessageImprintDigest());
    }

    @Test
    void estAndEsaStopAtHiddenKeys() throws Exception {
        BaseSignedData est = new BaseSignedData();
        est.addContent(new SignableByteArray(DATA), true);
        // EST puts the signer info under a blank key, so the timestamp attribute does not get it
        CMSSignatureException e = assertThrows(CMSSignatureException.class,
                () -> est.addSigner(ESignatureType.TYPE_EST, cert1, signer(kp1), null, params()));
        assertTrue(e.getMessage().contains("P_SIGNER_INFO"), e.getMessage());

        BaseSignedData esa = new BaseSignedData();
        esa.addContent(new SignableByteArray(DATA), true);
        // ESA reads the signer certificate to validate under a blank key and gets none
        e = assertThrows(CMSSignatureException.class, () -> esa.addSigner(ESignatureType.TYPE_ESA, cert1, signer(kp1), null, params()));
        assertTrue(e.getMessage().contains("sertifika"), e.getMessage());

        BaseSignedData bes = new BaseSignedData(signBES(true));
        assertThrows(CMSSignatureException.class, () -> bes.getSignerList().get(0).convert(ESignatureType.TYPE_EST, params()));
    }
}
