package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.ocsp.RevokedInfo;
import tr.gov.norverix.uekae.esya.asn.ocsp.SingleResponse;

public class ESingleResponse extends BaseASNWrapper<SingleResponse> {

    public ESingleResponse(SingleResponse aObject) {
        super(aObject);
    }

    /** 1: good, 2: revoked, 3: unknown. */
    public int getCertificateStatus() {
        return mObject.certStatus.getChoiceID();
    }

    private RevokedInfo revoked() {
        return getCertificateStatus() == 2 ? (RevokedInfo) mObject.certStatus.getElement() : null;
    }

    /** Iptal zamani; iptal edilmemisse null. */
    public Calendar getRevocationTime() {
        return revoked() == null ? null : revoked().revocationTime.getTime();
    }

    /** Iptal nedeni (CRLReason); yoksa -1. */
    public int getRevokationReason() {
        return revoked() == null || revoked().revocationReason == null ? -1 : revoked().revocationReason.value;
    }
}
