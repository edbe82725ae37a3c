package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class OtherRevVals_otherRevVals extends Asn1OpenType {

    private static final long serialVersionUID = 55L;

    public OtherRevVals_otherRevVals() {
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
