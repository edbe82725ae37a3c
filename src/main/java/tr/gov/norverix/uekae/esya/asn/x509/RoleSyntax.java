package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class RoleSyntax extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public GeneralNames roleAuthority;
    public GeneralName roleName;

    public RoleSyntax() {
        init();
    }

    public void init() {
        roleAuthority = null;
        roleName = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RoleSyntax)) return false;
        RoleSyntax val = (RoleSyntax) obj;
        if (roleAuthority == null) { if (val.roleAuthority != null) return false; }
        else if (!roleAuthority.equals(val.roleAuthority)) return false;
        if (roleName == null) { if (val.roleName != null) return false; }
        else if (!roleName.equals(val.roleName)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (roleAuthority != null) result = 31 * result + roleAuthority.hashCode();
        if (roleName != null) result = 31 * result + roleName.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
            roleAuthority = new GeneralNames();
            roleAuthority.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
            roleName = new GeneralName();
            roleName.decode(buffer, true, elemLen.value);
            if (elemLen.value == -9999) matchTag(buffer, Asn1Tag.EOC);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (roleName == null) throw new Asn1MissingRequiredException("roleName");
        int elen = roleName.encode(buffer, true);
        len += elen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elen);
        if (roleAuthority != null) {
            elen = roleAuthority.encode(buffer, false);
            len += elen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elen);
        }
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (roleAuthority != null) roleAuthority.print(_out, "roleAuthority", _level + 1);
        if (roleName != null) roleName.print(_out, "roleName", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
