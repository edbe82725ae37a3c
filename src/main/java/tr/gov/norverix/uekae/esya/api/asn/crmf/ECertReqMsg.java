package tr.gov.norverix.uekae.esya.api.asn.crmf;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.crmf.CertReqMsg;

public class ECertReqMsg extends BaseASNWrapper<CertReqMsg> {
    public ECertReqMsg(ECertRequest certRequest) throws ESYAException {
        super(new CertReqMsg(certRequest.getObject()));
    }

    public ECertReqMsg(CertReqMsg aCertReqMsg) throws ESYAException {
        super(aCertReqMsg);
    }

    public ECertReqMsg(byte[] aBytes) throws ESYAException {
        super(aBytes, new CertReqMsg());
    }

    public ECertRequest getCertRequest() {
        return mObject == null || mObject.certReq == null ? null : new ECertRequest(mObject.certReq);
    }

    public EProofOfPossession getProofOfPossession() {
        return new EProofOfPossession(mObject.pop);
    }
}
