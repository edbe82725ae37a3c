package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.common.IResponse;

/**
 * The response of a signature request (MSS_SignatureResp).
 */
public interface ISignatureResponse extends IResponse {
    byte[] getSignature();

    byte[] getRawSignature() throws ESYAException;

    String getTransId();

    String getMSISDN();
}
