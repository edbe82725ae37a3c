/*
 * Restricts a PrintableString to exactly two characters, checking the length right after decoding
 * and before encoding while the base class does the BER work. Its static block fills the two-entry
 * errorMessages table that these two checks use.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class X520countryName extends Asn1PrintableString {

	private static final long serialVersionUID = 55L;

    private static final String[] errorMessages= new String[2];

    static {
        // Stored literals are XOR-decoded with a rotating five-value key
        String[] encoded = {"", ""};
        int[] key = {52, 73, 75, 118, 69};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
            }
            errorMessages[index] = new String(chars).intern();
        }
        setKey(KeyConstants.AsnKeyStore);
    }

	/**
	 * Constructs an empty X520countryName
	 */
	public X520countryName() {
	    super();
	}
	/**
	 * Constructs a poplulated X520countryName
	 */
	public X520countryName(String value_) {
	    // The value is not checked here; a string of the wrong length is accepted until encode
	    // runs.
	    super(value_);
	}

	/**
	 * Decodes the contents of this string
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit,
		int implLen) throws Asn1Exception, IOException {
		try {
			super.decode(buffer, explicit, implLen);
			// A decoded value of any other length, such as three characters, throws after the base
			// class has already consumed its bytes.
			if (getLength() != 2)
				throw new Asn1ConsVioException(errorMessages[0], getLength());
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
	}

	/**
	 * Encodes the contents of this string
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception {
		try {
			// Checked before super.encode, so a value of length 1 or 3 throws without writing
			// anything to the buffer.
			if (getLength() != 2)
				throw new Asn1ConsVioException(errorMessages[1], getLength());
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		return super.encode(buffer, explicit);
	}
}
