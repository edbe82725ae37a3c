package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class TBSCertList_revokedCertificates_element extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public Asn1BigInteger userCertificate;
    public Time revocationDate;
    public Extensions crlEntryExtensions;

    public TBSCertList_revokedCertificates_element() {
        init();
    }

    public void init() {
        userCertificate = null;
        revocationDate = null;
        crlEntryExtensions = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TBSCertList_revokedCertificates_element)) return false;
        TBSCertList_revokedCertificates_element val = (TBSCertList_revokedCertificates_element) obj;
        if (userCertificate == null) { if (val.userCertificate != null) return false; }
        else if (!userCertificate.equals(val.userCertificate)) return false;
        if (revocationDate == null) { if (val.revocationDate != null) return false; }
        else if (!revocationDate.equals(val.revocationDate)) return false;
        if (crlEntryExtensions == null) { if (val.crlEntryExtensions != null) return false; }
        else if (!crlEntryExtensions.equals(val.crlEntryExtensions)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (userCertificate != null) result = 31 * result + userCertificate.hashCode();
        if (revocationDate != null) result = 31 * result + revocationDate.hashCode();
        if (crlEntryExtensions != null) result = 31 * result + crlEntryExtensions.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
            userCertificate = new Asn1BigInteger();
            userCertificate.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (!context.expired()) {
            Asn1Tag tag = buffer.peekTag();
            if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 23) || tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 24)) {
                revocationDate = new Time();
                revocationDate.decode(buffer, true, elemLen.value);
            }
            else throw new Asn1MissingRequiredException(buffer);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            crlEntryExtensions = new Extensions();
            crlEntryExtensions.decode(buffer, true, elemLen.value);
        }
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (crlEntryExtensions != null) {
            len += crlEntryExtensions.encode(buffer, true);
        }
        if (revocationDate == null) throw new Asn1MissingRequiredException("revocationDate");
        len += revocationDate.encode(buffer, true);
        if (userCertificate == null) throw new Asn1MissingRequiredException("userCertificate");
        len += userCertificate.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (userCertificate != null) userCertificate.print(_out, "userCertificate", _level + 1);
        if (revocationDate != null) revocationDate.print(_out, "revocationDate", _level + 1);
        if (crlEntryExtensions != null) crlEntryExtensions.print(_out, "crlEntryExtensions", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
