package tr.gov.norverix.uekae.esya.api.signature.certval;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Imzada referansi verilen degerleri bulur.
 */
public interface ReferencedOCSPResponseFinder {
    List<EOCSPResponse> find(OCSPSearchCriteria aCriteria) throws ESYAException;
}
