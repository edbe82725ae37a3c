package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class GeneralSubtree extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public GeneralName base;

    public Asn1Integer minimum;

    public Asn1Integer maximum;

    public GeneralSubtree() {
        init();
    }

    public GeneralSubtree(GeneralName b, Asn1Integer m, Asn1Integer M) {
        base = b;
        minimum = m;
        maximum = M;
    }

    public GeneralSubtree(GeneralName b) {
        base = b;
        minimum = new Asn1Integer(0L);
    }

    public GeneralSubtree(GeneralName b, long m, long M) {
        base = b;
        minimum = new Asn1Integer(m);
        maximum = new Asn1Integer(M);
    }

    public void init() {
        base = null;
        minimum = new Asn1Integer(0L);
        maximum = null;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof GeneralSubtree) == false)
            return false;
        
        GeneralSubtree lhs = (GeneralSubtree) obj;
        if (base == null) {
            if (lhs.base != null)
                return false;
        } else if (!base.equals(lhs.base))
            return false;
        if (minimum == null) {
            if (lhs.minimum != null)
                return false;
        } else if (!minimum.equals(lhs.minimum))
            return false;
        if (maximum == null) {
            if (lhs.maximum != null)
                return false;
        } else if (!maximum.equals(lhs.maximum))
            return false;
        return true;
    }

    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        if (base != null)
            result = PRIME * result + base.hashCode();
        if (minimum != null)
            result = PRIME * result + minimum.hashCode();
        if (maximum != null)
            result = PRIME * result + maximum.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implictLen)
            throws Asn1Exception, IOException {
        int vlen;
        
        if (explicit) {
            vlen = matchTag(buffer, Asn1Tag.SEQUENCE);
        } else
            vlen = implictLen;
        
        int valueLen = vlen;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer,
                valueLen);
        IntHolder lenHolder = new IntHolder();
        if (context.expired())
            throw new Asn1MissingRequiredException(buffer, strings[7]);

        Asn1Tag tag = buffer.peekTag();
        if ((tag.equals((short) 128, (short) 32, 0))
                || (tag.equals((short) 128, (short) 0, 1))
                || (tag.equals((short) 128, (short) 0, 2))
                || (tag.equals((short) 128, (short) 32, 3))
                || (tag.equals((short) 128, (short) 32, 4))
                || (tag.equals((short) 128, (short) 32, 5))
                || (tag.equals((short) 128, (short) 0, 6))
                || (tag.equals((short) 128, (short) 0, 7))
                || (tag.equals((short) 128, (short) 0, 8)))
            {
            base = new GeneralName();
            base.decode(buffer, true, lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(buffer, strings[6]);
        }
        if (context.matchElemTag((short) 128, (short) 0, 0, lenHolder, true)) {
            minimum = new Asn1Integer();
            minimum.decode(buffer, false, lenHolder.value);
            if (minimum.value < 0L) {
                throw new Asn1ConsVioException(strings[4], minimum.value);
            } 
        }
        if (context.matchElemTag((short) 128, (short) 0, 1, lenHolder, true)) {
            maximum = new Asn1Integer();
            maximum.decode(buffer, false, lenHolder.value);
            if (maximum.value < 0L) {
                throw new Asn1ConsVioException(strings[5], maximum.value);
            } 
        }
        if (!context.expired()) {
            Asn1Tag tag_1_ = buffer.peekTag();
            if ((tag_1_.equals((short) 128, (short) 0, 0))
                    || (tag_1_.equals((short) 128, (short) 0, 1)))
                throw new Asn1SeqOrderException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int size_0_ = 0;
        if (maximum != null) {
            if (maximum.value < 0L) {
                throw new Asn1ConsVioException(strings[9], maximum.value);
            }
            int size_1_ = maximum.encode(buffer, false);
            size_0_ += size_1_;
            size_1_ = buffer.encodeTagAndLength((short) 128,
                    (short) 0, 1, size_1_);
            size_0_ += size_1_;
        }
        if (minimum != null && minimum.equals(0L) == false) {
            if (minimum.value < 0L) {
                throw new Asn1ConsVioException(strings[8], minimum.value);
            }
            int size_2_ = minimum.encode(buffer, false);
            size_0_ += size_2_;
            size_2_ = buffer.encodeTagAndLength((short) 128, (short) 0,
                    0, size_2_);
            size_0_ += size_2_;
        }
        if (base != null) {
            int size_3_ = base.encode(buffer, true);
            size_0_ += size_3_;
        } else
            throw new Asn1MissingRequiredException(strings[10]);
        if (explicit)
            size_0_ += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
                    size_0_);
        return size_0_;
    }

    public void print(PrintStream _outputStream, String _name, int _level) {
        indent(_outputStream, _level);
        _outputStream.println(_name + strings[1]);
        if (base != null) {
            base.print(_outputStream, strings[0], _level + 1);
        }
        if (minimum != null) {
            minimum.print(_outputStream, strings[2], _level + 1);
        }
        if (maximum != null) {
            maximum.print(_outputStream, strings[3], _level + 1);
        }
        indent(_outputStream, _level);
        _outputStream.println("");
    }

	private final static String[] strings;
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
        String[] strs = new String[11];
        for (int i = 0; i < encoded.length; i++) {
            strs[i] = decodeString(encoded[i]);
        }
        strings = strs;
        setKey(CipherKeys.KEY);
    }

    // Each character is XORed with a five-value key chosen by its position.
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 114;
                break;
            case 1:
                key = 93;
                break;
            case 2:
                key = 97;
                break;
            case 3:
                key = 100;
                break;
            default:
                key = 16;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
