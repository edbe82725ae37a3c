package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.x509.EName;
import tr.gov.norverix.uekae.esya.asn.ocsp.ResponderID;

public class EResponderID extends BaseASNWrapper<ResponderID> {

    public EResponderID(ResponderID aObject) {
        super(aObject);
    }

    public EResponderID(EName aName) {
        super(new ResponderID());
        mObject.set_byName(aName.getObject());
    }
}
