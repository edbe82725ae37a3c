package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class CertStatus extends Asn1Choice {

    private static final long serialVersionUID = 55L;
    public static final byte _GOOD = 1;
    public static final byte _REVOKED = 2;
    public static final byte _UNKNOWN = 3;

    public CertStatus() {
    }

    public String getElemName() {
        switch (choiceID) {
            case _GOOD: return "good";
            case _REVOKED: return "revoked";
            case _UNKNOWN: return "unknown";
            default: return "UNDEFINED";
        }
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        Asn1Tag tag = new Asn1Tag();
        buffer.mark(8);
        int len = buffer.decodeTagAndLength(tag);
        if (tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 0)) {
            Asn1Null element_ = new Asn1Null();
            element_.decode(buffer, false, len);
            setElement(_GOOD, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 1)) {
            RevokedInfo element_ = new RevokedInfo();
            element_.decode(buffer, false, len);
            if (len == -9999) matchTag(buffer, Asn1Tag.EOC);
            setElement(_REVOKED, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 2)) {
            Asn1Null element_ = new Asn1Null();
            element_.decode(buffer, false, len);
            setElement(_UNKNOWN, element_);
        }
        else throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (choiceID) {
            case _GOOD:
                len = ((Asn1Null) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 0, len);
                break;
            case _REVOKED:
                len = ((RevokedInfo) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, len);
                break;
            case _UNKNOWN:
                len = ((Asn1Null) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 2, len);
                break;
            default:
                throw new Asn1InvalidChoiceOptionException();
        }
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (element != null) element.print(_out, getElemName(), _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
