package tr.gov.norverix.uekae.esya.api.xmlsignature.formats;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

public class A extends SignatureFormat {

    public A(Context aContext, XMLSignature aSignature) {
        super(aContext, aSignature);
    }
}
