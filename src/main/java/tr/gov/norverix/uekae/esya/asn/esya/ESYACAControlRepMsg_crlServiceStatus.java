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

public class ESYACAControlRepMsg_crlServiceStatus extends Asn1Enumerated
{
    public static final int _NOTSTARTED = 0;
    public static final int _STARTED = 1;
    public static final int _STOPPED = 2;

    protected static ESYACAControlRepMsg_crlServiceStatus _notstarted;
    protected static ESYACAControlRepMsg_crlServiceStatus _started;
    protected static ESYACAControlRepMsg_crlServiceStatus _stopped;

    protected ESYACAControlRepMsg_crlServiceStatus (int value_)
    {
        super (value_);
    }

    public static ESYACAControlRepMsg_crlServiceStatus notstarted ()
    {
        try {
            if (_notstarted == null) {
                _notstarted = new ESYACAControlRepMsg_crlServiceStatus (_NOTSTARTED);
            }
        } catch (Asn1InvalidEnumException e) { throw e; }

        return _notstarted;
    }

    public static ESYACAControlRepMsg_crlServiceStatus started ()
    {
        try {
            if (_started == null) {
                _started = new ESYACAControlRepMsg_crlServiceStatus (_STARTED);
            }
        } catch (Asn1InvalidEnumException e) { throw e; }

        return _started;
    }

    public static ESYACAControlRepMsg_crlServiceStatus stopped ()
    {
        try {
            if (_stopped == null) {
                _stopped = new ESYACAControlRepMsg_crlServiceStatus (_STOPPED);
            }
        } catch (Asn1InvalidEnumException e) { throw e; }

        return _stopped;
    }

    public static ESYACAControlRepMsg_crlServiceStatus valueOf (int _value)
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
        final int[] key = { 29, 126, 25, 71, 124 };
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
            case _NOTSTARTED:  return labels[1];
            case _STARTED:     return labels[3];
            case _STOPPED:     return labels[2];
            default:           return labels[4];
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
            return ESYACAControlRepMsg_crlServiceStatus.valueOf
                (_bb.decodeEnumValue (explicit, implicitLength));
        }
    }
    public static final Decoder DECODER = new Decoder ();
}
