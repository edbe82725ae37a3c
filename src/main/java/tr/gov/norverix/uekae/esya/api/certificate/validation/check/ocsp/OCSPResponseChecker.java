package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public abstract class OCSPResponseChecker extends Checker {

    public PathValidationResult check(EOCSPResponse aResponse, OCSPResponseStatusInfo aInfo) throws ESYAException {
        return _check(aResponse, aInfo);
    }

    abstract PathValidationResult _check(EOCSPResponse aResponse, OCSPResponseStatusInfo aInfo) throws ESYAException;
}
