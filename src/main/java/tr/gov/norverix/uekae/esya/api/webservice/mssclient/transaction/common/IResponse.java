package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.common;

import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;

/**
 * The response interface shared among different cryptographic messages.
 *
 */
public interface IResponse {

    /**
     * Gets the status of the transaction.
     *
     *
     * @return The status of the transaction.
     */
    Status getStatus();
}
