package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

/**
 * An enumeration type.
 */
public class SubsequentMessage extends Asn1Integer {

	private static final long serialVersionUID = 55;
    public static final int encrCert = 0;
    public static final int challengeResp = 1;

    public SubsequentMessage () {}
    public SubsequentMessage (long value) {super (value); }

    private static final String label;

    static {
        // XOR-masked label
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 2;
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
