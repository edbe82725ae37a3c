package tr.gov.norverix.uekae.esya.api.xmlsignature.formats;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

public class C extends SignatureFormat {

    public C(Context aContext, XMLSignature aSignature) {
        super(aContext, aSignature);
    }
}
