package tr.gov.norverix.uekae.esya.api.infra.certstore.template;

import java.util.Date;

public class OCSPSearchTemplate extends SearchTemplate {
    private Date mProducedAtAfter;
    private Date mProducedAtBefore;
    private Date mProducedAt;
    private byte[] mOCSPResponderID;

    public Date getProducedAtAfter() {
        return mProducedAtAfter;
    }

    public void setProducedAtAfter(Date aDate) {
        mProducedAtAfter = aDate;
    }

    public Date getProducedAtBefore() {
        return mProducedAtBefore;
    }

    public void setProducedAtBefore(Date aDate) {
        mProducedAtBefore = aDate;
    }

    public Date getProducedAt() {
        return mProducedAt;
    }

    public void setProducedAt(Date aDate) {
        mProducedAt = aDate;
    }

    public byte[] getOCSPResponderID() {
        return mOCSPResponderID;
    }

    public void setOCSPResponderID(byte[] aResponderID) {
        mOCSPResponderID = aResponderID;
    }
}
