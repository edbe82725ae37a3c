package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class CRLListID extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public _SeqOfCrlValidatedID crls;

    public CRLListID() {
        init();
    }

    public void init() {
        crls = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CRLListID)) return false;
        CRLListID val = (CRLListID) obj;
        if (crls == null) { if (val.crls != null) return false; }
        else if (!crls.equals(val.crls)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (crls != null) result = 31 * result + crls.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            crls = new _SeqOfCrlValidatedID();
            crls.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (crls == null) throw new Asn1MissingRequiredException("crls");
        len += crls.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (crls != null) crls.print(_out, "crls", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
