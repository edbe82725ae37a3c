package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class EGeneralNames extends BaseASNWrapper<GeneralNames> {

    public EGeneralNames(GeneralNames aObject) {
        super(aObject);
    }
}
