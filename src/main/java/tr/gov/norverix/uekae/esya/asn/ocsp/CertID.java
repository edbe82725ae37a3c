package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.io.PrintStream;

public class CertID extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public AlgorithmIdentifier hashAlgorithm;
    public Asn1OctetString issuerNameHash;
    public Asn1OctetString issuerKeyHash;
    public Asn1BigInteger serialNumber;

    public CertID() {
        init();
    }

    public void init() {
        hashAlgorithm = null;
        issuerNameHash = null;
        issuerKeyHash = null;
        serialNumber = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CertID)) return false;
        CertID val = (CertID) obj;
        if (hashAlgorithm == null) { if (val.hashAlgorithm != null) return false; }
        else if (!hashAlgorithm.equals(val.hashAlgorithm)) return false;
        if (issuerNameHash == null) { if (val.issuerNameHash != null) return false; }
        else if (!issuerNameHash.equals(val.issuerNameHash)) return false;
        if (issuerKeyHash == null) { if (val.issuerKeyHash != null) return false; }
        else if (!issuerKeyHash.equals(val.issuerKeyHash)) return false;
        if (serialNumber == null) { if (val.serialNumber != null) return false; }
        else if (!serialNumber.equals(val.serialNumber)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (hashAlgorithm != null) result = 31 * result + hashAlgorithm.hashCode();
        if (issuerNameHash != null) result = 31 * result + issuerNameHash.hashCode();
        if (issuerKeyHash != null) result = 31 * result + issuerKeyHash.hashCode();
        if (serialNumber != null) result = 31 * result + serialNumber.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            hashAlgorithm = new AlgorithmIdentifier();
            hashAlgorithm.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
            issuerNameHash = new Asn1OctetString();
            issuerNameHash.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
            issuerKeyHash = new Asn1OctetString();
            issuerKeyHash.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
            serialNumber = new Asn1BigInteger();
            serialNumber.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (serialNumber == null) throw new Asn1MissingRequiredException("serialNumber");
        len += serialNumber.encode(buffer, true);
        if (issuerKeyHash == null) throw new Asn1MissingRequiredException("issuerKeyHash");
        len += issuerKeyHash.encode(buffer, true);
        if (issuerNameHash == null) throw new Asn1MissingRequiredException("issuerNameHash");
        len += issuerNameHash.encode(buffer, true);
        if (hashAlgorithm == null) throw new Asn1MissingRequiredException("hashAlgorithm");
        len += hashAlgorithm.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (hashAlgorithm != null) hashAlgorithm.print(_out, "hashAlgorithm", _level + 1);
        if (issuerNameHash != null) issuerNameHash.print(_out, "issuerNameHash", _level + 1);
        if (issuerKeyHash != null) issuerKeyHash.print(_out, "issuerKeyHash", _level + 1);
        if (serialNumber != null) serialNumber.print(_out, "serialNumber", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
