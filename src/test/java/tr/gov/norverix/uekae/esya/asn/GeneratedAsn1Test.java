package tr.gov.norverix.uekae.esya.asn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.cert.ocsp.RevokedStatus;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.objsys.asn1j.runtime.*;

import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;
import tr.gov.norverix.uekae.esya.asn.cms.SignedData;
import tr.gov.norverix.uekae.esya.asn.cms._cmsValues;
import tr.gov.norverix.uekae.esya.asn.ocsp.BasicOCSPResponse;
import tr.gov.norverix.uekae.esya.asn.ocsp.CertStatus;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponse;
import tr.gov.norverix.uekae.esya.asn.ocsp.ResponderID;
import tr.gov.norverix.uekae.esya.asn.ocsp.RevokedInfo;
import tr.gov.norverix.uekae.esya.asn.ocsp._ocspValues;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.PKIFailureInfo;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TSTInfo;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TimeStampResp;
import tr.gov.norverix.uekae.esya.asn.pkixtsp._pkixtspValues;
import tr.gov.norverix.uekae.esya.asn.util.UtilName;
import tr.gov.norverix.uekae.esya.asn.util.UtilTime;
import tr.gov.norverix.uekae.esya.asn.x509.*;

class GeneratedAsn1Test {

    static KeyPair keys;
    static X509CertificateHolder cert;
    static ContentSigner signer;
    static DigestCalculatorProvider digests;

    @BeforeAll
    static void pki() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(256);
        keys = kpg.generateKeyPair();
        signer = new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate());
        digests = new JcaDigestCalculatorProviderBuilder().build();
        X500Name name = new X500Name("CN=Test TSA,O=Örnek Kurum,C=TR");
        cert = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(4711), new Date(), date(2051), name, keys.getPublic())
                .addExtension(org.bouncycastle.asn1.x509.Extension.basicConstraints, true, new BasicConstraints(true))
                .addExtension(org.bouncycastle.asn1.x509.Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping))
                .addExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName, false, new org.bouncycastle.asn1.x509.GeneralNames(new org.bouncycastle.asn1.x509.GeneralName[]{
                        new org.bouncycastle.asn1.x509.GeneralName(org.bouncycastle.asn1.x509.GeneralName.uniformResourceIdentifier, "http://127.0.0.1/tsa"),
                        new org.bouncycastle.asn1.x509.GeneralName(new X500Name("CN=Alt"))}))
                .build(signer);
    }

    static Date date(int year) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, Calendar.JANUARY, 2, 3, 4, 5);
        return c.getTime();
    }

    static byte[] der(byte[] ber) throws Exception {
        return ASN1Primitive.fromByteArray(ber).getEncoded(ASN1Encoding.DER);
    }

    static <T extends Asn1Type> T decode(T type, byte[] bytes) throws Exception {
        type.decode(new Asn1DerDecodeBuffer(bytes));
        return type;
    }

    static byte[] encode(Asn1Type type) {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        type.encode(buffer);
        return buffer.getMsgCopy();
    }

    static SignedData signedData(ContentInfo contentInfo) throws Exception {
        assertArrayEquals(_cmsValues.id_signedData, contentInfo.contentType.value);
        return decode(new SignedData(), contentInfo.content.value);
    }

    @Test
    void certificate() throws Exception {
        byte[] bytes = cert.getEncoded();
        Certificate c = decode(new Certificate(), bytes);
        TBSCertificate tbs = c.tbsCertificate;
        X509Certificate jdk = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
        assertEquals(BigInteger.valueOf(4711), tbs.serialNumber.value);
        assertEquals(jdk.getIssuerX500Principal().getName(), UtilName.name2String(tbs.issuer));
        assertEquals(Time._UTCTIME, tbs.validity.notBefore.getChoiceID());
        assertEquals(Time._GENERALTIME, tbs.validity.notAfter.getChoiceID());
        assertEquals(date(2051), ((Asn1GeneralizedTime) tbs.validity.notAfter.getElement()).getTime().getTime());
        assertArrayEquals(new int[]{1, 2, 840, 10045, 2, 1}, tbs.subjectPublicKeyInfo.algorithm.algorithm.value);
        Extension[] ext = tbs.extensions.elements;
        assertEquals(3, ext.length);
        assertTrue(ext[0].critical.value);
        assertFalse(ext[2].critical.value);
        ExtKeyUsageSyntax eku = decode(new ExtKeyUsageSyntax(), ext[1].extnValue.value);
        assertArrayEquals(_ImplicitValues.id_kp_timeStamping, eku.elements[0].value);
        GeneralNames san = decode(new GeneralNames(), ext[2].extnValue.value);
        assertEquals(GeneralName._UNIFORMRESOURCEIDENTIFIER, san.elements[0].getChoiceID());
        assertEquals("http://127.0.0.1/tsa", ((Asn1IA5String) san.elements[0].getElement()).value);
        assertEquals("CN=Alt", UtilName.name2String((Name) san.elements[1].getElement()));
        assertArrayEquals(bytes, encode(c));
        assertThrows(Asn1Exception.class, () -> decode(new Certificate(), Arrays.copyOf(bytes, bytes.length - 20)));
    }

    @Test
    void crl() throws Exception {
        X509v2CRLBuilder builder = new X509v2CRLBuilder(cert.getSubject(), date(2025));
        builder.setNextUpdate(date(2050));
        builder.addCRLEntry(BigInteger.valueOf(7), date(2024), org.bouncycastle.asn1.x509.CRLReason.keyCompromise);
        builder.addCRLEntry(BigInteger.valueOf(8), date(2024), org.bouncycastle.asn1.x509.CRLReason.superseded);
        builder.addExtension(org.bouncycastle.asn1.x509.Extension.cRLNumber, false, new CRLNumber(BigInteger.TEN));
        byte[] bytes = builder.build(signer).getEncoded();
        CertificateList crl = decode(new CertificateList(), bytes);
        TBSCertList_revokedCertificates_element[] revoked = crl.tbsCertList.revokedCertificates.elements;
        assertEquals(2, revoked.length);
        assertEquals(BigInteger.valueOf(8), revoked[1].userCertificate.value);
        assertEquals(date(2024), ((Asn1UTCTime) revoked[1].revocationDate.getElement()).getTime().getTime());
        assertEquals(Time._GENERALTIME, crl.tbsCertList.nextUpdate.getChoiceID());
        assertArrayEquals(new int[]{2, 5, 29, 20}, crl.tbsCertList.crlExtensions.elements[0].extnID.value);
        assertArrayEquals(bytes, encode(crl));
    }

    @Test
    void cmsSignedData() throws Exception {
        CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
        gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(digests).build(signer, cert));
        gen.addCertificate(cert);
        CMSSignedData cms = gen.generate(new CMSProcessableByteArray("veri".getBytes()), true);
        byte[] bytes = der(cms.getEncoded());
        ContentInfo ci = decode(new ContentInfo(), bytes);
        SignedData sd = signedData(ci);
        assertEquals(1, sd.version.value);
        assertArrayEquals(new int[]{2, 16, 840, 1, 101, 3, 4, 2, 1}, sd.digestAlgorithms.elements[0].algorithm.value);
        assertArrayEquals("veri".getBytes(), sd.encapContentInfo.eContent.value);
        assertEquals(cert.getSerialNumber(), ((Certificate) sd.certificates.elements[0].getElement()).tbsCertificate.serialNumber.value);
        assertEquals(4, sd.signerInfos.elements[0].signedAttrs.elements.length);
        assertArrayEquals(bytes, encode(ci));
        // BER input with indefinite lengths: the inner SignedData re-encodes as DER
        SignedData fromBer = signedData(decode(new ContentInfo(), cms.getEncoded()));
        assertArrayEquals(ci.content.value, encode(fromBer));
    }

    @Test
    void ocspResponse() throws Exception {
        CertificateID good = new CertificateID(digests.get(CertificateID.HASH_SHA1), cert, BigInteger.valueOf(5));
        CertificateID bad = new CertificateID(digests.get(CertificateID.HASH_SHA1), cert, BigInteger.valueOf(6));
        BasicOCSPRespBuilder builder = new BasicOCSPRespBuilder(new RespID(cert.getSubject()));
        builder.addResponse(good, CertificateStatus.GOOD);
        builder.addResponse(bad, new RevokedStatus(date(2024), org.bouncycastle.asn1.x509.CRLReason.keyCompromise));
        byte[] bytes = new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL,
                builder.build(signer, new X509CertificateHolder[]{cert}, date(2025))).getEncoded();
        OCSPResponse resp = decode(new OCSPResponse(), bytes);
        assertEquals(0, resp.responseStatus.value);
        assertArrayEquals(_ocspValues.id_pkix_ocsp_basic, resp.responseBytes.responseType.value);
        BasicOCSPResponse basic = decode(new BasicOCSPResponse(), resp.responseBytes.response.value);
        assertEquals(ResponderID._BYNAME, basic.tbsResponseData.responderID.getChoiceID());
        var single = basic.tbsResponseData.responses.elements;
        assertEquals(BigInteger.valueOf(5), single[0].certID.serialNumber.value);
        assertEquals(CertStatus._GOOD, single[0].certStatus.getChoiceID());
        assertEquals(CertStatus._REVOKED, single[1].certStatus.getChoiceID());
        assertEquals(CRLReason._KEYCOMPROMISE, ((RevokedInfo) single[1].certStatus.getElement()).revocationReason.value);
        assertEquals(cert.getSerialNumber(), basic.certs.elements[0].tbsCertificate.serialNumber.value);
        assertArrayEquals(resp.responseBytes.response.value, encode(basic));
        assertArrayEquals(bytes, encode(resp));
    }

    @Test
    void timeStamp() throws Exception {
        TimeStampTokenGenerator tokens = new TimeStampTokenGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withECDSA", keys.getPrivate(), new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().getCertificate(cert)),
                digests.get(CertificateID.HASH_SHA1), new ASN1ObjectIdentifier("1.2.3"));
        ASN1ObjectIdentifier policy = new ASN1ObjectIdentifier(String.join(".", Arrays.stream(_pkixtspValues.id_ts_policy).mapToObj(String::valueOf).toArray(String[]::new)));
        tokens.addCertificates(new JcaCertStore(java.util.List.of(cert)));
        TimeStampRequestGenerator reqGen = new TimeStampRequestGenerator();
        reqGen.setReqPolicy(policy);
        byte[] hash = new byte[32];
        Arrays.fill(hash, (byte) 7);
        TimeStampRequest req = reqGen.generate(TSPAlgorithms.SHA256, hash, BigInteger.ONE);
        TimeStampResponseGenerator respGen = new TimeStampResponseGenerator(tokens, TSPAlgorithms.ALLOWED);
        byte[] bytes = der(respGen.generate(req, BigInteger.valueOf(23), date(2026)).getEncoded());
        TimeStampResp resp = decode(new TimeStampResp(), bytes);
        assertEquals(0, resp.status.status.value);
        SignedData sd = signedData(resp.timeStampToken);
        assertArrayEquals(new int[]{1, 2, 840, 113549, 1, 9, 16, 1, 4}, sd.encapContentInfo.eContentType.value);
        TSTInfo tst = decode(new TSTInfo(), sd.encapContentInfo.eContent.value);
        assertArrayEquals(_pkixtspValues.id_ts_policy, tst.policy.value);
        assertArrayEquals(hash, tst.messageImprint.hashedMessage.value);
        assertEquals(BigInteger.valueOf(23), tst.serialNumber.value);
        assertEquals(date(2026), tst.genTime.getTime().getTime());
        assertArrayEquals(bytes, encode(resp));
        TimeStampResp rejected = decode(new TimeStampResp(), respGen.generateFailResponse(2, org.bouncycastle.asn1.cmp.PKIFailureInfo.badAlg, "red").getEncoded());
        assertEquals(2, rejected.status.status.value);
        assertTrue(rejected.status.failInfo.isSet(PKIFailureInfo.badAlg));
        assertNull(rejected.timeStampToken);
    }

    @Test
    void utilTimeAndName() throws Exception {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(date(2049));
        assertEquals(Time._UTCTIME, UtilTime.calendarToTimeFor3280(c).getChoiceID());
        c.setTime(date(2050));
        Time t = UtilTime.calendarToTimeFor3280(c);
        assertEquals(Time._GENERALTIME, t.getChoiceID());
        assertArrayEquals(new org.bouncycastle.asn1.x509.Time(date(2050)).getEncoded(), encode(t));
        String dn = "CN=Ali Veli,OU=Birim,O=Kurum,C=TR";
        assertArrayEquals(new X500Principal(dn).getEncoded(), encode(UtilName.string2Name(dn, true)));
        assertEquals("C=TR,O=Kurum,OU=Birim,CN=Ali Veli", UtilName.name2String(UtilName.string2Name(dn, false)));
    }
}
