package tr.gov.norverix.uekae.esya.api.asn.crmf;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.crmf.ProofOfPossession;

public class EProofOfPossession extends BaseASNWrapper<ProofOfPossession> {

    public EProofOfPossession(ProofOfPossession aObject) {
        super(aObject);
    }
}
