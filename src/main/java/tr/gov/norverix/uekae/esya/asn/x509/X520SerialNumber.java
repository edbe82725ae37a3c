package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

/**
 * Class for ASN.1 X520SerialNumber type.
 */

public class X520SerialNumber extends Asn1PrintableString {

    public X520SerialNumber() {
    }

    public X520SerialNumber( String value_ ) {
        super( value_ );
    }

	private static final long serialVersionUID = 55L;

    /**
     * Decode a String type from a BER buffer.
     *
     * @param buffer The buffer to decode the String type from.
     * @param explicit true if this is an explicit type, false if not.
     * @param implicitLength The length of the value.
     */
    @Override
    public void decode( Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength )
        throws Asn1Exception, IOException
    {
        super.decode(buffer, explicit, implicitLength);
        if ( getLength() < 1 || getLength() > 64)
            throw new Asn1ConsVioException(serialStrings[1], getLength());
    }

    /**
     * Encode a String type to a BER buffer.
     *
     * @param buffer The buffer to encode the String type to.
     * @param explicit true if this is an explicit type, false if not.
     */
    @Override
    public int encode( Asn1BerEncodeBuffer buffer, boolean explicit )
        throws Asn1Exception
    {
        if ( getLength() < 1 || getLength() > 64)
            throw new Asn1ConsVioException(serialStrings[0], getLength());
        return super.encode(buffer, explicit);
    }

    private static final String[] serialStrings = {unmask(""), unmask("")};

    static {
    setKey(LicenseKey.KEY);
    }

    // Reverses the XOR masking applied to the stored strings.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 51; break;
                case 1: mask = 46; break;
                case 2: mask = 28; break;
                case 3: mask = 52; break;
                default: mask = 65; break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
