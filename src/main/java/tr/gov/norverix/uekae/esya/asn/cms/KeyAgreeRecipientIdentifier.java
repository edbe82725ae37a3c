package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class KeyAgreeRecipientIdentifier extends Asn1Choice {

    private static final long serialVersionUID = 55L;
    public static final byte _ISSUERANDSERIALNUMBER = 1;
    public static final byte _RKEYID = 2;

    public KeyAgreeRecipientIdentifier() {
    }

    public String getElemName() {
        switch (choiceID) {
            case _ISSUERANDSERIALNUMBER: return "issuerAndSerialNumber";
            case _RKEYID: return "rKeyId";
            default: return "UNDEFINED";
        }
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        Asn1Tag tag = new Asn1Tag();
        buffer.mark(8);
        int len = buffer.decodeTagAndLength(tag);
        if (tag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16)) {
            buffer.reset();
            IssuerAndSerialNumber element_ = new IssuerAndSerialNumber();
            element_.decode(buffer, true, len);
            setElement(_ISSUERANDSERIALNUMBER, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 0)) {
            RecipientKeyIdentifier element_ = new RecipientKeyIdentifier();
            element_.decode(buffer, false, len);
            if (len == -9999) matchTag(buffer, Asn1Tag.EOC);
            setElement(_RKEYID, element_);
        }
        else throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (choiceID) {
            case _ISSUERANDSERIALNUMBER:
                len = ((IssuerAndSerialNumber) getElement()).encode(buffer, true);
                break;
            case _RKEYID:
                len = ((RecipientKeyIdentifier) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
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
