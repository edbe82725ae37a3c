/*
 * Holds the two CFB parameters, a 16-octet IV and a bit count from 1 to 128, and converts them to
 * and from a BER SEQUENCE. decode reads the OCTET STRING and then the INTEGER, checking each
 * constraint as soon as the value is read. encode checks the same constraints and writes the
 * fields in reverse order, because the buffer grows from the end, then adds the SEQUENCE header.
 * print writes an indented dump, and the static block builds the messageTable strings used as
 * error messages and print labels.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CFBParameters extends Asn1Type {

    // public instance members;
    public Asn1OctetString aes_IV;
    /**
     * Both decode and encode require this value to lie in 1..128, so 8 and 128 pass while 0 or 129
     * raises Asn1ConsVioException.
     */
    public Asn1Integer numberOfBits;

    // public constructor;
    public CFBParameters() {
        // Both fields start null, so encode on a fresh instance throws
        // Asn1MissingRequiredException until both are set.
        init();
    }

    public CFBParameters(Asn1OctetString aes_IV, Asn1Integer numberOfBits) {
        this.aes_IV = aes_IV;
        this.numberOfBits = numberOfBits;
    }

    /**
     * Values are wrapped without checks, so the 16-octet and 1..128 rules apply only later, in
     * encode or decode.
     */
    public CFBParameters(byte[] aes_IV, long numberOfBits) {
        this.aes_IV = new Asn1OctetString(aes_IV);
        this.numberOfBits = new Asn1Integer(numberOfBits);
    }

    public void init() {
        this.aes_IV = null;
        this.numberOfBits = null;
    }

    /**
     * With explicit true, the SEQUENCE tag and its length are read from buf; otherwise implLen
     * gives the content length for a tag the caller has already consumed.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implLen) throws Asn1Exception, IOException {
        Asn1BerDecodeContext aSN1Context;
        int l0 = 0;
        if (explicit) {
            try {
                l0 = matchTag(buf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            l0 = implLen;
        }
        // Fields are cleared first, so no value from an earlier decode is kept.
        init();
        aSN1Context = new Asn1BerDecodeContext(buf, l0);
        IntHolder l = new IntHolder();
        try {
            // Class 0, form 0, number 4 is the universal primitive OCTET STRING tag; if the IV is
            // missing, decode throws before it looks at the count.
            if (aSN1Context.matchElemTag((short) 0, (short) 0, 4, l, false)) {
                this.aes_IV = new Asn1OctetString();
                this.aes_IV.decode(buf, true, l.value);
                // An IV of any length other than 16, such as 12 octets, is rejected as soon as it
                // is read.
                if (this.aes_IV.getLength() != 16) {
                    throw new Asn1ConsVioException(CFBParameters.messageTable[0], this.aes_IV.getLength());
                }
            }
            else {
                throw new Asn1MissingRequiredException(buf, CFBParameters.messageTable[2]);
            }
            if (aSN1Context.matchElemTag((short) 0, (short) 0, 2, l, false)) {
                this.numberOfBits = new Asn1Integer();
                this.numberOfBits.decode(buf, true, l.value);
                if (this.numberOfBits.value < 1L || this.numberOfBits.value > 128L) {
                    throw new Asn1ConsVioException(CFBParameters.messageTable[3], this.numberOfBits.value);
                }
            }
            else {
                throw new Asn1MissingRequiredException(buf, CFBParameters.messageTable[1]);
            }
            // Leftover content is rejected only when its next tag is one of the two field tags;
            // any other trailing element is left unread.
            if (!aSN1Context.expired()) {
                // a known field tag after the last field means the elements are out of order
                Asn1Tag anext = buf.peekTag();
                if (anext.equals((short) 0, (short) 0, 4) || anext.equals((short) 0, (short) 0, 2)) {
                    throw new Asn1SeqOrderException();

                }


            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    /**
     * Returns the number of bytes written; numberOfBits goes in before aes_IV because the buffer
     * fills from the end, so a reader sees the IV first.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer aSN1Buffer, boolean explicit) throws Asn1Exception {
        // abortFlag is read once; when it is set, each field is still encoded and then
        // Asn1MissingRequiredException is raised.
        boolean abort = _algorithmsValues.abortFlag;
        int l = 0;
        try {
            if (this.numberOfBits == null) {
                throw new Asn1MissingRequiredException(CFBParameters.messageTable[4]);
            }
            if (this.numberOfBits.value < 1L || this.numberOfBits.value > 128L) {
                throw new Asn1ConsVioException(CFBParameters.messageTable[7], this.numberOfBits.value);
            }
            l += this.numberOfBits.encode(aSN1Buffer, true);
            if (abort) {
                throw new Asn1MissingRequiredException(CFBParameters.messageTable[4]);
            }
            if (this.aes_IV == null) {
                throw new Asn1MissingRequiredException(CFBParameters.messageTable[5]);
            }
            if (this.aes_IV.getLength() != 16) {
                throw new Asn1ConsVioException(CFBParameters.messageTable[6], this.aes_IV.getLength());
            }
            l += this.aes_IV.encode(aSN1Buffer, true);
            if (abort) {
                throw new Asn1MissingRequiredException(CFBParameters.messageTable[5]);
            }
            // The header wraps l, the combined length of both fields, and its own size is added to
            // the returned total.
            if (explicit) {
                l += aSN1Buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, l);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
        return l;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
    	indent(out, level); out.println(varName + CFBParameters.messageTable[8]);
	    if (this.aes_IV != null) {
		    this.aes_IV.print(out, CFBParameters.messageTable[9], level + 1);
	    }
	    if (this.numberOfBits != null) {
		    this.numberOfBits.print(out, CFBParameters.messageTable[10], level + 1);
	    }
    	indent(out, level); out.println("");
    }
    private static final long serialVersionUID = 55L;

    /**
     * Indexes 0–3 serve decode errors, 4–7 serve encode errors and 8–10 serve print labels.
     */
    private static final String[] messageTable;

    static {
        String[] destination = new String[11];
        String[] data = {"", "", "", "", "", "", "", "", "", "", ""};
        for (int size = 0; size < data.length; size++) {
            char[] chars = data[size].toCharArray();
            int position = 0;
            // each character is XORed with a value chosen by its position
            if (chars.length > 0) do {
                int mask;
                // The masks repeat every five characters, so the sixth character reuses 126.
                switch (position % 5) {
                    case 0:
                        mask = 126;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 69;
                        break;
                    case 3:
                        mask = 95;
                        break;
                    default:
                        mask = 2;
                        break;
                }
                chars[position] = (char) (chars[position] ^ mask);
                position++;
            } while (position < chars.length);
            destination[size] = new String(chars).intern();
        }
        messageTable = destination;
        setKey(AesKeyConstants.KEY);
    }
}
