package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class SubjectPublicKeyInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public AlgorithmIdentifier algorithm;
    public Asn1BitString subjectPublicKey;

    public SubjectPublicKeyInfo() {
        init();
    }

    public void init() {
        algorithm = null;
        subjectPublicKey = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SubjectPublicKeyInfo)) return false;
        SubjectPublicKeyInfo val = (SubjectPublicKeyInfo) obj;
        if (algorithm == null) { if (val.algorithm != null) return false; }
        else if (!algorithm.equals(val.algorithm)) return false;
        if (subjectPublicKey == null) { if (val.subjectPublicKey != null) return false; }
        else if (!subjectPublicKey.equals(val.subjectPublicKey)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (algorithm != null) result = 31 * result + algorithm.hashCode();
        if (subjectPublicKey != null) result = 31 * result + subjectPublicKey.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            algorithm = new AlgorithmIdentifier();
            algorithm.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 3, elemLen, false)) {
            subjectPublicKey = new Asn1BitString();
            subjectPublicKey.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (subjectPublicKey == null) throw new Asn1MissingRequiredException("subjectPublicKey");
        len += subjectPublicKey.encode(buffer, true);
        if (algorithm == null) throw new Asn1MissingRequiredException("algorithm");
        len += algorithm.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (algorithm != null) algorithm.print(_out, "algorithm", _level + 1);
        if (subjectPublicKey != null) subjectPublicKey.print(_out, "subjectPublicKey", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
