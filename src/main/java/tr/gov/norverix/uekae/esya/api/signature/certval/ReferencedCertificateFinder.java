package tr.gov.norverix.uekae.esya.api.signature.certval;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Imzada referansi verilen degerleri bulur.
 */
public interface ReferencedCertificateFinder {
    List<ECertificate> find(CertificateSearchCriteria aCriteria) throws ESYAException;
}
