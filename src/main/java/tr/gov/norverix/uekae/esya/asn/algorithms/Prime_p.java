package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.IOException;
import java.io.PrintStream;

public class Prime_p extends Asn1Integer {

    private static final String valueSeparator;

    public Prime_p() {
    }

    public Prime_p(long value_) {
        super(value_);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean berdecIndefLen, int explicitTagLen) 
            throws Asn1Exception, IOException {
        super.decode(buffer, berdecIndefLen, explicitTagLen);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean berEncTagAndLen) throws Asn1Exception {
        return super.encode(buffer, berEncTagAndLen);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + valueSeparator + toString());
    }

    private static final long serialVersionUID = 55;
    
    static {
        valueSeparator = decodeString("");
        setKey(KeyConstants.KEY);
    }

    // Reverses the XOR cipher applied to the class's string constants.
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 38;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 90;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
