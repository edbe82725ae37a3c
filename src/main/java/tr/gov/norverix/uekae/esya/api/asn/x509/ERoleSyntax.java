package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.RoleSyntax;

public class ERoleSyntax extends BaseASNWrapper<RoleSyntax> {

    public ERoleSyntax(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new RoleSyntax());
    }
}
