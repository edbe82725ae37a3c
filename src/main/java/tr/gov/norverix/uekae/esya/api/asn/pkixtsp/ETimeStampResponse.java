package tr.gov.norverix.uekae.esya.api.asn.pkixtsp;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TimeStampResp;

public class ETimeStampResponse extends BaseASNWrapper<TimeStampResp> {

    public ETimeStampResponse(TimeStampResp aObject) {
        super(aObject);
    }

    public ETimeStampResponse(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new TimeStampResp());
    }

    /** Zaman damgasi (ContentInfo); reddedilen istekte null. */
    public EContentInfo getContentInfo() {
        return mObject.timeStampToken == null ? null : new EContentInfo(mObject.timeStampToken);
    }
}
