package tr.gov.norverix.uekae.esya.api.infra.certstore.template;

import tr.gov.norverix.uekae.esya.api.asn.x509.EName;

public class CRLSearchTemplate extends SearchTemplate {
    private EName mIssuer;
    private byte[] mSILNumber;

    public EName getIssuer() {
        return mIssuer;
    }

    public void setIssuer(EName aIssuer) {
        mIssuer = aIssuer;
    }

    public byte[] getSILNumber() {
        return mSILNumber;
    }

    public void setSILNumber(byte[] aSILNumber) {
        mSILNumber = aSILNumber;
    }
}
