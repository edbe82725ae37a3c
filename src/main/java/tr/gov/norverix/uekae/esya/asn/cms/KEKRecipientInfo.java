package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.io.PrintStream;

public class KEKRecipientInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public CMSVersion version;
    public KEKIdentifier kekid;
    public AlgorithmIdentifier keyEncryptionAlgorithm;
    public Asn1OctetString encryptedKey;

    public KEKRecipientInfo() {
        init();
    }

    public void init() {
        version = null;
        kekid = null;
        keyEncryptionAlgorithm = null;
        encryptedKey = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KEKRecipientInfo)) return false;
        KEKRecipientInfo val = (KEKRecipientInfo) obj;
        if (version == null) { if (val.version != null) return false; }
        else if (!version.equals(val.version)) return false;
        if (kekid == null) { if (val.kekid != null) return false; }
        else if (!kekid.equals(val.kekid)) return false;
        if (keyEncryptionAlgorithm == null) { if (val.keyEncryptionAlgorithm != null) return false; }
        else if (!keyEncryptionAlgorithm.equals(val.keyEncryptionAlgorithm)) return false;
        if (encryptedKey == null) { if (val.encryptedKey != null) return false; }
        else if (!encryptedKey.equals(val.encryptedKey)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (version != null) result = 31 * result + version.hashCode();
        if (kekid != null) result = 31 * result + kekid.hashCode();
        if (keyEncryptionAlgorithm != null) result = 31 * result + keyEncryptionAlgorithm.hashCode();
        if (encryptedKey != null) result = 31 * result + encryptedKey.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
            version = new CMSVersion();
            version.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            kekid = new KEKIdentifier();
            kekid.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            keyEncryptionAlgorithm = new AlgorithmIdentifier();
            keyEncryptionAlgorithm.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
            encryptedKey = new Asn1OctetString();
            encryptedKey.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (encryptedKey == null) throw new Asn1MissingRequiredException("encryptedKey");
        len += encryptedKey.encode(buffer, true);
        if (keyEncryptionAlgorithm == null) throw new Asn1MissingRequiredException("keyEncryptionAlgorithm");
        len += keyEncryptionAlgorithm.encode(buffer, true);
        if (kekid == null) throw new Asn1MissingRequiredException("kekid");
        len += kekid.encode(buffer, true);
        if (version == null) throw new Asn1MissingRequiredException("version");
        len += version.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (version != null) version.print(_out, "version", _level + 1);
        if (kekid != null) kekid.print(_out, "kekid", _level + 1);
        if (keyEncryptionAlgorithm != null) keyEncryptionAlgorithm.print(_out, "keyEncryptionAlgorithm", _level + 1);
        if (encryptedKey != null) encryptedKey.print(_out, "encryptedKey", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
