package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.math.BigInteger;

import javax.xml.crypto.dsig.XMLSignature;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.certval.CertificateSearchCriteria;
import tr.gov.norverix.uekae.esya.api.common.util.LDAPDNUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DigestMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** xades:Cert elementi (CertDigest + IssuerSerial) */
public class CertID extends XAdESBaseElement {
    private final DigestMethod mDigestMethod;
    private final byte[] mDigestValue;
    private final String mX509IssuerName;
    private final BigInteger mX509SerialNumber;

    public CertID(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        Element digest = child("CertDigest"), issuerSerial = child("IssuerSerial");
        if (digest == null || issuerSerial == null)
            throw new XMLSignatureException("Incomplete Cert element");
        DigestAlgAndValue certDigest = new DigestAlgAndValue(digest, aContext);
        mDigestMethod = certDigest.getDigestMethod();
        mDigestValue = certDigest.getDigestValue();
        // karsilastirma imzaci sertifikasinin normallestirilmis adi ile yapildigindan burada da normallestirilir
        mX509IssuerName = LDAPDNUtil.normalize(XmlUtil.getText(XmlUtil.selectChildElement(issuerSerial, XMLSignature.XMLNS, "X509IssuerName")));
        mX509SerialNumber = new BigInteger(XmlUtil.getText(XmlUtil.selectChildElement(issuerSerial, XMLSignature.XMLNS, "X509SerialNumber")));
    }

    public DigestMethod getDigestMethod() {
        return mDigestMethod;
    }

    public byte[] getDigestValue() {
        return mDigestValue;
    }

    public String getX509IssuerName() {
        return mX509IssuerName;
    }

    public BigInteger getX509SerialNumber() {
        return mX509SerialNumber;
    }

    public CertificateSearchCriteria toSearchCriteria() {
        return new CertificateSearchCriteria(mX509SerialNumber, null, mDigestMethod.getAlgorithm(), mDigestValue);
    }

    public String getLocalName() {
        return "Cert";
    }
}
