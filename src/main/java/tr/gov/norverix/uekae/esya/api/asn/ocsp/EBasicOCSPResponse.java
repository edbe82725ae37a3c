package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.ocsp.BasicOCSPResponse;

public class EBasicOCSPResponse extends BaseASNWrapper<BasicOCSPResponse> {

    public EBasicOCSPResponse(BasicOCSPResponse aObject) {
        super(aObject);
    }

    public EBasicOCSPResponse(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new BasicOCSPResponse());
    }

    public Calendar getProducedAt() {
        return mObject.tbsResponseData.producedAt.getTime();
    }

    public EResponseData getTbsResponseData() {
        return new EResponseData(mObject.tbsResponseData);
    }
}
