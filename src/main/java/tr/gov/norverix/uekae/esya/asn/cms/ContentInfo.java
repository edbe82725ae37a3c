package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class ContentInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public Asn1ObjectIdentifier contentType;
    public Asn1OpenType content;

    public ContentInfo() {
        init();
    }

    public void init() {
        contentType = null;
        content = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ContentInfo)) return false;
        ContentInfo val = (ContentInfo) obj;
        if (contentType == null) { if (val.contentType != null) return false; }
        else if (!contentType.equals(val.contentType)) return false;
        if (content == null) { if (val.content != null) return false; }
        else if (!content.equals(val.content)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        if (contentType != null) result = 31 * result + contentType.hashCode();
        if (content != null) result = 31 * result + content.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
            contentType = new Asn1ObjectIdentifier();
            contentType.decode(buffer, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(buffer);
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
            int offset = buffer.getByteCount();
            content = new Asn1OpenType();
            content.decode(buffer, true, 0);
            if (elemLen.value != -9999 && buffer.getByteCount() - offset != elemLen.value) throw new Asn1InvalidLengthException();
            if (elemLen.value == -9999) matchTag(buffer, Asn1Tag.EOC);
        }
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (content != null) {
            int contentLen = content.encode(buffer, true);
            len += contentLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, contentLen);
        }
        if (contentType == null) throw new Asn1MissingRequiredException("contentType");
        len += contentType.encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (contentType != null) contentType.print(_out, "contentType", _level + 1);
        if (content != null) content.print(_out, "content", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
