package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class CertificateValues extends XAdESBaseElement {
    private final List<ECertificate> mCertificates = new ArrayList<ECertificate>();

    public CertificateValues(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        try {
            for (Element e : XmlUtil.selectChildElements(aElement, NS_XADES, "EncapsulatedX509Certificate"))
                mCertificates.add(new ECertificate(XmlUtil.getBase64DecodedText(e)));
        } catch (Exception e) {
            throw new XMLSignatureException("Bad EncapsulatedX509Certificate", e);
        }
    }

    public int getCertificateCount() {
        return mCertificates.size();
    }

    public List<ECertificate> getAllCertificates() {
        return new ArrayList<ECertificate>(mCertificates);
    }

    public String getLocalName() {
        return "CertificateValues";
    }
}
