package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.status;

import org.etsi.uri.ts102204.v1_1.turktelekom.MSSStatusRespType;

import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusResponse;

/**
 * The implementation of the response of status request which is STATUS_RESPONSE.
 *
 */
public class AveaStatusResponse implements IStatusResponse {

    MSSStatusRespType statusResponse;
    public static boolean verified;

    /**
     * Constructor which takes MSSStatusResponse.
     *
     * @param mssStatusResponse STATUS_RESPONSE message.
     */
    public AveaStatusResponse(MSSStatusRespType mssStatusResponse) {
        statusResponse = mssStatusResponse;

    }

    /**
     * @return MSISDN of the requested user.
     */
    @Override
    public String getMSISDN() {
        return statusResponse.getMobileUser().getMSISDN();
    }

    /**
     * @return Status of requested user.
     */
    @Override
    public Status getStatus() {
        return new Status(statusResponse.getStatus().getStatusCode().getValue().toString(), statusResponse.getStatus().getStatusMessage());
    }

    /**
     * @return Base64 formatted signature.
     */
    @Override
    public byte[] getSignature() {
        return statusResponse.getMSSSignature().getBase64Signature();
    }


}
