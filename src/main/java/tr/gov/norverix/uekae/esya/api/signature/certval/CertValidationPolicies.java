package tr.gov.norverix.uekae.esya.api.signature.certval;

import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;

/** Sertifika tipine gore dogrulama politikalari. */
public class CertValidationPolicies {

    public enum CertificateType {
        DEFAULT
    }

    private final Map<String, ValidationPolicy> policies = new HashMap<String, ValidationPolicy>();

    public void register(String aType, ValidationPolicy aPolicy) {
        policies.put(aType, aPolicy);
    }

    /** aType icin kayitli politika, yoksa DEFAULT politika. */
    public ValidationPolicy getPolicyFor(String aType) {
        ValidationPolicy p = policies.get(aType);
        return p != null ? p : policies.get(CertificateType.DEFAULT.name());
    }
}
