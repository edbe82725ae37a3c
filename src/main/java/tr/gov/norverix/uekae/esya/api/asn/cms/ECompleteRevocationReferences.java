package tr.gov.norverix.uekae.esya.api.asn.cms;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.CompleteRevocationRefs;

public class ECompleteRevocationReferences extends BaseASNWrapper<CompleteRevocationRefs> {

    public ECompleteRevocationReferences(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new CompleteRevocationRefs());
    }
}
