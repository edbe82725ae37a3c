package tr.gov.norverix.uekae.esya.api.asn.cms;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.cert.ocsp.RevokedStatus;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EResponderID;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.ESingleResponse;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETSTInfo;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETimeStampResponse;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.KeyUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.SignUtil;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;
import tr.gov.norverix.uekae.esya.asn.x509._SetOfAttributeValue;

public class CmsOcspWrappersTest {

    static KeyPair keys;
    static X509CertificateHolder cert;
    static ContentSigner signer;

    @BeforeAll
    static void hazirla() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        keys = g.generateKeyPair();
        signer = new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate());
        Date now = new Date();
        cert = new JcaX509v3CertificateBuilder(new X500Name("CN=Test TSA,C=TR"), BigInteger.TEN, new Date(now.getTime() - 60000),
                new Date(now.getTime() + 86400000L), new X500Name("CN=Test TSA,C=TR"), keys.getPublic())
                .addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping)).build(signer);
    }

    @Test
    public void ocspYanitiOkunur() throws Exception {
        Date revoked = new Date(System.currentTimeMillis() / 1000 * 1000 - 3600000);
        CertificateID id = new CertificateID(new JcaDigestCalculatorProviderBuilder().build().get(CertificateID.HASH_SHA1), cert, BigInteger.TWO);
        BasicOCSPRespBuilder b = new BasicOCSPRespBuilder(new RespID(new X500Name("CN=OCSP,C=TR")));
        b.addResponse(id, new RevokedStatus(revoked, CRLReason.keyCompromise));
        OCSPResp resp = new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, b.build(signer, null, new Date()));

        EOCSPResponse e = new EOCSPResponse(resp.getEncoded());
        assertEquals(0, e.getResponseStatus());
        EBasicOCSPResponse basic = e.getBasicOCSPResponse();
        assertEquals(1, basic.getTbsResponseData().getResponderIDType());
        assertEquals("C=TR,CN=OCSP", basic.getTbsResponseData().getResponderIdByName().stringValue());
        assertNull(basic.getTbsResponseData().getResponderIdByKey());
        assertTrue(Math.abs(basic.getProducedAt().getTimeInMillis() - System.currentTimeMillis()) < 60000);
        ESingleResponse single = e.getSingleResponse();
        assertEquals(2, single.getCertificateStatus());
        assertEquals(revoked.getTime(), single.getRevocationTime().getTimeInMillis());
        assertEquals(CRLReason.keyCompromise, single.getRevokationReason());
        assertArrayEquals(resp.getEncoded(), EOCSPResponse.getEOCSPResponse(basic).getEncoded());
        assertArrayEquals(new RespID(new X500Name("CN=OCSP,C=TR")).toASN1Primitive().getEncoded(),
                new EResponderID(basic.getTbsResponseData().getResponderIdByName()).getEncoded());
    }

    @Test
    public void cmsImzasiOkunurVeDogrulanir() throws Exception {
        CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
        gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build()).build(signer, cert));
        gen.addCertificates(new JcaCertStore(List.of(cert)));
        CMSSignedData sd = gen.generate(new CMSProcessableByteArray("veri".getBytes()), true);

        EContentInfo ci = new EContentInfo(sd.getEncoded());
        ESignedData e = new ESignedData(ci.getContent());
        assertEquals("veri", new String(e.getEncapsulatedContentInfo().getContent()));
        assertArrayEquals(cert.getEncoded(), e.getCertificates().get(0).getEncoded());
        ESignerInfo si = e.getSignerInfo(0);
        assertEquals(DigestAlg.SHA256, DigestAlg.fromAlgorithmIdentifier(si.getDigestAlgorithm()));
        assertNotNull(SignatureAlg.fromAlgorithmIdentifier(si.getSignatureAlgorithm()).first());
        PublicKey pk = KeyUtil.decodePublicKey(e.getCertificates().get(0).getSubjectPublicKeyInfo());
        assertTrue(SignUtil.verify(SignatureAlg.RSA_SHA256, null, si.getSignedAttributes().getEncoded(), si.getSignature(), pk));
        assertNull(si.getProfile());

        Asn1ObjectIdentifier oid = new Asn1ObjectIdentifier(new int[]{1, 2, 3, 4});
        Attribute attr = new Attribute();
        attr.type = oid;
        attr.values = new _SetOfAttributeValue();
        Asn1OpenType value = new Asn1OpenType();
        value.value = new DERUTF8String("ek").getEncoded();
        attr.values.elements = new Asn1OpenType[]{value};
        si.addUnsignedAttribute(new EAttribute(attr));
        assertEquals(1, si.getUnsignedAttribute(oid).size());
        ci.setContent(e.getEncoded());
        AttributeTable unsigned = new CMSSignedData(ci.getEncoded()).getSignerInfos().getSigners().iterator().next().getUnsignedAttributes();
        assertEquals(new DERSet(new DERUTF8String("ek")), unsigned.get(new ASN1ObjectIdentifier("1.2.3.4")).getAttrValues());
    }

    @Test
    public void zamanDamgasiOkunur() throws Exception {
        byte[] hash = DigestUtil.digest(DigestAlg.SHA256, "veri".getBytes());
        TimeStampTokenGenerator tg = new TimeStampTokenGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .build(signer, cert), new JcaDigestCalculatorProviderBuilder().build().get(
                new org.bouncycastle.asn1.x509.AlgorithmIdentifier(org.bouncycastle.asn1.oiw.OIWObjectIdentifiers.idSHA1)), new ASN1ObjectIdentifier("1.2.3"));
        byte[] resp = new TimeStampResponseGenerator(tg, org.bouncycastle.tsp.TSPAlgorithms.ALLOWED).generate(
                new TimeStampRequestGenerator().generate(NISTObjectIdentifiers.id_sha256, hash), BigInteger.ONE, new Date()).getEncoded();

        ETimeStampResponse tsr = new ETimeStampResponse(resp);
        ESignedData sd = new ESignedData(tsr.getContentInfo().getContent());
        ETSTInfo info = new ETSTInfo(sd.getEncapsulatedContentInfo().getContent());
        assertArrayEquals(hash, info.getHashedMessage());
        assertTrue(Math.abs(info.getTime().getTimeInMillis() - System.currentTimeMillis()) < 60000);
    }
}
