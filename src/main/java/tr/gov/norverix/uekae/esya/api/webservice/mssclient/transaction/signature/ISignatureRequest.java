package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.common.IRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.ISignable;

/**
 * Sends a signature request (MSS_Signature) for the given user.
 */
public interface ISignatureRequest extends IRequest {
    ISignatureResponse sendRequest(String aTransId, String aMSISDN, ISignable aSignable) throws ESYAException;
}
