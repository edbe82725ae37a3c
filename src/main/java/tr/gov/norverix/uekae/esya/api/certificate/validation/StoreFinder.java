package tr.gov.norverix.uekae.esya.api.certificate.validation;

import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.Parameters;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;

public class StoreFinder {
    public static final String PARAM_STORE_PATH = "storepath";

    /** Parametredeki ya da varsayilan yoldaki sertifika deposunu acar. */
    public static CertStore createCertStore(Parameters aParameters, String aDefaultPath) throws CertStoreException {
        String path = aParameters == null ? null : aParameters.getParameterAsString(PARAM_STORE_PATH);
        return new CertStore(path != null ? path : aDefaultPath);
    }
}
