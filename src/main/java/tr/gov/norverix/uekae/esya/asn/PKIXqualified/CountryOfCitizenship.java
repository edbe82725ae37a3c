package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class CountryOfCitizenship extends Asn1PrintableString {

    private static final long serialVersionUID = 55L;

    public CountryOfCitizenship() {
    }

    public CountryOfCitizenship(String value_) {
        super(value_);
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _expectedDataLen) throws Asn1Exception, IOException {

        try {
            super.decode(_b, _explicit, _expectedDataLen);

            if (getLength() != 2) {
                throw new Asn1ConsVioException(errorMessages[1], getLength());
            }
        } catch (Asn1Exception e) {
            throw e;
        }

    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {

        try {
            if (getLength() != 2) {
                throw new Asn1ConsVioException(errorMessages[0], getLength());
            }
        } catch (Asn1Exception e) {
            throw e;
        }
        int _totalLen = super.encode(_b, _explicit);

        return _totalLen;
    }
    private static final String[] errorMessages;

    static {
        String[] strings = new String[2];
        String[] encoded = {"", ""};
        for (int pos = 0; pos < strings.length; pos++) {
            char[] chars = encoded[pos].toCharArray();
            int cnt = 0;
            // each character is XORed with a repeating five-value key
            if (chars.length > 0) do {
                int key;
                switch (cnt % 5) {
                    case 0: key = 61; break;
                    case 1: key = 109; break;
                    case 2: key = 38; break;
                    case 3: key = 82; break;
                    default: key = 43;
                }
                chars[cnt] = (char) (chars[cnt] ^ key);
                ++cnt;
            } while (cnt < chars.length);
            strings[pos] = new String(chars).intern();
        }
        errorMessages = strings;
        setKey(KeyConstants.AsnKeyStore);
    }
}
