package tr.gov.norverix.uekae.esya.api.cmssignature.provider;

import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;

/** Genel imza arayuzunun altindaki CMS imzaci. */
public class CMSSignatureImpl {

    private final Signer signer;

    public CMSSignatureImpl(Signer aSigner) {
        signer = aSigner;
    }

    public Signer getSigner() {
        return signer;
    }
}
