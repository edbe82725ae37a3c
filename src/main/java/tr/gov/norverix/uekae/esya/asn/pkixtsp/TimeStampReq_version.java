package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

/**
 * This type represents request version.
 */
public class TimeStampReq_version extends Asn1Integer {
    private static final long serialVersionUID = 55L;

    public static final int v1 = 1;

    private static final String label;

    static {
        char[] ca = "".toCharArray();
        for (int i = 0; i < ca.length; i++) {
            switch (i % 5) {
                case 0:
                    ca[i] ^= 51;
                    break;
                case 1:
                    ca[i] ^= 117;
                    break;
                case 2:
                    ca[i] ^= 76;
                    break;
                case 3:
                    ca[i] ^= 89;
                    break;
                default:
                    ca[i] ^= 53;
                    break;
            }
        }
        label = new String(ca).intern();
        setKey(KeyConstants.KEY);
    }

    /**
     * Default constructor
     */
    public TimeStampReq_version() {
    }

    /**
     * Constructor taking a long value.
     */
    public TimeStampReq_version(final long value) {
        super(value);
    }

    @Override
    public void print(final PrintStream _out, final String _varName,
            final int _indent) {
        indent(_out, _indent);
        _out.println(_varName + label + toString());
    }

}
