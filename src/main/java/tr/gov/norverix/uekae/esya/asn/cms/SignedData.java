package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class SignedData extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public CMSVersion version;
    public DigestAlgorithmIdentifiers digestAlgorithms;
    public EncapsulatedContentInfo encapContentInfo;
    public CertificateSet certificates;
    public RevocationInfoChoices crls;
    public SignerInfos signerInfos;

    public SignedData() {
        init();
    }

    public void init() {
        version = null;
        digestAlgorithms = null;
        encapContentInfo = null;
        certificates = null;
        crls = null;
        signerInfos = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SignedData)) return false;
        SignedData val = (SignedData) obj;
        if (version == null) { if (val.version != null) return false; }
        else if (!version.equals(val.version)) return false;
        if (digestAlgorithms == null) { if (val.digestAlgorithms != null) return false; }
        else if (!digestAlgorithms.equals(val.digestAlgorithms)) return false;
        if (encapContentInfo == null) { if (val.encapContentInfo != null) return false; }
        else if (!encapContentInfo.equals(val.encapContentInfo)) return false;
        if (certificates == null) { if (val.certificates != null) return false; }
        else if (!certificates.equals(val.certificates)) return false;
        if (crls == null) { if (val.crls != null) return false; }
        else if (!crls.equals(val.crls)) return false;
        if (signerInfos == null) { if (val.signerInfos != null) return false; }
        else if (!signerInfos.equals(val.signerInfos)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (version != null) result = 31 * result + version.hashCode();
        if (digestAlgorithms != null) result = 31 * result + digestAlgorithms.hashCode();
        if (encapContentInfo != null) result = 31 * result + encapContentInfo.hashCode();
        if (certificates != null) result = 31 * result + certificates.hashCode();
        if (crls != null) result = 31 * result + crls.hashCode();
        if (signerInfos != null) result = 31 * result + signerInfos.hashCode();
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
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 17, elemLen, false)) {
            digestAlgorithms = new DigestAlgorithmIdentifiers();
            digestAlgorithms.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            encapContentInfo = new EncapsulatedContentInfo();
            encapContentInfo.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
            int offset = buffer.getByteCount();
            certificates = new CertificateSet();
            certificates.decode(buffer, false, elemLen.value);
            if (elemLen.value != -9999 && buffer.getByteCount() - offset != elemLen.value) throw new Asn1InvalidLengthException();
            if (elemLen.value == -9999) matchTag(buffer, Asn1Tag.EOC);
        }
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
            int offset = buffer.getByteCount();
            crls = new RevocationInfoChoices();
            crls.decode(buffer, false, elemLen.value);
            if (elemLen.value != -9999 && buffer.getByteCount() - offset != elemLen.value) throw new Asn1InvalidLengthException();
            if (elemLen.value == -9999) matchTag(buffer, Asn1Tag.EOC);
        }
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 17, elemLen, false)) {
            signerInfos = new SignerInfos();
            signerInfos.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (signerInfos == null) throw new Asn1MissingRequiredException("signerInfos");
        len += signerInfos.encode(buffer, true);
        if (crls != null) {
            int crlsLen = crls.encode(buffer, false);
            len += crlsLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, crlsLen);
        }
        if (certificates != null) {
            int certificatesLen = certificates.encode(buffer, false);
            len += certificatesLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, certificatesLen);
        }
        if (encapContentInfo == null) throw new Asn1MissingRequiredException("encapContentInfo");
        len += encapContentInfo.encode(buffer, true);
        if (digestAlgorithms == null) throw new Asn1MissingRequiredException("digestAlgorithms");
        len += digestAlgorithms.encode(buffer, true);
        if (version == null) throw new Asn1MissingRequiredException("version");
        len += version.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (version != null) version.print(_out, "version", _level + 1);
        if (digestAlgorithms != null) digestAlgorithms.print(_out, "digestAlgorithms", _level + 1);
        if (encapContentInfo != null) encapContentInfo.print(_out, "encapContentInfo", _level + 1);
        if (certificates != null) certificates.print(_out, "certificates", _level + 1);
        if (crls != null) crls.print(_out, "crls", _level + 1);
        if (signerInfos != null) signerInfos.print(_out, "signerInfos", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
