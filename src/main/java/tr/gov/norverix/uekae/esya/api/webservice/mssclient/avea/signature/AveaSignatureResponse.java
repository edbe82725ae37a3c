package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.signature;

import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureRespType;
import org.etsi.uri.ts102204.v1_1.turktelekom.SignatureType;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;

/*
 * Avea imzalama providerının döndüğü objeyi saran sınıf
 */
public class AveaSignatureResponse implements ISignatureResponse {


    MSSSignatureRespType response;

    public AveaSignatureResponse(MSSSignatureRespType mssSignatureRespType) {
        this.response = mssSignatureRespType;
    }

    @Override
    public Status getStatus() {
        return new Status(response.getStatus().getStatusCode().getValue().toString(), response.getStatus().getStatusMessage());
    }

    @Override
    public byte[] getSignature() {
        SignatureType mssSignature = response.getMSSSignature();
        if (mssSignature == null)
            return null;

        return (byte[]) mssSignature.getBase64Signature();
    }

    @Override
    public byte[] getRawSignature() throws ESYAException {
        return null;
    }

    @Override
    public String getTransId() {
        return response.getMSSPTransID();
    }

    @Override
    public String getMSISDN() {
        return response.getMobileUser().getMSISDN();
    }
}
