package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class SignedSignatureProperties extends XAdESBaseElement {
    private final SigningCertificate mSigningCertificate;
    private final SignaturePolicyIdentifier mSignaturePolicyIdentifier;

    public SignedSignatureProperties(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        Element sc = child("SigningCertificate");
        mSigningCertificate = sc == null ? null : new SigningCertificate(sc, aContext);
        Element spi = child("SignaturePolicyIdentifier");
        mSignaturePolicyIdentifier = spi == null ? null : new SignaturePolicyIdentifier(spi, aContext);
    }

    public SigningCertificate getSigningCertificate() {
        return mSigningCertificate;
    }

    public SignaturePolicyIdentifier getSignaturePolicyIdentifier() {
        return mSignaturePolicyIdentifier;
    }

    public String getLocalName() {
        return "SignedSignatureProperties";
    }
}
