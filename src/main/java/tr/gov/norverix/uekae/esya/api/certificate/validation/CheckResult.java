package tr.gov.norverix.uekae.esya.api.certificate.validation;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckStatus;

public class CheckResult {
    private final String mCheckText;
    private final String mResultText;
    private final CheckStatus mResultStatus;
    private final boolean mSuccessful;

    public CheckResult(String aCheckText, String aResultText, CheckStatus aResultStatus, boolean aSuccessful) {
        mCheckText = aCheckText;
        mResultText = aResultText;
        mResultStatus = aResultStatus;
        mSuccessful = aSuccessful;
    }

    public String getCheckText() {
        return mCheckText;
    }

    public String getResultText() {
        return mResultText;
    }

    public CheckStatus getResultStatus() {
        return mResultStatus;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    @Override
    public String toString() {
        return mCheckText + ": " + mResultText;
    }
}
