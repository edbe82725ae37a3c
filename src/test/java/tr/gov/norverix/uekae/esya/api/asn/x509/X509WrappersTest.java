package tr.gov.norverix.uekae.esya.api.asn.x509;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.QCStatement;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.asn.util.UtilName;
import tr.gov.norverix.uekae.esya.asn.util.UtilTime;
import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList_revokedCertificates_element;
import tr.gov.norverix.uekae.esya.asn.x509._ImplicitValues;

public class X509WrappersTest {

    static KeyPair keys;
    static final String ISSUER = "CN=Test Kok SM,O=Test,C=TR";

    @BeforeAll
    static void anahtar() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        keys = g.generateKeyPair();
    }

    static X509Certificate sertifika(boolean nitelikli, Extension... ekler) throws Exception {
        Date now = new Date();
        X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(ISSUER), BigInteger.valueOf(0x1234ABL),
                new Date(now.getTime() - 60000), new Date(now.getTime() + 86400000L),
                new X500Name("CN=Ali Veli,SERIALNUMBER=12345678901,C=TR"), keys.getPublic());
        b.addExtension(Extension.authorityInfoAccess, false, new AuthorityInformationAccess(new AccessDescription[]{
                new AccessDescription(AccessDescription.id_ad_ocsp, new GeneralName(GeneralName.uniformResourceIdentifier, "http://127.0.0.1:8080/ocsp")),
                new AccessDescription(AccessDescription.id_ad_caIssuers, new GeneralName(GeneralName.uniformResourceIdentifier, "http://127.0.0.1:8080/ca.crt"))}));
        if (nitelikli)
            b.addExtension(Extension.qCStatements, false, new DERSequence(new QCStatement(ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance)));
        for (Extension e : ekler)
            b.addExtension(e);
        return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
    }

    static Extension bcEklenti(EExtension e) {
        return new Extension(new ASN1ObjectIdentifier(e.getIdentifier().toString()), false, e.getValue());
    }

    @Test
    public void sertifikaOkunur() throws Exception {
        X509Certificate x = sertifika(true);
        ECertificate c = new ECertificate(x.getEncoded());
        assertEquals("Ali Veli", c.getSubject().getCommonNameAttribute());
        assertEquals("12345678901", c.getSubject().getSerialNumberAttribute());
        assertEquals("TR", c.getSubject().getCountryNameAttribute());
        assertEquals(x.getIssuerX500Principal().getName(), c.getIssuer().stringValue());
        assertEquals(x.getNotAfter().getTime() / 1000, c.getNotAfter().getTimeInMillis() / 1000);
        assertEquals(x.getNotBefore().getTime() / 1000, c.getNotBefore().getTimeInMillis() / 1000);
        assertEquals(BigInteger.valueOf(0x1234AB), c.getSerialNumber());
        assertEquals(2, c.getExtensions().getExtensionCount());
        assertEquals(List.of("http://127.0.0.1:8080/ocsp"), c.getOCSPAdresses());
        assertEquals(List.of("http://127.0.0.1:8080/ca.crt"), c.getExtensions().getAuthorityInfoAccessSyntax().getHttpAddresses());
        assertTrue(c.isQualifiedCertificate());
        assertFalse(c.isCACertificate());
        assertArrayEquals(x.getEncoded(), c.asX509Certificate().getEncoded());
        assertFalse(new ECertificate(sertifika(false).getEncoded()).isQualifiedCertificate());

        ECertificate v1 = new ECertificate(new org.bouncycastle.cert.jcajce.JcaX509v1CertificateBuilder(new X500Name(ISSUER), BigInteger.ONE,
                new Date(), new Date(), new X500Name(ISSUER), keys.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded());
        assertEquals(0, v1.getExtensions().getExtensionCount());
        assertTrue(v1.getOCSPAdresses().isEmpty());
        assertTrue(v1.isSelfIssued());
    }

    @Test
    public void eklentilerJdkIleOkunur() throws Exception {
        GeneralNames gn = new GeneralNames();
        tr.gov.norverix.uekae.esya.asn.x509.GeneralName uri = new tr.gov.norverix.uekae.esya.asn.x509.GeneralName();
        uri.set_uniformResourceIdentifier(new com.objsys.asn1j.runtime.Asn1IA5String("http://127.0.0.1/ali"));
        gn.elements = new tr.gov.norverix.uekae.esya.asn.x509.GeneralName[]{uri};
        ESubjectAltName san = new ESubjectAltName(gn);

        X509Certificate x = sertifika(false,
                bcEklenti(new EExtendedKeyUsage(new int[][]{_ImplicitValues.id_kp_clientAuth, _ImplicitValues.id_kp_emailProtection}).toExtension(false)),
                bcEklenti(new ESubjectInfoAccessSyntax(new int[][]{{1, 3, 6, 1, 5, 5, 7, 48, 5}}, new String[]{"http://127.0.0.1/repo"}).toExtension(false)),
                bcEklenti(new EExtension(EExtensions.oid_ce_subjectAltName, false, san)));
        x = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(x.getEncoded()));
        assertEquals(List.of("1.3.6.1.5.5.7.3.2", "1.3.6.1.5.5.7.3.4"), x.getExtendedKeyUsage());
        Collection<List<?>> names = x.getSubjectAlternativeNames();
        assertEquals(List.of(List.of(6, "http://127.0.0.1/ali")), List.copyOf(names));
        assertNotNull(x.getExtensionValue("1.3.6.1.5.5.7.1.11"));
        assertTrue(new ECertificate(x.getEncoded()).getExtensions().getExtensionCount() == 4);
    }

    static ERevokedCertificateElement iptal(long aSeri) {
        TBSCertList_revokedCertificates_element e = new TBSCertList_revokedCertificates_element();
        e.userCertificate = new Asn1BigInteger(BigInteger.valueOf(aSeri));
        e.revocationDate = UtilTime.calendarToTimeFor3280(Calendar.getInstance());
        return new ERevokedCertificateElement(e);
    }

    static EExtensions silEklentileri() throws Exception {
        Extensions ext = new Extensions();
        ext.elements = new tr.gov.norverix.uekae.esya.asn.x509.Extension[]{
                new EExtension(ECRL.oid_ce_cRLNumber, false, new Asn1BigInteger(BigInteger.valueOf(42))).getObject()};
        return new EExtensions(ext);
    }

    static final EAlgorithmIdentifier RSA_SHA256 = new EAlgorithmIdentifier(new Asn1ObjectIdentifier(new int[]{1, 2, 840, 113549, 1, 1, 11}), new byte[]{5, 0});

    static X509CRL silDogrula(byte[] aSil) throws Exception {
        X509CRL crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(aSil));
        crl.verify(keys.getPublic());
        assertEquals(2, crl.getRevokedCertificates().size());
        assertNotNull(crl.getRevokedCertificate(BigInteger.valueOf(7)));
        ECRL ecrl = new ECRL(aSil);
        assertEquals(BigInteger.valueOf(42), ecrl.getCRLNumber());
        assertEquals(crl.getIssuerX500Principal().getName(), ecrl.getIssuer().stringValue());
        assertEquals(crl.getThisUpdate().getTime() / 1000, ecrl.getThisUpdate().getTimeInMillis() / 1000);
        return crl;
    }

    @Test
    public void tbsCertListIleImzaliSil() throws Exception {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        ETBSCertList tbs = new ETBSCertList(1, RSA_SHA256, new EName(UtilName.string2Name(ISSUER, true)), Calendar.getInstance(), next,
                new ERevokedCertificateElement[]{iptal(7), iptal(8)}, silEklentileri());
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(keys.getPrivate());
        s.update(tbs.getEncoded());
        byte[] sig = s.sign();
        CertificateList cl = new CertificateList(tbs.getObject(), RSA_SHA256.getObject(), new Asn1BitString(sig.length * 8, sig));
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        cl.encode(buf);
        silDogrula(buf.getMsgCopy());
        assertEquals(2, tbs.getRevokedCertificates().length);
        tbs.setRevokedCertificates(null);
        assertNull(tbs.getRevokedCertificates());
    }

    @Test
    public void streamedCrlImzaliSilYazar() throws Exception {
        // iki kayitli liste ve bos liste; bos listede imzalanan kisim 128 bayttan kisadir
        for (List<ERevokedCertificateElement> liste : Arrays.asList(Arrays.asList(iptal(7), iptal(8)), Arrays.<ERevokedCertificateElement>asList())) {
            EStreamedCRL.RevokedListFetcher fetcher = new EStreamedCRL.RevokedListFetcher() {
                int i;
                public void reset() { i = 0; }
                public ERevokedCertificateElement getNext() { return i < liste.size() ? liste.get(i++) : null; }
            };
            Calendar next = Calendar.getInstance();
            next.add(Calendar.DAY_OF_MONTH, 1);
            EAlgorithmIdentifier sha256 = new EAlgorithmIdentifier(new Asn1ObjectIdentifier(new int[]{2, 16, 840, 1, 101, 3, 4, 2, 1}), new byte[]{5, 0});
            EStreamedCRL crl = new EStreamedCRL(new EVersion(1), new EName(UtilName.string2Name(ISSUER, true)), Calendar.getInstance(), next,
                    silEklentileri(), fetcher, data -> {
                        try {
                            Signature s = Signature.getInstance("NONEwithRSA");
                            s.initSign(keys.getPrivate());
                            s.update(data);
                            return s.sign();
                        } catch (Exception e) {
                            throw new tr.gov.norverix.uekae.esya.api.common.ESYAException(e);
                        }
                    }, "SHA-256", sha256, RSA_SHA256);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            crl.streameYaz(out);
            if (liste.isEmpty())
                ((X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(out.toByteArray()))).verify(keys.getPublic());
            else
                silDogrula(out.toByteArray());
        }
    }

    @Test
    public void dizinOzellikleriEklentisiJdkIleOkunur() throws Exception {
        tr.gov.norverix.uekae.esya.asn.x509.Attribute a = new tr.gov.norverix.uekae.esya.asn.x509.Attribute();
        a.type = tr.gov.norverix.uekae.esya.asn.util.UtilSubjectDirectoryAttr.oid_pda_countryOfCitizenship;
        a.values = new tr.gov.norverix.uekae.esya.asn.x509._SetOfAttributeValue();
        com.objsys.asn1j.runtime.Asn1OpenType v = new com.objsys.asn1j.runtime.Asn1OpenType();
        v.value = new org.bouncycastle.asn1.DERPrintableString("TR").getEncoded();
        a.values.elements = new com.objsys.asn1j.runtime.Asn1OpenType[]{v};
        DERSequence role = new DERSequence(new org.bouncycastle.asn1.DERTaggedObject(true, 1, new GeneralName(GeneralName.registeredID, "1.2.3")));
        tr.gov.norverix.uekae.esya.asn.x509.Attribute r = new tr.gov.norverix.uekae.esya.asn.x509.Attribute();
        r.type = tr.gov.norverix.uekae.esya.asn.util.UtilSubjectDirectoryAttr.oid_at_role;
        r.values = new tr.gov.norverix.uekae.esya.asn.x509._SetOfAttributeValue();
        com.objsys.asn1j.runtime.Asn1OpenType rv = new com.objsys.asn1j.runtime.Asn1OpenType();
        rv.value = role.getEncoded();
        r.values.elements = new com.objsys.asn1j.runtime.Asn1OpenType[]{rv};
        ESubjectDirectoryAttributes sda = new ESubjectDirectoryAttributes(new tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute[]{
                new tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute(a), new tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute(r)});
        X509Certificate x = sertifika(false, bcEklenti(sda.toExtension(false)));
        x = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(x.getEncoded()));
        org.bouncycastle.asn1.x509.SubjectDirectoryAttributes bc = org.bouncycastle.asn1.x509.SubjectDirectoryAttributes.getInstance(
                org.bouncycastle.asn1.ASN1OctetString.getInstance(x.getExtensionValue("2.5.29.9")).getOctets());
        org.bouncycastle.asn1.x509.Attribute attr = (org.bouncycastle.asn1.x509.Attribute) bc.getAttributes().get(0);
        assertEquals("1.3.6.1.5.5.7.9.4", attr.getAttrType().getId());
        assertEquals("TR", attr.getAttrValues().getObjectAt(0).toString());
        assertEquals(2, bc.getAttributes().size());
        assertArrayEquals(role.getEncoded(), sda.getRoleSyntax().getEncoded());
        assertTrue(sda.toString().contains("TR") && sda.toString().contains("1 2 3 "));
    }
}
