package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponse;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponseStatus;
import tr.gov.norverix.uekae.esya.asn.ocsp.ResponseBytes;

public class EOCSPResponse extends BaseASNWrapper<OCSPResponse> {

    /** id-pkix-ocsp-basic */
    public static final Asn1ObjectIdentifier oid_pkix_ocsp_basic = new Asn1ObjectIdentifier(new int[]{1, 3, 6, 1, 5, 5, 7, 48, 1, 1});

    public EOCSPResponse(OCSPResponse aObject) {
        super(aObject);
    }

    public EOCSPResponse(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new OCSPResponse());
    }

    /** Basarili yanit olarak saran OCSPResponse. */
    public static EOCSPResponse getEOCSPResponse(EBasicOCSPResponse aBasic) {
        return new EOCSPResponse(new OCSPResponse(OCSPResponseStatus.successful(),
                new ResponseBytes(oid_pkix_ocsp_basic, new Asn1OctetString(aBasic.getEncoded()))));
    }

    /** 0: successful. */
    public int getResponseStatus() {
        return mObject.responseStatus.value;
    }

    /** Temel yanit; yanit baytlari yoksa null, bozuksa IllegalArgumentException. */
    public EBasicOCSPResponse getBasicOCSPResponse() {
        try {
            return mObject.responseBytes == null ? null : new EBasicOCSPResponse(mObject.responseBytes.response.value);
        } catch (ESYAException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Ilk tekil yanit. */
    public ESingleResponse getSingleResponse() {
        return getBasicOCSPResponse().getTbsResponseData().getSingleResponse(0);
    }
}
