package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class OtherRevRefs_otherRevRefs extends Asn1OpenType {

    private static final long serialVersionUID = 55L;

    public OtherRevRefs_otherRevRefs() {
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
