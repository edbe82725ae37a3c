package tr.gov.norverix.uekae.esya.api.xmlsignature.formats;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

public class BES extends SignatureFormat {

    public BES(Context aContext, XMLSignature aSignature) {
        super(aContext, aSignature);
    }
}
