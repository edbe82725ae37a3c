package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class AlgorithmIdentifier extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public static boolean abortFlag, branchFlag, breakFlag, controlFlag, controlFlowFlag, exitLoops, fallThrough, flag, flowFlag, strictFlag;
    public Asn1ObjectIdentifier algorithm;
    public Asn1OpenType parameters;

    public AlgorithmIdentifier() {
        init();
    }

    public void init() {
        algorithm = null;
        parameters = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AlgorithmIdentifier)) return false;
        AlgorithmIdentifier val = (AlgorithmIdentifier) obj;
        if (algorithm == null) { if (val.algorithm != null) return false; }
        else if (!algorithm.equals(val.algorithm)) return false;
        if (parameters == null) { if (val.parameters != null) return false; }
        else if (!parameters.equals(val.parameters)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (algorithm != null) result = 31 * result + algorithm.hashCode();
        if (parameters != null) result = 31 * result + parameters.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
            algorithm = new Asn1ObjectIdentifier();
            algorithm.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (!context.expired()) {
            parameters = new Asn1OpenType();
            parameters.decode(buffer, true, 0);
        }
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (parameters != null) {
            len += parameters.encode(buffer, true);
        }
        if (algorithm == null) throw new Asn1MissingRequiredException("algorithm");
        len += algorithm.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (algorithm != null) algorithm.print(_out, "algorithm", _level + 1);
        if (parameters != null) parameters.print(_out, "parameters", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
