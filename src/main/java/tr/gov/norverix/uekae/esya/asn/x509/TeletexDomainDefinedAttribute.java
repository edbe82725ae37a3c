package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * A domain-defined attribute: a pair of values. The first value, identified by type, specifies the domain.
 * The second value is the value of that attribute as defined by that domain.
 */

public class TeletexDomainDefinedAttribute extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Identifier of the domain that defined the attribute (1 to 8 characters).
     */
    public Asn1T61String type;
    /**
     * The value of the attribute as defined by the domain (1 to 128 characters).
     */
    public Asn1T61String value;

    public TeletexDomainDefinedAttribute() {
        init();
    }

    public TeletexDomainDefinedAttribute(Asn1T61String type, Asn1T61String value) {
        this.type = type;
        this.value = value;
    }

    public TeletexDomainDefinedAttribute(String type, String value) {
        this.type = new Asn1T61String(type);
        this.value = new Asn1T61String(value);
    }

    public void init() {
        type = null;
        value = null;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;

        if (this == obj) {
            ret = true;
        } else if ((obj instanceof TeletexDomainDefinedAttribute)) {
            TeletexDomainDefinedAttribute that = (TeletexDomainDefinedAttribute) obj;
            if (((this.type == null) ? (that.type == null) : this.type.equals(that.type)) && ((this.value == null) ? (that.value == null) : this.value.equals(that.value))) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        int result = 0x1;

        if (this.type != null) {
            result = 31 * result + this.type.hashCode();
        }

        if (this.value != null) {
            result = 31 * result + this.value.hashCode();
        }

        return result;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int len;

        if (explicit) {
            len = matchTag(buf, Asn1Tag.SEQUENCE);
        } else {
            len = implicitLength;
        }

        init();

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);
        IntHolder lenHolder = new IntHolder();

        if (!context.matchElemTag((short) 0, (short) 0, 0x14, lenHolder, false))
            throw new Asn1MissingRequiredException(buf, messages[0]);

        this.type = new Asn1T61String();
        this.type.decode(buf, true, lenHolder.value);

        if ((type.getLength() < 1) || (type.getLength() > 8))
            throw new Asn1ConsVioException(messages[3], this.type.getLength());

        if (context.matchElemTag((short) 0, (short) 0, 0x14, lenHolder, false)) {
            this.value = new Asn1T61String();
            this.value.decode(buf, true, lenHolder.value);

            if ((value.getLength() < 1) || (value.getLength() > 128))
                throw new Asn1ConsVioException(messages[2], this.value.getLength());

            if (!context.expired()) {
                Asn1Tag tag = buf.peekTag();

                if (tag.equals((short) 0, (short) 0, 0x14)) {
                    throw new Asn1SeqOrderException();
                }
            }
        } else {
            throw new Asn1MissingRequiredException(buf, messages[1]);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int totalLen = 0;

        if (this.value == null) {
            throw new Asn1MissingRequiredException(messages[6]);
        }

        if ((this.value.getLength() < 1) || (this.value.getLength() > 128))
            throw new Asn1ConsVioException(messages[7], this.value.getLength());

        totalLen += this.value.encode(buf, true);

        if (this.type == null) {
            throw new Asn1MissingRequiredException(messages[5]);
        }

        if ((this.type.getLength() < 1) || (this.type.getLength() > 8))
            throw new Asn1ConsVioException(messages[4], this.type.getLength());

        totalLen += this.type.encode(buf, true);

        if (explicit) {
            totalLen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
        }
        return totalLen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + messages[10]);
        if (this.type != null) {
            this.type.print(_out, messages[8], _level + 1);
        }
        if (this.value != null) {
            this.value.print(_out, messages[9], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

    private static final String messages[];

    /**
     * Removes the XOR mask from a stored message string.
     */
    private static String unmask(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {

        String[] temp = new String[11];


        temp[0] = unmask("");
        temp[1] = unmask("");
        temp[2] = unmask("");
        temp[3] = unmask("");
        temp[4] = unmask("");
        temp[5] = unmask("");
        temp[6] = unmask("");
        temp[7] = unmask("");
        temp[8] = unmask("");
        temp[9] = unmask("");
        temp[10] = unmask("");

        messages = temp;

        setKey(KeyConstants.AsnKeyStore);
    }
}
