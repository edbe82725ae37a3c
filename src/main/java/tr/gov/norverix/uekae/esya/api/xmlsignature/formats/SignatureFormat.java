package tr.gov.norverix.uekae.esya.api.xmlsignature.formats;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

/** Imzanin XAdES turune gore islenmesinin tabani. */
public abstract class SignatureFormat {
    protected final Context mContext;
    protected final XMLSignature mSignature;

    protected SignatureFormat(Context aContext, XMLSignature aSignature) {
        mContext = aContext;
        mSignature = aSignature;
    }
}
