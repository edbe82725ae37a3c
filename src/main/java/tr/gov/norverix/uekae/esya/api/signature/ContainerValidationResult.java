package tr.gov.norverix.uekae.esya.api.signature;

import java.util.ArrayList;
import java.util.List;

/** Bir kaptaki tum imzalarin dogrulama sonuclari. */
public class ContainerValidationResult {

    private final List<SignatureValidationResult> results = new ArrayList<SignatureValidationResult>();

    public void addResult(SignatureValidationResult aResult) {
        results.add(aResult);
    }

    public ContainerValidationResultType getResultType() {
        return getInvalidValidationResults().isEmpty() ? ContainerValidationResultType.ALL_VALID : ContainerValidationResultType.CONTAINS_INVALID;
    }

    public List<SignatureValidationResult> getSignatureValidationResults() {
        return results;
    }

    public List<SignatureValidationResult> getInvalidValidationResults() {
        List<SignatureValidationResult> invalid = new ArrayList<SignatureValidationResult>();
        for (SignatureValidationResult r : results)
            if (r.getResultType() != ValidationResultType.VALID)
                invalid.add(r);
        return invalid;
    }

    @Override
    public String toString() {
        return getResultType() + " " + results;
    }
}
