package tr.gov.norverix.uekae.esya.api.xmlsignature.formats;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

public class XMLDSig extends SignatureFormat {

    public XMLDSig(Context aContext, XMLSignature aSignature) {
        super(aContext, aSignature);
    }
}
