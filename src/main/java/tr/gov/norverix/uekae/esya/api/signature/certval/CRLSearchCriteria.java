package tr.gov.norverix.uekae.esya.api.signature.certval;

import java.math.BigInteger;
import java.util.Date;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

public class CRLSearchCriteria extends SearchCriteria {
    private final String mIssuer;
    private final Date mIssueTime;
    private final BigInteger mNumber;

    public CRLSearchCriteria(String aIssuer, Date aIssueTime, BigInteger aNumber, DigestAlg aDigestAlg, byte[] aDigestValue) {
        super(aDigestAlg, aDigestValue);
        mIssuer = aIssuer;
        mIssueTime = aIssueTime;
        mNumber = aNumber;
    }

    public String getIssuer() {
        return mIssuer;
    }

    public Date getIssueTime() {
        return mIssueTime;
    }

    public BigInteger getNumber() {
        return mNumber;
    }
}
