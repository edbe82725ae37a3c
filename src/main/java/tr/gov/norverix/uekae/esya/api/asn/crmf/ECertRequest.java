package tr.gov.norverix.uekae.esya.api.asn.crmf;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.crmf.CertRequest;

public class ECertRequest extends BaseASNWrapper<CertRequest> {

    public ECertRequest(CertRequest aObject) {
        super(aObject);
    }
}
