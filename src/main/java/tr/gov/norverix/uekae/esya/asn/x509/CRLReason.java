package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;

public class CRLReason extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;
    public static final int _UNSPECIFIED = 0;
    public static final int _KEYCOMPROMISE = 1;
    public static final int _CACOMPROMISE = 2;
    public static final int _AFFILIATIONCHANGED = 3;
    public static final int _SUPERSEDED = 4;
    public static final int _CESSATIONOFOPERATION = 5;
    public static final int _CERTIFICATEHOLD = 6;
    public static final int _REMOVEFROMCRL = 8;
    public static final int _PRIVILEGEWITHDRAWN = 9;
    public static final int _AACOMPROMISE = 10;

    protected CRLReason(int value_) {
        super(value_);
    }

    public static CRLReason valueOf(int _value) throws Asn1InvalidEnumException {
        if (_value < _UNSPECIFIED || _value > _AACOMPROMISE || _value == 7)
            throw new Asn1InvalidEnumException(_value);
        return new CRLReason(_value);
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
