package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class CommonName extends Asn1PrintableString {
    private static final long serialVersionUID = 55L;
    private static final String[] strings;

    static {
        String[] masked = { "", "" };
        String[] unmasked = new String[masked.length];
        for (int i = 0; i < masked.length; i++) {
            unmasked[i] = unmask(masked[i]);
        }
        strings = unmasked;
        setKey(RuntimeKey.VALUE);
    }

    // Message strings are stored XOR-masked with a repeating five-value pattern.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 98;
                    break;
                default:
                    mask = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public CommonName() {
    }

    public CommonName(String value_) {
        super(value_);
    }

    public void decode(Asn1BerDecodeBuffer reader, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        super.decode(reader, explicit, implicitLength);
        if (this.getLength() >= 1 && this.getLength() <= 256) {
        } else {
            throw new Asn1ConsVioException(strings[0], this.getLength());
        }
    }

    public int encode(Asn1BerEncodeBuffer reader, boolean explicit) throws Asn1Exception {
        if (this.getLength() >= 1 && this.getLength() <= 256) {
            return super.encode(reader, explicit);
        } else {
            throw new Asn1ConsVioException(strings[1], this.getLength());
        }
    }
}
