package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Integer;

public class CMSVersion extends Asn1Integer {

    private static final long serialVersionUID = 55L;
    public static final int v0 = 0;
    public static final int v1 = 1;
    public static final int v2 = 2;
    public static final int v3 = 3;
    public static final int v4 = 4;
    public static final int v5 = 5;
    public static int AuthKeys, branchFlag, checkCount, controlFlag, errorFlag, flag, flowFlag, guard, guardState;

    public CMSVersion() {
    }

    public CMSVersion(long value_) {
        super(value_);
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
