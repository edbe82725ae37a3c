package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile;

import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.common.IRequest;

/**
 * Profile query (MSS_ProfileQuery) request.
 */
public interface IProfileRequest extends IRequest {
}
