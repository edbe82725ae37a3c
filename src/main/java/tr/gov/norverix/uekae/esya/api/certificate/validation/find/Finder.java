package tr.gov.norverix.uekae.esya.api.certificate.validation.find;

import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.Parameters;

/**
 * Politikada adi gecen bulucularin tabani; dogrulama sistemi yaratip parametrelerini verir.
 */
public abstract class Finder {
    protected ValidationSystem mParentSystem;
    protected Parameters mParameters;

    public void init(ValidationSystem aParentSystem, Parameters aParameters) {
        mParentSystem = aParentSystem;
        mParameters = aParameters;
    }

    public Parameters getParameters() {
        return mParameters;
    }
}
