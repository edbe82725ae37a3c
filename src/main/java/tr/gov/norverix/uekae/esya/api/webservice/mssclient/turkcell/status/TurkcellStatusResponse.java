package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.status;

import org.etsi.uri.TS102204.v1_1_2.MSS_StatusRespType;

import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusResponse;

public class TurkcellStatusResponse implements IStatusResponse
{
    MSS_StatusRespType response;

    public TurkcellStatusResponse(final MSS_StatusRespType response) {
        this.response = response;
    }

    @Override
    public Status getStatus() {
        return new Status(this.response.getStatus().getStatusCode().getValue().toString(), this.response.getStatus().getStatusMessage());
    }

    @Override
    public String getMSISDN() {
        return this.response.getMobileUser().getMSISDN();
    }

    @Override
    public byte[] getSignature() {
        return this.response.getMSS_Signature() == null ? null : this.response.getMSS_Signature().getBase64Signature();
    }
}
