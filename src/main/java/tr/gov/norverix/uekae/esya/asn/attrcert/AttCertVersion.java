/*
 * Wraps an ASN.1 INTEGER used as an attribute certificate version. It inherits all BER encoding
 * and decoding from Asn1Integer and overrides only print, which writes one indented line of the
 * name, a label and the value.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

/**
 * The type AttCertVersion, an INTEGER version number.
 */

public class AttCertVersion extends Asn1Integer {
    private static final long serialVersionUID = 55L;




    public AttCertVersion() {
    }

    public AttCertVersion(long value_) {
        super(value_);
    }



    /**
     * Named number for version v2, which is carried as the integer 1.
     */
    public static final int v2 = 1;


    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        
            indent(_out, _level);_out.println( _varName + label + toString());
        
    }
    static private final String label;
    static {
        // the label is XOR-encoded with this key, cycled over its characters
        final int[] key = {47, 116, 4, 50, 31};
        char[] __dchars = "".toCharArray();
        for (int i=0; i != __dchars.length; i++) {__dchars[i] = (char)(__dchars[i] ^ key[i % 5]);}
        label = new String(__dchars).intern();
        setKey(CipherKeys.AsnKeyStore);
    }
}
