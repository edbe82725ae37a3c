package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import java.util.ArrayList;
import java.util.List;

public class SignedDataValidationResult {

    private SignedData_Status mStatus;
    private String mDescription;
    private final List<SignatureValidationResult> mResults = new ArrayList<SignatureValidationResult>();

    public SignedData_Status getSDStatus() {
        return mStatus;
    }

    public void setSDStatus(SignedData_Status aStatus) {
        mStatus = aStatus;
    }

    public String getDescription() {
        return mDescription;
    }

    void setDescription(String aDescription) {
        mDescription = aDescription;
    }

    public List<SignatureValidationResult> getSDValidationResults() {
        return mResults;
    }

    @Override
    public String toString() {
        return mStatus + " " + mResults;
    }
}
