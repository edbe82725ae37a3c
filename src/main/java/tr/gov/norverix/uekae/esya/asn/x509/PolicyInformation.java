package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class PolicyInformation extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public Asn1ObjectIdentifier policyIdentifier;
    public PolicyInformation_policyQualifiers policyQualifiers;

    public PolicyInformation() {
        init();
    }

    public void init() {
        policyIdentifier = null;
        policyQualifiers = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PolicyInformation)) return false;
        PolicyInformation val = (PolicyInformation) obj;
        if (policyIdentifier == null) { if (val.policyIdentifier != null) return false; }
        else if (!policyIdentifier.equals(val.policyIdentifier)) return false;
        if (policyQualifiers == null) { if (val.policyQualifiers != null) return false; }
        else if (!policyQualifiers.equals(val.policyQualifiers)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (policyIdentifier != null) result = 31 * result + policyIdentifier.hashCode();
        if (policyQualifiers != null) result = 31 * result + policyQualifiers.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
            policyIdentifier = new Asn1ObjectIdentifier();
            policyIdentifier.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            policyQualifiers = new PolicyInformation_policyQualifiers();
            policyQualifiers.decode(buffer, true, elemLen.value);
        }
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (policyQualifiers != null) {
            len += policyQualifiers.encode(buffer, true);
        }
        if (policyIdentifier == null) throw new Asn1MissingRequiredException("policyIdentifier");
        len += policyIdentifier.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (policyIdentifier != null) policyIdentifier.print(_out, "policyIdentifier", _level + 1);
        if (policyQualifiers != null) policyQualifiers.print(_out, "policyQualifiers", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
