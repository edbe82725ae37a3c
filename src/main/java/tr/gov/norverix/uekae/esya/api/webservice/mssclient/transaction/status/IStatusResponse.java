package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status;

import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.common.IResponse;

/**
 * The response of a status request (MSS_StatusResp).
 */
public interface IStatusResponse extends IResponse {
    String getMSISDN();

    byte[] getSignature();
}
