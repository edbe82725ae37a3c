package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class SigningCertificate extends XAdESBaseElement {
    private final List<CertID> mCertIDs = new ArrayList<CertID>();

    public SigningCertificate(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        for (Element e : XmlUtil.selectChildElements(aElement, NS_XADES, "Cert"))
            mCertIDs.add(new CertID(e, aContext));
    }

    public List<CertID> getCertIDListCopy() {
        return new ArrayList<CertID>(mCertIDs);
    }

    public String getLocalName() {
        return "SigningCertificate";
    }
}
