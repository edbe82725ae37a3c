package tr.gov.norverix.uekae.esya.api.signature.certval;

import java.util.Date;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

public class OCSPSearchCriteria extends SearchCriteria {
    private final byte[] mResponderIDByKey;
    private final String mResponderIDByName;
    private final Date mProducedAt;

    public OCSPSearchCriteria(byte[] aResponderIDByKey, String aResponderIDByName, Date aProducedAt, DigestAlg aDigestAlg, byte[] aDigestValue) {
        super(aDigestAlg, aDigestValue);
        mResponderIDByKey = aResponderIDByKey;
        mResponderIDByName = aResponderIDByName;
        mProducedAt = aProducedAt;
    }

    public byte[] getOCSPResponderIDByKey() {
        return mResponderIDByKey;
    }

    public String getOCSPResponderIDByName() {
        return mResponderIDByName;
    }

    public Date getProducedAt() {
        return mProducedAt;
    }
}
