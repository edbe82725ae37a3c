package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.Calendar;

import javax.xml.datatype.DatatypeFactory;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class SignedSignatureProperties extends XAdESBaseElement {
    private Calendar mSigningTime;
    private final SigningCertificate mSigningCertificate;
    private final SignaturePolicyIdentifier mSignaturePolicyIdentifier;

    public SignedSignatureProperties(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        Element st = child("SigningTime");
        if (st != null) {
            try {
                mSigningTime = DatatypeFactory.newInstance().newXMLGregorianCalendar(XmlUtil.getText(st)).toGregorianCalendar();
            } catch (Exception e) {
                throw new XMLSignatureException("Bad SigningTime", e);
            }
        }
        Element sc = child("SigningCertificate");
        mSigningCertificate = sc == null ? null : new SigningCertificate(sc, aContext);
        Element spi = child("SignaturePolicyIdentifier");
        mSignaturePolicyIdentifier = spi == null ? null : new SignaturePolicyIdentifier(spi, aContext);
    }

    public Calendar getSigningTime() {
        return mSigningTime;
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
