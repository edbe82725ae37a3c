package tr.gov.norverix.uekae.esya.api.asn.cms;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class EAttribute extends BaseASNWrapper<Attribute> {

    public EAttribute(Attribute aObject) {
        super(aObject);
    }

    /** aIndex'inci degerin kodlanmis hali. */
    public byte[] getValue(int aIndex) {
        return mObject.values.elements[aIndex].value;
    }
}
