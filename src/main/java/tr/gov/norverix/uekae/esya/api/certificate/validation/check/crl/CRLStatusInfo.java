package tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;

public class CRLStatusInfo {
    private final ECRL mCRL;
    private CRLStatus mCRLStatus = CRLStatus.NOT_CHECKED;

    public CRLStatusInfo(ECRL aCRL) {
        mCRL = aCRL;
    }

    public ECRL getCRL() {
        return mCRL;
    }

    public CRLStatus getCRLStatus() {
        return mCRLStatus;
    }

    public void setCRLStatus(CRLStatus aStatus) {
        mCRLStatus = aStatus;
    }
}
