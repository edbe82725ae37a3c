package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.common;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/**
 * Used to set necessary properties for the all kinds of requests(IProfileRequest, IStatusRequest, ISignatureRequest)
 *
 */
public interface IRequest {
    /**
    * It is common usage for all requests(IProfileRequest, IStatusRequest and ISignatureRequest)
    *
    * @param mssParams It contains AP Id
    *                  password of the AP
    *                  dns name of MSSP
    *                  Major Version
    *                  Minor Version.
     *                  Should be given before sending a request.
    * @throws ESYAException if an exception occurs during MssParams is being set
    */
    void setMSSParams(MSSParams mssParams) throws ESYAException;

    /**
     * It is common usage for all requests(IProfileRequest, IStatusRequest and ISignatureRequest)
     *
     * @param serviceUrl Should be given the url of MSSP Web Service
     */
    void setServiceUrl(String serviceUrl);
}
