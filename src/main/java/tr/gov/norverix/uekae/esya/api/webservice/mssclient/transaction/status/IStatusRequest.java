package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.common.IRequest;

/**
 * Queries the status of a transaction (MSS_StatusQuery) by its MSSP transaction id.
 */
public interface IStatusRequest extends IRequest {
    IStatusResponse sendRequest(String aMsspTransId, String aApTransId) throws ESYAException;
}
