package tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl;

import tr.gov.norverix.uekae.esya.api.certificate.validation.CheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckStatus;

public class RevocationCheckResult extends CheckResult {
    public RevocationCheckResult(String aCheckText, String aResultText, CheckStatus aResultStatus, RevokeCheckStatus aRevokeStatus) {
        super(aCheckText, aResultText, aResultStatus, aRevokeStatus == RevokeCheckStatus.NOT_REVOKED);
    }
}
