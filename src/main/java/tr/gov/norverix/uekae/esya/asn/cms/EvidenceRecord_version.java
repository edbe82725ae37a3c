/*
 * Represents the evidence record's version as an ASN.1 INTEGER, inheriting encoding and decoding
 * from Asn1Integer and changing only print; the constant v1 names the value 1.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class EvidenceRecord_version extends Asn1Integer {

    private static final long serialVersionUID = 55L;
    public static final int v1 = 1;

    public EvidenceRecord_version() {
    }

    public EvidenceRecord_version(long value_) {
        super(value_);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // Prints a single line made of the variable name, a fixed label built in the static
        // initializer, and the integer's text form.
        _out.println(_varName + valueLabel + this.toString());
    }

    private static final String valueLabel;

    // The literal is masked by XOR with a repeating five-value key
    static {
        char[] chars = "".toCharArray();
        int[] mask = new int[]{14, 77, 27, 47, 11};
        for (int pos = 0; pos < chars.length; pos++) {
            chars[pos] = (char) (chars[pos] ^ mask[pos % 5]);
        }
        valueLabel = new String(chars).intern();
        setKey(RuntimeKey.key);
    }
}
