package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.Parameters;

/**
 * Politikada adi gecen kontrolcularin tabani; dogrulama sistemi yaratip parametrelerini verir.
 */
public abstract class Checker {
    public static int checkCount = 0;
    public static int stateCounter = 0;
    public static int controlCounter = 0;

    protected ValidationSystem mParentSystem;
    protected Parameters mCheckParams;

    public void init(ValidationSystem aParentSystem, Parameters aCheckParams) {
        mParentSystem = aParentSystem;
        mCheckParams = aCheckParams;
    }

    public String getCheckText() {
        return getClass().getSimpleName();
    }
}
