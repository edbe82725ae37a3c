package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class AdministrationDomainName extends Asn1Choice {

    private static final long serialVersionUID = 55L;
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.APPL, Asn1Tag.CONS, 2);
    public static final byte _NUMERIC = 1;
    public static final byte _PRINTABLE = 2;

    public AdministrationDomainName() {
    }

    public String getElemName() {
        switch (choiceID) {
            case _NUMERIC: return "numeric";
            case _PRINTABLE: return "printable";
            default: return "UNDEFINED";
        }
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int llen = (explicit) ? matchTag(buffer, TAG) : implicitLength;
        Asn1Tag tag = new Asn1Tag();
        buffer.mark(8);
        int len = buffer.decodeTagAndLength(tag);
        if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 18)) {
            buffer.reset();
            Asn1NumericString element_ = new Asn1NumericString();
            element_.decode(buffer, true, len);
            setElement(_NUMERIC, element_);
        }
        else if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 19)) {
            buffer.reset();
            Asn1PrintableString element_ = new Asn1PrintableString();
            element_.decode(buffer, true, len);
            setElement(_PRINTABLE, element_);
        }
        else throw new Asn1InvalidChoiceOptionException(buffer, tag);
        if (explicit && llen == -9999) matchTag(buffer, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (choiceID) {
            case _NUMERIC:
                len = ((Asn1NumericString) getElement()).encode(buffer, true);
                break;
            case _PRINTABLE:
                len = ((Asn1PrintableString) getElement()).encode(buffer, true);
                break;
            default:
                throw new Asn1InvalidChoiceOptionException();
        }
        if (explicit) len += buffer.encodeTagAndLength(TAG, len);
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
