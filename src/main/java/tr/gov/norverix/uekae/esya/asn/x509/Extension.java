package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class Extension extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public Asn1ObjectIdentifier extnID;
    public Asn1Boolean critical;
    public Asn1OctetString extnValue;

    public Extension() {
        init();
    }

    public Extension(int[] extnID_, boolean critical_, byte[] extnValue_) {
        extnID = new Asn1ObjectIdentifier(extnID_);
        critical = new Asn1Boolean(critical_);
        extnValue = new Asn1OctetString(extnValue_);
    }

    public void init() {
        extnID = null;
        critical = new Asn1Boolean(false);
        extnValue = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Extension)) return false;
        Extension val = (Extension) obj;
        if (extnID == null) { if (val.extnID != null) return false; }
        else if (!extnID.equals(val.extnID)) return false;
        if (critical == null) { if (val.critical != null) return false; }
        else if (!critical.equals(val.critical)) return false;
        if (extnValue == null) { if (val.extnValue != null) return false; }
        else if (!extnValue.equals(val.extnValue)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (extnID != null) result = 31 * result + extnID.hashCode();
        if (critical != null) result = 31 * result + critical.hashCode();
        if (extnValue != null) result = 31 * result + extnValue.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
            extnID = new Asn1ObjectIdentifier();
            extnID.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 1, elemLen, false)) {
            critical = new Asn1Boolean();
            critical.decode(buffer, true, elemLen.value);
        }
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
            extnValue = new Asn1OctetString();
            extnValue.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (extnValue == null) throw new Asn1MissingRequiredException("extnValue");
        len += extnValue.encode(buffer, true);
        if (critical != null && critical.value) {
            len += critical.encode(buffer, true);
        }
        if (extnID == null) throw new Asn1MissingRequiredException("extnID");
        len += extnID.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (extnID != null) extnID.print(_out, "extnID", _level + 1);
        if (critical != null) critical.print(_out, "critical", _level + 1);
        if (extnValue != null) extnValue.print(_out, "extnValue", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
