package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class CompleteRevocationRefs extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public CrlOcspRef[] elements;

    public CompleteRevocationRefs() {
        elements = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CompleteRevocationRefs)) return false;
        return java.util.Arrays.equals(elements, ((CompleteRevocationRefs) obj).elements);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(elements);
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        java.util.LinkedList<CrlOcspRef> list = new java.util.LinkedList<>();
        while (!context.expired()) {
            CrlOcspRef element = new CrlOcspRef();
            element.decode(buffer, true, 0);
            list.add(element);
        }
        elements = list.toArray(new CrlOcspRef[list.size()]);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        for (int i = elements.length - 1; i >= 0; i--) len += elements[i].encode(buffer, true);
        if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (elements != null) for (int i = 0; i < elements.length; i++) elements[i].print(_out, "element", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
