package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import javax.xml.crypto.dsig.XMLSignature;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DigestMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** ds:DigestMethod + ds:DigestValue ciftini tasiyan XAdES elementi (CertDigest, DigestAlgAndValue) */
public class DigestAlgAndValue extends XAdESBaseElement {
    private final DigestMethod mDigestMethod;
    private final byte[] mDigestValue;

    public DigestAlgAndValue(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        Element dm = XmlUtil.selectChildElement(aElement, XMLSignature.XMLNS, "DigestMethod");
        Element dv = XmlUtil.selectChildElement(aElement, XMLSignature.XMLNS, "DigestValue");
        if (dm == null || dv == null)
            throw new XMLSignatureException("Incomplete digest in " + aElement.getLocalName());
        mDigestMethod = DigestMethod.resolve(dm.getAttribute("Algorithm"));
        mDigestValue = XmlUtil.getBase64DecodedText(dv);
    }

    public DigestMethod getDigestMethod() {
        return mDigestMethod;
    }

    public byte[] getDigestValue() {
        return mDigestValue;
    }

    public String getLocalName() {
        return "DigestAlgAndValue";
    }
}
