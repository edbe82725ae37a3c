package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class EDIPartyName extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public DirectoryString nameAssigner;
    public DirectoryString partyName;

    public EDIPartyName() {
        init();
    }

    public void init() {
        nameAssigner = null;
        partyName = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EDIPartyName)) return false;
        EDIPartyName val = (EDIPartyName) obj;
        if (nameAssigner == null) { if (val.nameAssigner != null) return false; }
        else if (!nameAssigner.equals(val.nameAssigner)) return false;
        if (partyName == null) { if (val.partyName != null) return false; }
        else if (!partyName.equals(val.partyName)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (nameAssigner != null) result = 31 * result + nameAssigner.hashCode();
        if (partyName != null) result = 31 * result + partyName.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
            int offset = buffer.getByteCount();
            nameAssigner = new DirectoryString();
            nameAssigner.decode(buffer, true, elemLen.value);
            if (elemLen.value != -9999 && buffer.getByteCount() - offset != elemLen.value) throw new Asn1InvalidLengthException();
            if (elemLen.value == -9999) matchTag(buffer, Asn1Tag.EOC);
        }
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
            int offset = buffer.getByteCount();
            partyName = new DirectoryString();
            partyName.decode(buffer, true, elemLen.value);
            if (elemLen.value != -9999 && buffer.getByteCount() - offset != elemLen.value) throw new Asn1InvalidLengthException();
            if (elemLen.value == -9999) matchTag(buffer, Asn1Tag.EOC);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (partyName == null) throw new Asn1MissingRequiredException("partyName");
        int partyNameLen = partyName.encode(buffer, true);
        len += partyNameLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, partyNameLen);
        if (nameAssigner != null) {
            int nameAssignerLen = nameAssigner.encode(buffer, true);
            len += nameAssignerLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, nameAssignerLen);
        }
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (nameAssigner != null) nameAssigner.print(_out, "nameAssigner", _level + 1);
        if (partyName != null) partyName.print(_out, "partyName", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
