package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

/**
 * A sequence of one to four teletex domain-defined attributes.
 */

public class TeletexDomainDefinedAttributes extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public TeletexDomainDefinedAttribute elements[];

    public TeletexDomainDefinedAttributes() {
        this.elements = null;
    }

    public TeletexDomainDefinedAttributes(int init_size) {
        this.elements = new TeletexDomainDefinedAttribute[init_size];
    }

    public TeletexDomainDefinedAttributes(TeletexDomainDefinedAttribute elements[]) {
        this.elements = elements;
    }

    @Override
    public int getLength() {
        return elements.length;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;

        if (this == obj) {
            ret = true;
        } else if (!(obj instanceof TeletexDomainDefinedAttributes)) {
        } else {
            TeletexDomainDefinedAttributes that = (TeletexDomainDefinedAttributes) obj;
            ret = true;
            if ((this.elements == null) && (that.elements == null)) {
                ret = true;
            } else if (this.elements == null) {
                ret = false;
            } else if (that.elements == null) {
                ret = false;
            } else if (this.elements.length != that.elements.length) {
                ret = false;
            } else {
                for (int i = 0; i < this.elements.length; i++) {
                    if ((this.elements[i] == null) || (that.elements[i] == null)) {
                        if ((that.elements[i] == null) && (this.elements[i] != null)) {
                            ret = false;
                            break;
                        } else if ((this.elements[i] == null) && (that.elements[i] != null)) {
                            ret = false;
                            break;
                        }
                    } else if ((this.elements[i] != null) || (that.elements[i] != null)) {
                        if (!this.elements[i].equals(that.elements[i])) {
                            ret = false;
                            break;
                        }
                    }
                }
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        int result = 0x1;

        if (this.elements != null) {
            for (int i = 0; i < elements.length; i++) {
                if (this.elements[i] != null) {
                    result = 31 * result + this.elements[i].hashCode();
                }
            }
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

        LinkedList elemlist_ = new LinkedList();
        TeletexDomainDefinedAttribute elemstmp_;

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);

        while (!context.expired()) {
            elemstmp_ = new TeletexDomainDefinedAttribute();
            elemstmp_.decode(buf, true, 0);
            elemlist_.add(elemstmp_);
        }

        this.elements = new TeletexDomainDefinedAttribute[elemlist_.size()];
        elemlist_.toArray(this.elements);

        if ((elements.length < 1) || (elements.length > 4))
            throw new Asn1ConsVioException(messages[0], elements.length);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int totalLen = 0;

        if ((elements.length < 1) || (elements.length > 4))
            throw new Asn1ConsVioException(messages[1], elements.length);

        for (int i = (elements.length - 1); i >= 0; i--) {
            totalLen += elements[i].encode(buf, true);
        }

        if (explicit) {
            totalLen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
        }
        return totalLen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        if (this.elements != null) {
            for (int i = 0; i < elements.length; i++) {
                String s = _varName + "" + i + "";
                elements[i].print(_out, s, _level);
            }
        }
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
                    key = 97;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {

        String[] temp = new String[2];


        temp[0] = unmask("");
        temp[1] = unmask("");

        messages = temp;
        setKey(KeyConstants.AsnKeyStore);
    }
}
