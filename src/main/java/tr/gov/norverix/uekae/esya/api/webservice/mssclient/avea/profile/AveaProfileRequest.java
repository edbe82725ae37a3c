package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.profile;

import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/**
 * Profile request of Avea MSS; it holds the parameters shared with MSSP.
 */
public class AveaProfileRequest implements IProfileRequest {

    private MSSParams params;

    public AveaProfileRequest(MSSParams aParams) {
        setMSSParams(aParams);
    }

    @Override
    public void setMSSParams(MSSParams aParams) {
        params = aParams;
    }

    @Override
    public void setServiceUrl(String aServiceUrl) {
    }
}
