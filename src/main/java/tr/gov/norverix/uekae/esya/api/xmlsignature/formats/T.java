package tr.gov.norverix.uekae.esya.api.xmlsignature.formats;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

public class T extends SignatureFormat {

    public T(Context aContext, XMLSignature aSignature) {
        super(aContext, aSignature);
    }
}
