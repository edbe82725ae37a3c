package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.PrintStream;

/**
 * The time period during which signers can generate signatures when using
 * this signature policy.
 */
public class SigningPeriod extends Asn1Type
{
    private static final long serialVersionUID = 55L;
    public	Asn1GeneralizedTime 	notBefore;
    public	Asn1GeneralizedTime 	notAfter;

    public SigningPeriod() {
        init();
    }

    public  SigningPeriod (Asn1GeneralizedTime notBefore_,
            Asn1GeneralizedTime notAfter_)
    {
        notBefore = notBefore_;
        notAfter = notAfter_;
    }

    public  SigningPeriod (Asn1GeneralizedTime notBefore_)
    {
        notBefore = notBefore_;
    }

    public  SigningPeriod (String notBefore_,
            String notAfter_)
    {
        notBefore = new Asn1GeneralizedTime (notBefore_);
        notAfter = new Asn1GeneralizedTime (notAfter_);
    }

    public  SigningPeriod (String notBefore_)
    {
        notBefore = new Asn1GeneralizedTime (notBefore_);
    }

    public void init () {
        notBefore = null;
        notAfter = null;
    }

    @Override
    public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int lenImplDec )
            throws Asn1Exception, java.io.IOException
    {
        int decodeLength;
        try{
            decodeLength = lenImplDec;
            if (explicit){
                decodeLength = matchTag(buffer, Asn1Tag.SEQUENCE);
            }
        } catch (Asn1Exception ex){
            throw ex;
        }

        this.init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, decodeLength);
        IntHolder lenHoldImpDec = new IntHolder();
        try{

            if (context.matchElemTag((short)0, (short)0, 24, lenHoldImpDec, false)){

                notBefore = new Asn1GeneralizedTime(true);
                notBefore.decode(buffer, true, lenHoldImpDec.value);
                if (SignPolExtensions.guard) throw new Asn1MissingRequiredException (buffer, labels[4]);
            } else {
                throw new Asn1MissingRequiredException (buffer, labels[4]);
            }
            if (context.matchElemTag((short)0, (short)0, 24, lenHoldImpDec, false)){

                notAfter = new Asn1GeneralizedTime(true);
                notAfter.decode(buffer, true, lenHoldImpDec.value);
            }
        } catch (Asn1Exception ex){
            throw ex;
        }
        if (!context.expired()){
            Asn1Tag tag = buffer.peekTag();
            try{
                if (((tag.equals ((short)0, (short)0, 24))) )
                    throw new Asn1SeqOrderException();
            } catch (Asn1Exception ex){
                throw ex;
            }
        }
    }

    @Override
    public int encode (Asn1BerEncodeBuffer _buffer, boolean explicit)
            throws Asn1Exception
    {
        int _enclen = 0;
        try {
            if (notAfter != null){
                _enclen += notAfter.encode(_buffer, true);
            }
            if (notBefore != null){
                _enclen += notBefore.encode(_buffer, true);
                if (SignPolExtensions.guard) throw new Asn1MissingRequiredException (labels[3]);
            } else {
                throw new Asn1MissingRequiredException (labels[3]);
            }
            if (explicit){
                _enclen += _buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, _enclen);
            }
        } catch (Asn1Exception ex){
            throw ex;
        }
        return _enclen;
    }

    @Override
    public void print (PrintStream _out, String _varName, int _level)
    {
        try {
            indent (_out, _level);
            _out.println (_varName + labels[2]);

            if (notBefore != null){
                notBefore.print(_out, labels[1], _level + 1);
            }
            if (notAfter != null){
                notAfter.print(_out, labels[0], _level + 1);
            }
            indent (_out, _level);
            _out.println ("");
        } catch (Asn1MissingRequiredException ex){
            throw ex;
        }
    }

    private static final String[] labels;
    // Decodes the XOR-masked element labels, then registers the runtime key
    static {
        String[] decoded = new String[5];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int nextState = -1;
        outer: while (true) {
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] work = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] buf = work;
                    int at = pos;
                    while (true) {
                        char c = buf[at];
                        int mask;
                        switch (pos % 5) {
                            case 0:
                                mask = 52;
                                break;
                            case 1:
                                mask = 48;
                                break;
                            case 2:
                                mask = 73;
                                break;
                            case 3:
                                mask = 12;
                                break;
                            default:
                                mask = 58;
                                break;
                        }
                        buf[at] = (char) (c ^ mask);
                        pos++;
                        if (end != 0) {
                            break;
                        }
                        buf = work;
                        at = end;
                    }
                    phase = 1;
                    continue;
                }
                if (end <= pos) {
                    String value = new String(work).intern();
                    switch (state) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            nextState = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            nextState = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            nextState = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            labels = decoded;
                            setKey (KeyConstants.AsnKeyStore);
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            nextState = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }
}
