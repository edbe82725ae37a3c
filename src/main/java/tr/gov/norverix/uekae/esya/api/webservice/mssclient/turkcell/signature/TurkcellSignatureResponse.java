/*
 * Offers a read-only view of one SOAP signature reply, returning status, signature bytes,
 * transaction id and MSISDN straight from the wrapped MSS_SignatureRespType. Most getters
 * dereference nested parts of the reply without null checks. getSignature instead returns null
 * when the reply has no MSS_Signature element, and getRawSignature always returns null.
 * requestCount is a shared static counter that TurkcellSignatureRequest reads and may increase.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.signature;

import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureRespType;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;

public class TurkcellSignatureResponse implements ISignatureResponse
{
    MSS_SignatureRespType response;
    /**
     * Static, so one value is shared by all instances and by TurkcellSignatureRequest; it starts
     * at 0.
     */
    public static int requestCount;
    
    public TurkcellSignatureResponse(final MSS_SignatureRespType response) {
        this.response = null;
        this.response = response;
    }
    
    @Override
    public Status getStatus() {
        // Converts the status code's value to a string and pairs it with the reply's status
        // message; a reply without a status throws NullPointerException.
        return new Status(this.response.getStatus().getStatusCode().getValue().toString(), this.response.getStatus().getStatusMessage());
    }
    
    @Override
    public byte[] getSignature() {
        // A reply without a signature element, such as an error reply, yields null rather than an
        // exception.
        return this.response.getMSS_Signature() == null ? null : (byte[])this.response.getMSS_Signature().getBase64Signature();
    }
    
    @Override
    public String getTransId() {
        // Returns the MSSP's transaction id, not the AP id sent in the request.
        return this.response.getMSSP_TransID().toString();
    }
    
    @Override
    public byte[] getRawSignature() throws ESYAException {
        return null;
    }
    
    @Override
    public String getMSISDN() {
        return this.response.getMobileUser().getMSISDN();
    }
    
    static {
        TurkcellSignatureResponse.requestCount = 0;
    }
}
