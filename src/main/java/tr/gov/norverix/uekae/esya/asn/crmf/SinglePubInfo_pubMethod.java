package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

/**
 * An enumeration type.
 */
public class SinglePubInfo_pubMethod extends Asn1Integer {

	private static final long serialVersionUID = 55;
    public static final int dontCare = 0;
    public static final int x500 = 1;
    public static final int web = 2;
    public static final int ldap = 3;

    public SinglePubInfo_pubMethod () {}
    public SinglePubInfo_pubMethod (long value) {super (value); }

    private static final String label;

    static {
        // XOR-masked label
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        label = new String(chars).intern();
        setKey(KeyConstants.AsnKeyStore);
    }

    @Override
    public void print (PrintStream _out, String _varName, int _level) {
      
        indent (_out, _level);
        _out.println (_varName + label + toString());
    }
  

}
