package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class HowCertAttribute extends Asn1Enumerated
{
    private static final long serialVersionUID = 55L;

    public static final int _CLAIMEDATTRIBUTE = 0;

    public static final int _CERTIFIEDATTRIBTES = 1;

    public static final int _EITHER = 2;

    protected HowCertAttribute(int value_)
    {
        super(value_);
    }

    protected static final HowCertAttribute _claimedAttribute;

    protected static final HowCertAttribute _certifiedAttribtes;

    protected static final HowCertAttribute _either;

    public static HowCertAttribute claimedAttribute()
    { return _claimedAttribute; }

    public static HowCertAttribute certifiedAttribtes()
    { return _certifiedAttribtes; }

    public static HowCertAttribute either()
    { return _either; }

    public static HowCertAttribute valueOf(int _value) throws Asn1InvalidEnumException
    {
        switch (_value) {
        case _CLAIMEDATTRIBUTE: return claimedAttribute();
        case _CERTIFIEDATTRIBTES: return certifiedAttribtes();
        case _EITHER: return either();
        }
        throw new Asn1InvalidEnumException(_value);
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception
    {
        try {
            try {
                if (value == _CLAIMEDATTRIBUTE)
                    return super.encode(_b, explicit);
                if (value == _CERTIFIEDATTRIBTES)
                    return super.encode(_b, explicit);
                if (value == _EITHER)
                    return super.encode(_b, explicit);
                throw new Asn1InvalidEnumException(value);
            } catch (Asn1Exception e) {
                throw e;
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    public String toString()
    {
        switch (value) {
        case _CLAIMEDATTRIBUTE: return labels[4];
        case _CERTIFIEDATTRIBTES: return labels[2];
        case _EITHER: return labels[1];
        }
        return labels[3];
    }

    private static final String[] labels;
    // Decodes the label strings, then registers the runtime key and creates the constants
    static {
        String[] reserved = new String[5];
        String[] target = reserved;
	String __s = "";
	int state = -1;
	outer:
	for (;;) {
	    int currentState = state;
	    char[] value = __s.toCharArray();
	    int transform = 0;
	    int n = value.length;
	    if (value.length == 1)
		n = transform + 1;
	    for (;;) {
		if (n <= transform) {
		    String decoded = new String(value).intern();
		    switch (currentState) {
		    default:
			target[0] = decoded;
			target = reserved;
			__s = "";
			state = 0;
			continue outer;
		    case 0:
			target[1] = decoded;
			target = reserved;
			__s = "";
			state = 1;
			continue outer;
		    case 1:
			target[2] = decoded;
			target = reserved;
			__s = "";
			state = 2;
			continue outer;
		    case 2:
			target[3] = decoded;
			target = reserved;
			__s = "";
			state = 3;
			continue outer;
		    case 3:
			target[4] = decoded;
			labels = reserved;
			setKey(KeyConstants.AsnKeyStore);
			_claimedAttribute = new HowCertAttribute(0);
			_certifiedAttribtes = new HowCertAttribute(1);
			_either = new HowCertAttribute(2);
			DECODER = new Decoder();
		    }
		    break;
		}
		char c = value[transform];
		switch (transform % 5) {
		case 0:
		    c ^= 'z';
		    break;
		case 1:
		    c ^= '5';
		    break;
		case 2:
		    c ^= '\037';
		    break;
		case 3:
		    c ^= 'X';
		    break;
		default:
		    c ^= '&';
		}
		value[transform] = c;
		transform++;
		n = value.length;
	    }
	    break;
	}
    }

    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out, _level);
        _out.println(_varName + labels[0] + toString());
    }

    public static class Decoder implements Asn1BerDecoder
    {
	@Override
        public Asn1Type decode(Asn1BerDecodeBuffer _b, boolean explicit, int _len) throws Asn1Exception, IOException
        { return valueOf(_b.decodeEnumValue(explicit, _len)); }
    }

    public static final Decoder DECODER;
}
