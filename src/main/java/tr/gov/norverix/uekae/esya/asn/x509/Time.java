package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class Time extends Asn1Choice {

    private static final long serialVersionUID = 55L;
    public static final byte _UTCTIME = 1;
    public static final byte _GENERALTIME = 2;

    public Time() {
    }

    public String getElemName() {
        switch (choiceID) {
            case _UTCTIME: return "utcTime";
            case _GENERALTIME: return "generalTime";
            default: return "UNDEFINED";
        }
    }

    public void set_utcTime(Asn1UTCTime value_) {
        setElement(_UTCTIME, value_);
    }

    public void set_generalTime(Asn1GeneralizedTime value_) {
        setElement(_GENERALTIME, value_);
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        Asn1Tag tag = new Asn1Tag();
        buffer.mark(8);
        int len = buffer.decodeTagAndLength(tag);
        if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 23)) {
            buffer.reset();
            Asn1UTCTime element_ = new Asn1UTCTime();
            element_.decode(buffer, true, len);
            setElement(_UTCTIME, element_);
        }
        else if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 24)) {
            buffer.reset();
            Asn1GeneralizedTime element_ = new Asn1GeneralizedTime();
            element_.decode(buffer, true, len);
            setElement(_GENERALTIME, element_);
        }
        else throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (choiceID) {
            case _UTCTIME:
                len = ((Asn1UTCTime) getElement()).encode(buffer, true);
                break;
            case _GENERALTIME:
                len = ((Asn1GeneralizedTime) getElement()).encode(buffer, true);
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
