package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class KEKIdentifier extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public Asn1OctetString keyIdentifier;
    public Asn1GeneralizedTime date;
    public OtherKeyAttribute other;

    public KEKIdentifier() {
        init();
    }

    public void init() {
        keyIdentifier = null;
        date = null;
        other = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KEKIdentifier)) return false;
        KEKIdentifier val = (KEKIdentifier) obj;
        if (keyIdentifier == null) { if (val.keyIdentifier != null) return false; }
        else if (!keyIdentifier.equals(val.keyIdentifier)) return false;
        if (date == null) { if (val.date != null) return false; }
        else if (!date.equals(val.date)) return false;
        if (other == null) { if (val.other != null) return false; }
        else if (!other.equals(val.other)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (keyIdentifier != null) result = 31 * result + keyIdentifier.hashCode();
        if (date != null) result = 31 * result + date.hashCode();
        if (other != null) result = 31 * result + other.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
            keyIdentifier = new Asn1OctetString();
            keyIdentifier.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 24, elemLen, false)) {
            date = new Asn1GeneralizedTime();
            date.decode(buffer, true, elemLen.value);
        }
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            other = new OtherKeyAttribute();
            other.decode(buffer, true, elemLen.value);
        }
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (other != null) {
            len += other.encode(buffer, true);
        }
        if (date != null) {
            len += date.encode(buffer, true);
        }
        if (keyIdentifier == null) throw new Asn1MissingRequiredException("keyIdentifier");
        len += keyIdentifier.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (keyIdentifier != null) keyIdentifier.print(_out, "keyIdentifier", _level + 1);
        if (date != null) date.print(_out, "date", _level + 1);
        if (other != null) other.print(_out, "other", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
