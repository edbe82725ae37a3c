package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.PKIXqualified.QCStatement;
import tr.gov.norverix.uekae.esya.asn.PKIXqualified.QCStatements;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo;

public class ECertificate extends BaseASNWrapper<Certificate> {

    /** id-etsi-qcs-QcCompliance: nitelikli sertifika beyani. */
    private static final Asn1ObjectIdentifier oid_qcs_QcCompliance = new Asn1ObjectIdentifier(new int[]{0, 4, 0, 1862, 1, 1});

    public ECertificate(Certificate aObject) {
        super(aObject);
    }

    public ECertificate(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new Certificate());
    }

    public ECertificate(File aFile) throws ESYAException {
        this(readBytes(aFile));
    }

    public static ECertificate readFromFile(String aPath) throws ESYAException {
        return new ECertificate(new File(aPath));
    }

    static byte[] readBytes(File aFile) throws ESYAException {
        try {
            return Files.readAllBytes(aFile.toPath());
        } catch (IOException e) {
            throw new ESYAException(e);
        }
    }

    public EName getIssuer() {
        return new EName(mObject.tbsCertificate.issuer);
    }

    public EName getSubject() {
        return new EName(mObject.tbsCertificate.subject);
    }

    public Calendar getNotBefore() {
        return new ETime(mObject.tbsCertificate.validity.notBefore).getTime();
    }

    public Calendar getNotAfter() {
        return new ETime(mObject.tbsCertificate.validity.notAfter).getTime();
    }

    public BigInteger getSerialNumber() {
        return mObject.tbsCertificate.serialNumber.value;
    }

    public String getSerialNumberHex() {
        return getSerialNumber().toString(16);
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return mObject.tbsCertificate.subjectPublicKeyInfo;
    }

    /** Eklentiler; eklenti yoksa bos liste. */
    public EExtensions getExtensions() {
        Extensions ext = mObject.tbsCertificate.extensions;
        return new EExtensions(ext != null ? ext : new Extensions());
    }

    /** AIA eklentisindeki OCSP adresleri. */
    public List<String> getOCSPAdresses() {
        EAuthorityInfoAccessSyntax aia = getExtensions().getAuthorityInfoAccessSyntax();
        return aia == null ? new ArrayList<String>() : aia.getAddresses(EAuthorityInfoAccessSyntax.oid_ad_ocsp);
    }

    /** QCStatements eklentisinde QcCompliance beyani var mi. */
    public boolean isQualifiedCertificate() {
        EExtension ext = getExtensions().getExtension(EExtensions.oid_pe_qcStatements);
        if (ext == null)
            return false;
        QCStatements statements = new QCStatements();
        try {
            statements.decode(new Asn1DerDecodeBuffer(ext.getValue()));
        } catch (Exception e) {
            return false;
        }
        for (QCStatement st : statements.elements)
            if (st.statementId.equals(oid_qcs_QcCompliance))
                return true;
        return false;
    }

    public boolean isCACertificate() {
        return asX509Certificate().getBasicConstraints() >= 0;
    }

    public boolean isSelfIssued() {
        return mObject.tbsCertificate.issuer.equals(mObject.tbsCertificate.subject);
    }

    public X509Certificate asX509Certificate() {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(getEncoded()));
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getSubject().stringValue() + " (" + getSerialNumberHex() + ")";
    }
}
