/*
 * Represents an ASN.1 INTEGER whose BER decode and encode are passed straight to the Asn1Integer
 * base. The only addition is a print form that writes the variable name, a separator string
 * prepared once when the class loads, and the value on one indented line.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.IOException;
import java.io.PrintStream;

public class Trinomial extends Asn1Integer {
    private static final long serialVersionUID = 55L;
    
    public Trinomial () {
        super();
    }
    public Trinomial (long value_) {
        super(value_);
    }
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        super.decode(decodeBuffer, explicit, implicitLength);
    }
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        return super.encode(encodeBuffer, explicit);
    }
    private static final String separator;
    static {
        separator = unscramble("");
        setKey(AlgorithmsRuntimeKey.KEY);
    }
    // the separator is stored XOR-scrambled with a five-value key
    private static String unscramble(String s) {
        // Each character is XORed with a value chosen by its index modulo 5, so index 0 uses 37
        // and index 6 uses 23. Running the routine twice returns the input.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 37;
                    break;
                case 1:
                    k = 23;
                    break;
                case 2:
                    k = 98;
                    break;
                case 3:
                    k = 72;
                    break;
                default:
                    k = 117;
                    break;
            }
            cs[i] = (char) (cs[i] ^ k);
        }
        return new String(cs).intern();
    }
    /**
     * Writes the indent for _level first, then the whole entry on one line. The separator is
     * resolved in the static block, so it is ready before any instance prints.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + separator + toString());
    }
}
