package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import javax.xml.crypto.dsig.XMLSignature;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** xades:SignatureTimeStamp: ds:SignatureValue uzerine alinmis RFC 3161 damgasi */
public class SignatureTimeStamp extends XAdESBaseElement implements UnsignedSignaturePropertyElement {
    private final C14nMethod mC14nMethod;
    private final byte[] mTimeStampToken;

    public SignatureTimeStamp(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        Element c14n = XmlUtil.selectChildElement(aElement, XMLSignature.XMLNS, "CanonicalizationMethod");
        mC14nMethod = c14n == null ? C14nMethod.INCLUSIVE : C14nMethod.resolve(c14n.getAttribute("Algorithm"));
        Element token = child("EncapsulatedTimeStamp");
        if (token == null)
            throw new XMLSignatureException("SignatureTimeStamp has no EncapsulatedTimeStamp");
        mTimeStampToken = XmlUtil.getBase64DecodedText(token);
    }

    public C14nMethod getCanonicalizationMethod() {
        return mC14nMethod;
    }

    /** Damga (ContentInfo, DER) */
    public byte[] getTimeStampToken() {
        return mTimeStampToken;
    }

    public String getLocalName() {
        return "SignatureTimeStamp";
    }
}
