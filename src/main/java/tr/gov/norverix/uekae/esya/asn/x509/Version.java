package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1Type;

public class Version extends com.objsys.asn1j.runtime.Asn1Integer {

    private static final long serialVersionUID = 55;
    public static final int v1 = 0;
    public static final int v2 = 1;
    public static final int v3 = 2;

    public Version() {
    }

    public Version(long value_) {
        super(value_);
    }

    public void print(java.io.PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + prefix + toString());
    }
    private static final String prefix;

    static {
        String current = "";
        char[] charArray = current.toCharArray();
        for (int i2 = 0, len_ = charArray.length; i2 < len_; i2++) {
            switch (i2 % 5) {
                case 0:
                    charArray[i2] ^= 50;
                    break;
                case 1:
                    charArray[i2] ^= 118;
                    break;
                case 2:
                    charArray[i2] ^= 81;
                    break;
                case 3:
                    charArray[i2] ^= 104;
                    break;
                default:
                    charArray[i2] ^= 83;
                    break;
            }
        }
        prefix = new String(charArray).intern();
        Asn1Type.setKey(KeyConstants.AsnKeyStore);
    }
}
