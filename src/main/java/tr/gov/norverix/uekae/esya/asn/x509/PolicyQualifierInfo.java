package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class PolicyQualifierInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public Asn1ObjectIdentifier policyQualifierId;
    public Asn1OpenType qualifier;

    public PolicyQualifierInfo() {
        init();
    }

    public void init() {
        policyQualifierId = null;
        qualifier = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PolicyQualifierInfo)) return false;
        PolicyQualifierInfo val = (PolicyQualifierInfo) obj;
        if (policyQualifierId == null) { if (val.policyQualifierId != null) return false; }
        else if (!policyQualifierId.equals(val.policyQualifierId)) return false;
        if (qualifier == null) { if (val.qualifier != null) return false; }
        else if (!qualifier.equals(val.qualifier)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (policyQualifierId != null) result = 31 * result + policyQualifierId.hashCode();
        if (qualifier != null) result = 31 * result + qualifier.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
            policyQualifierId = new Asn1ObjectIdentifier();
            policyQualifierId.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (!context.expired()) {
            qualifier = new Asn1OpenType();
            qualifier.decode(buffer, true, 0);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (qualifier == null) throw new Asn1MissingRequiredException("qualifier");
        len += qualifier.encode(buffer, true);
        if (policyQualifierId == null) throw new Asn1MissingRequiredException("policyQualifierId");
        len += policyQualifierId.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (policyQualifierId != null) policyQualifierId.print(_out, "policyQualifierId", _level + 1);
        if (qualifier != null) qualifier.print(_out, "qualifier", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
