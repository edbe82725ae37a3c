package tr.gov.norverix.uekae.esya.api.xmlsignature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.Signature;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;
import tr.gov.norverix.uekae.esya.api.pades.pdfbox.PAdESTest;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.CertificateValuesValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.CompleteCertificateRefsValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.CompleteRevocationRefsValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.DataObjectFormatValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.RevocationValuesValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.SignatureTimeStampValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.SigningCertificateValidator;

public class XMLSignatureTest {
    public static final String XML = "<belge xmlns=\"urn:test\"><konu>Deneme</konu><tutar>100</tutar></belge>";
    static KeyPair keys;
    public static ECertificate cert;
    public static BaseSigner signer;

    @BeforeAll
    public static void setUp() throws Exception {
        // imzaci sertifikasi, SIL, kok deposu ve TSA PAdESTest'in 127.0.0.1 sunucusundan
        PAdESTest.pki();
        keys = PAdESTest.signerKp;
        cert = PAdESTest.signerCert;
        signer = data -> {
            try {
                Signature s = Signature.getInstance("SHA256withRSA");
                s.initSign(keys.getPrivate());
                s.update(data);
                return s.sign();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }

    static ECertificate certificate(long serial) throws Exception {
        X500Name name = new X500Name("CN=Test Imzaci, O=Test, C=TR");
        Date now = new Date();
        return new ECertificate(new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(serial), now, new Date(now.getTime() + 86400000L), name, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded());
    }

    public static byte[] sign(boolean enveloped) throws Exception {
        return sign(enveloped, null);
    }

    static byte[] sign(boolean enveloped, String tsaUrl) throws Exception {
        Context ctx = new Context();
        XMLSignature sig;
        if (enveloped) {
            sig = new XMLSignature(ctx, XmlUtil.parse(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
        } else {
            sig = new XMLSignature(ctx);
            sig.addDocument(XmlUtil.parse(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8))), "text/xml");
        }
        sig.addKeyInfo(cert);
        sig.sign(signer);
        if (tsaUrl != null)
            sig.addSignatureTimeStamp(new TSSettings(tsaUrl, 0, null, DigestAlg.SHA256));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sig.write(out);
        return out.toByteArray();
    }

    static ValidationResult verify(String xml) throws Exception {
        return XMLSignature.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), new Context()).verify();
    }

    static ValidationResultType item(ValidationResult r, Class c) {
        return r.getItems().stream().filter(i -> i.toString().startsWith(c.getSimpleName() + ":")).findFirst().get().getType();
    }

    @Test
    void envelopingAndEnvelopedBesVerify() throws Exception {
        for (boolean enveloped : new boolean[]{false, true}) {
            String xml = new String(sign(enveloped), StandardCharsets.UTF_8);
            ValidationResult r = verify(xml);
            assertEquals(ValidationResultType.VALID, r.getType(), r.toString());
            assertEquals(ValidationResultType.VALID, item(r, SigningCertificateValidator.class), r.toString());
            assertEquals(enveloped ? 4 : 5, r.getItems().size(), r.toString());
            XMLSignature sig = XMLSignature.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), new Context());
            assertEquals(SignatureType.XAdES_BES, sig.getSignatureType());
            assertEquals(enveloped, sig.getElement().getParentNode() != sig.getElement().getOwnerDocument());
        }
    }

    @Test
    void tamperedContentIsInvalid() throws Exception {
        for (boolean enveloped : new boolean[]{false, true}) {
            ValidationResult r = verify(new String(sign(enveloped), StandardCharsets.UTF_8).replace(">100<", ">900<"));
            assertEquals(ValidationResultType.INVALID, r.getType(), r.toString());
            assertEquals(ValidationResultType.INVALID, item(r, XMLSignature.class));
        }
        // imzali ozellikler de referansla korunur
        ValidationResult r = verify(new String(sign(false), StandardCharsets.UTF_8).replace("text/xml</xades:MimeType>", "text/plain</xades:MimeType>"));
        assertEquals(ValidationResultType.INVALID, item(r, XMLSignature.class), r.toString());
        assertEquals(ValidationResultType.INVALID, item(r, DataObjectFormatValidator.class), r.toString());
        // ikinci bir bicim bilgisi de denetlenir: ayni nesne icin uyusmayan ikinci MimeType
        r = verify(new String(sign(false), StandardCharsets.UTF_8).replaceFirst("(<xades:DataObjectFormat [^>]*>)<xades:MimeType>text/xml(</xades:MimeType></xades:DataObjectFormat>)", "$1<xades:MimeType>text/xml$2$1<xades:MimeType>text/html$2"));
        assertEquals(ValidationResultType.INVALID, item(r, DataObjectFormatValidator.class), r.toString());
    }

    @Test
    void keyInfoCertificateOtherThanSigningCertificateIsInvalid() throws Exception {
        // KeyInfo imzalanmadigindan ayni anahtarli baska bir sertifika konabilir; SigningCertificate bunu yakalar
        Document doc = XmlUtil.parse(new ByteArrayInputStream(sign(false)));
        doc.getElementsByTagNameNS(javax.xml.crypto.dsig.XMLSignature.XMLNS, "X509Certificate").item(0).setTextContent(Base64.encode(certificate(2).getEncoded()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlUtil.write(doc, out);
        String xml = out.toString(StandardCharsets.UTF_8);
        ValidationResult r = verify(xml);
        assertEquals(ValidationResultType.VALID, item(r, XMLSignature.class), r.toString());
        assertEquals(ValidationResultType.INVALID, item(r, SigningCertificateValidator.class), r.toString());
        assertEquals(ValidationResultType.INVALID, r.getType());
    }

    static byte[] crl(int number) throws Exception {
        X509v2CRLBuilder b = new X509v2CRLBuilder(new X500Name("CN=Test Imzaci, O=Test, C=TR"), new Date());
        b.addCRLEntry(BigInteger.valueOf(number), new Date(), 1);
        return b.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
    }

    static String digest(byte[] data) throws Exception {
        return "<xades:DigestAlgAndValue><ds:DigestMethod Algorithm=\"" + DigestMethod.SHA_256.getUrl() + "\"/><ds:DigestValue>"
                + Base64.encode(DigestUtil.digest(DigestAlg.SHA256, data)) + "</ds:DigestValue></xades:DigestAlgAndValue>";
    }

    @Test
    void strictReferencesNeedMatchingValuesAndValidationData() throws Exception {
        String signed = new String(sign(false), StandardCharsets.UTF_8);
        byte[] rootCrl = new URL(PAdESTest.base + "root.crl").openStream().readAllBytes();
        // 0: hepsi uyar, 1-2: degerler referanslara uymaz, 3: SIL referansi dogrulamada kullanilmayan SIL, 4: sertifika referansi zincirde yok
        for (int i = 0; i < 5; i++) {
            ECertificate refCert = i == 4 ? certificate(2) : cert;
            String refs = "<xades:CompleteCertificateRefs><xades:CertRefs><xades:Cert>" + digest(refCert.getEncoded()).replace("DigestAlgAndValue", "CertDigest")
                    + "<xades:IssuerSerial><ds:X509IssuerName>" + refCert.asX509Certificate().getIssuerX500Principal().getName() + "</ds:X509IssuerName><ds:X509SerialNumber>"
                    + refCert.getSerialNumber() + "</ds:X509SerialNumber></xades:IssuerSerial></xades:Cert></xades:CertRefs></xades:CompleteCertificateRefs>"
                    + "<xades:CompleteRevocationRefs><xades:CRLRefs><xades:CRLRef>" + digest(i == 3 ? crl(5) : rootCrl) + "</xades:CRLRef></xades:CRLRefs></xades:CompleteRevocationRefs>";
            String values = "<xades:CertificateValues><xades:EncapsulatedX509Certificate>" + Base64.encode((i == 1 ? certificate(2) : refCert).getEncoded())
                    + "</xades:EncapsulatedX509Certificate></xades:CertificateValues><xades:RevocationValues><xades:CRLValues><xades:EncapsulatedCRLValue>"
                    + Base64.encode(i == 2 ? crl(6) : i == 3 ? crl(5) : rootCrl) + "</xades:EncapsulatedCRLValue></xades:CRLValues></xades:RevocationValues>";
            // imzasiz ozellikler imza degerini etkilemez
            String xml = signed.replace("</xades:SignedProperties>", "</xades:SignedProperties><xades:UnsignedProperties><xades:UnsignedSignatureProperties>"
                    + refs + values + "</xades:UnsignedSignatureProperties></xades:UnsignedProperties>");
            Context ctx = new Context();
            ctx.getConfig().getValidationConfig().setForceStrictReferences(true);
            ctx.getConfig().getValidationConfig().setCertValidationPolicies(PAdESTest.policies);
            XMLSignature sig = XMLSignature.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), ctx);
            assertEquals(SignatureType.XAdES_X_L, sig.getSignatureType());
            ValidationResult r = sig.verify();
            assertEquals(ValidationResultType.VALID, item(r, XMLSignature.class), r.toString());
            assertEquals(ValidationResultType.VALID, item(r, ECertificate.class), r.toString());
            assertEquals(i == 1 ? ValidationResultType.INVALID : ValidationResultType.VALID, item(r, CertificateValuesValidator.class), r.toString());
            if (i != 3)
                assertEquals(i == 2 ? ValidationResultType.INVALID : ValidationResultType.VALID, item(r, RevocationValuesValidator.class), r.toString());
            assertEquals(i == 3 ? ValidationResultType.INVALID : ValidationResultType.VALID, item(r, CompleteRevocationRefsValidator.class), r.toString());
            assertEquals(i == 4 ? ValidationResultType.INVALID : ValidationResultType.VALID, item(r, CompleteCertificateRefsValidator.class), r.toString());
        }
    }

    @Test
    void signatureTimeStampValidatorRunsAndStopsAtHiddenNames() throws Exception {
        String xml = new String(sign(false, PAdESTest.base + "tsa"), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<xades:EncapsulatedTimeStamp>"), xml);
        XMLSignature sig = XMLSignature.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), new Context());
        assertEquals(SignatureType.XAdES_T, sig.getSignatureType());
        ValidationResult r = sig.verify();
        assertEquals(ValidationResultType.VALID, item(r, XMLSignature.class), r.toString());
        // GenericTimeStamp alt elementleri gizli (bos) adlarla arar: EncapsulatedTimeStamp bulunamaz, damga gecersiz sayilir
        assertEquals(0, sig.getQualifyingProperties().getUnsignedSignatureProperties().getSignatureTimeStamp(0).getEncapsulatedTimeStampCount());
        assertEquals(ValidationResultType.INVALID, item(r, SignatureTimeStampValidator.class), r.toString());
    }
}
