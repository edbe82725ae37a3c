package tr.gov.norverix.uekae.esya.api.asn.cms;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.CompleteCertificateRefs;

public class ECompleteCertificateReferences extends BaseASNWrapper<CompleteCertificateRefs> {

    public ECompleteCertificateReferences(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new CompleteCertificateRefs());
    }
}
