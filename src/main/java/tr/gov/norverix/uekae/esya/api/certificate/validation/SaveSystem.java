package tr.gov.norverix.uekae.esya.api.certificate.validation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy.PolicyClassInfo;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreOCSPOps;

/**
 * Dogrulamada indirilen OCSP yanitlarini, politikada "save" tanimliysa sertifika deposuna yazar.
 */
public class SaveSystem {
    private static final Logger logger = LoggerFactory.getLogger(SaveSystem.class);
    private final PolicyClassInfo mStore;
    private final String mDefaultPath;

    public SaveSystem(PolicyClassInfo aStore, String aDefaultPath) {
        mStore = aStore;
        mDefaultPath = aDefaultPath;
    }

    public void registerOCSP(ECertificate aCertificate, EOCSPResponse aResponse) {
        if (mStore == null)
            return;
        try {
            CertStore store = StoreFinder.createCertStore(mStore.getParameters(), mDefaultPath);
            try {
                new CertStoreOCSPOps(store).writeOCSPResponse(aResponse);
            } finally {
                store.closeConnection();
            }
        } catch (Exception e) {
            logger.error("OCSP response of " + aCertificate.getSubject().stringValue() + " could not be saved", e);
        }
    }
}
