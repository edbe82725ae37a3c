package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class ESYACAControlRepMsg_certificationServiceStatus extends Asn1Enumerated
{
    public static final int _NOTSTARTED = 0;
    public static final int _STARTED = 1;
    public static final int _STOPPED = 2;

    protected static ESYACAControlRepMsg_certificationServiceStatus _notstarted;
    protected static ESYACAControlRepMsg_certificationServiceStatus _started;
    protected static ESYACAControlRepMsg_certificationServiceStatus _stopped;

    protected ESYACAControlRepMsg_certificationServiceStatus (int value_)
    {
        super (value_);
    }

    public static ESYACAControlRepMsg_certificationServiceStatus notstarted ()
    {
        try {
            if (_notstarted == null) {
                _notstarted = new ESYACAControlRepMsg_certificationServiceStatus (_NOTSTARTED);
            }
        } catch (Asn1InvalidEnumException e) { throw e; }

        return _notstarted;
    }

    public static ESYACAControlRepMsg_certificationServiceStatus started ()
    {
        try {
            if (_started == null) {
                _started = new ESYACAControlRepMsg_certificationServiceStatus (_STARTED);
            }
        } catch (Asn1InvalidEnumException e) { throw e; }

        return _started;
    }

    public static ESYACAControlRepMsg_certificationServiceStatus stopped ()
    {
        try {
            if (_stopped == null) {
                _stopped = new ESYACAControlRepMsg_certificationServiceStatus (_STOPPED);
            }
        } catch (Asn1InvalidEnumException e) { throw e; }

        return _stopped;
    }

    public static ESYACAControlRepMsg_certificationServiceStatus valueOf (int _value)
        throws Asn1InvalidEnumException
    {
        try {
            switch (_value) {
            case _NOTSTARTED:
                return notstarted ();
            case _STARTED:
                return started ();
            case _STOPPED:
                return stopped ();
            default:
                throw new Asn1InvalidEnumException (_value);
            }
        } catch (Asn1InvalidEnumException e) { throw e; }
    }

    public int encode (Asn1BerEncodeBuffer _bb, boolean explicit)
        throws Asn1Exception
    {
        try {
            if ((value != _NOTSTARTED) &&
                (value != _STARTED) &&
                (value != _STOPPED)) {
                throw new Asn1InvalidEnumException (value);
            }
        } catch (Asn1Exception e) { throw e; }

        return super.encode (_bb, explicit);
    }

    private static final String[] labels = {
        "", "", "", "",
        "",
    };

    static
    {
        // each label is XOR-masked with a five-value key cycling over the character index
        final int[] key = { 37, 100, 89, 66, 30 };
        for (int n = 0; n < labels.length; n++) {
            char[] chars = labels[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ key[i % 5]);
            }
            labels[n] = new String (chars).intern ();
        }
    }

    public String toString()
    {
        try {
            switch (value) {
            case _NOTSTARTED:  return labels[2];
            case _STARTED:     return labels[4];
            case _STOPPED:     return labels[3];
            default:           return labels[1];
            }
        } catch (Asn1InvalidEnumException e) { throw e; }
    }

    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out, _level);
        _out.println(_varName + labels[0] + toString());
    }

    public static class Decoder implements Asn1BerDecoder
    {
        public Asn1Type decode (Asn1BerDecodeBuffer _bb, boolean explicit,
                                int implicitLength)
            throws Asn1Exception, IOException
        {
            return ESYACAControlRepMsg_certificationServiceStatus.valueOf
                (_bb.decodeEnumValue (explicit, implicitLength));
        }
    }
    public static final Decoder DECODER = new Decoder ();
}
