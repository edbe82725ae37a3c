package tr.gov.norverix.uekae.esya.api.webservice.mssclient.provider;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/**
 * Provides IProfileRequest , IStatusRequest and ISignatureRequest instance for the used MSS provider
 *
 */
public interface IMSSProvider {

    /**
     * Provides IProfileRequest instance for the used provider
     *
     *
     * @param mssParams Contains mssParameters which should be given to IProfileRequest Implementation
     * @return IProfileRequest instance
     * @throws ESYAException if an error occurs during the creation of IProfileRequest
     */
    IProfileRequest getProfileRequester(MSSParams mssParams) throws ESYAException;

    /**
     * Provides IStatusRequest instance for the used provider
     *
     *
     * @param mssParams Contains mssParameters which should be given to IStatusRequest Implementation
     * @return IStatusRequest instance
     * @throws ESYAException if an error occurs during the creation of IStatusRequest
     */
    IStatusRequest getStatusRequester(MSSParams mssParams) throws ESYAException;

    /**
     * Provides ISignatureRequest instance for the used provider
     *
     *
     * @param mssParams Contains mssParameters which should be given to ISignatureRequest Implementation
     * @return ISignatureRequest instance
     * @throws ESYAException if an error occurs during the creation of ISignatureRequest
     */
    ISignatureRequest getSignatureRequester(MSSParams mssParams) throws ESYAException;
}
