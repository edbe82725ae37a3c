package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class Name extends Asn1Choice {

    private static final long serialVersionUID = 55L;
    public static final byte _RDNSEQUENCE = 1;

    public Name() {
    }

    public String getElemName() {
        switch (choiceID) {
            case _RDNSEQUENCE: return "rdnSequence";
            default: return "UNDEFINED";
        }
    }

    public void set_rdnSequence(RDNSequence value_) {
        setElement(_RDNSEQUENCE, value_);
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        Asn1Tag tag = new Asn1Tag();
        buffer.mark(8);
        int len = buffer.decodeTagAndLength(tag);
        if (tag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16)) {
            buffer.reset();
            RDNSequence element_ = new RDNSequence();
            element_.decode(buffer, true, len);
            setElement(_RDNSEQUENCE, element_);
        }
        else throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (choiceID) {
            case _RDNSEQUENCE:
                len = ((RDNSequence) getElement()).encode(buffer, true);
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
