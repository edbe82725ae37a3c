package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;

public class OCSPResponseStatusInfo {
    public enum OCSPResponseStatus {
        VALID, PATH_VALIDATION_FAILURE, INVALID_RESPONSE
    }

    private final EOCSPResponse mOCSPResponse;
    private OCSPResponseStatus mOCSPResponseStatus;
    private final List<CheckResult> mDetails = new ArrayList<CheckResult>();

    public OCSPResponseStatusInfo(EOCSPResponse aOCSPResponse) {
        mOCSPResponse = aOCSPResponse;
    }

    public EOCSPResponse getOCSPResponse() {
        return mOCSPResponse;
    }

    public void addDetail(Checker aChecker, CheckStatus aStatus, boolean aSuccessful) {
        mDetails.add(new CheckResult(aChecker.getCheckText(), aStatus.getText(), aStatus, aSuccessful));
    }

    public List<CheckResult> getDetails() {
        return mDetails;
    }

    public OCSPResponseStatus getOCSPResponseStatus() {
        return mOCSPResponseStatus;
    }

    public void setOCSPResponseStatus(OCSPResponseStatus aStatus) {
        mOCSPResponseStatus = aStatus;
    }
}
