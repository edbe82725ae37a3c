package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PolicyConstraints extends Asn1Type
{
    private static final long serialVersionUID = 55L;

    public Asn1Integer requireExplicitPolicy;

    public Asn1Integer inhibitPolicyMapping;

    public PolicyConstraints()
    { init(); }

    public void init()
    {
        requireExplicitPolicy = null;
        inhibitPolicyMapping = null;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int _len) throws Asn1Exception, IOException
    {
        try {
            int len = explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : _len;
            init();
            Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, len);
            IntHolder l = new IntHolder();
            try {
                if (_c.matchElemTag((short) 128, (short) 32, 0, l, true)) {
                    requireExplicitPolicy = new Asn1Integer();
                    requireExplicitPolicy.decode(_b, true, l.value);
                    if (requireExplicitPolicy.value < 0L)
                        throw new Asn1ConsVioException(labels[1], requireExplicitPolicy.value);
                }
            } catch (Asn1Exception e) {
                throw e;
            }
            try {
                if (_c.matchElemTag((short) 128, (short) 32, 1, l, true)) {
                    inhibitPolicyMapping = new Asn1Integer();
                    inhibitPolicyMapping.decode(_b, true, l.value);
                    if (inhibitPolicyMapping.value < 0L)
                        throw new Asn1ConsVioException(labels[0], inhibitPolicyMapping.value);
                }
            } catch (Asn1Exception e) {
                throw e;
            }
            if (!_c.expired()) {
                Asn1Tag t = _b.peekTag();
                if (t.equals((short) 128, (short) 32, 0)
		    || t.equals((short) 128, (short) 32, 1))
		    throw new Asn1SeqOrderException();
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    public PolicyConstraints(Asn1Integer requireExplicitPolicy_, Asn1Integer inhibitPolicyMapping_)
    {
        requireExplicitPolicy = requireExplicitPolicy_;
        inhibitPolicyMapping = inhibitPolicyMapping_;
    }

    public PolicyConstraints(long requireExplicitPolicy_, long inhibitPolicyMapping_)
    {
        requireExplicitPolicy = new Asn1Integer(requireExplicitPolicy_);
        inhibitPolicyMapping = new Asn1Integer(inhibitPolicyMapping_);
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception
    {
        int _size = 0;
        try {
            if (inhibitPolicyMapping != null) {
                if (inhibitPolicyMapping.value < 0L)
                    throw new Asn1ConsVioException(labels[6], inhibitPolicyMapping.value);
                int inhibitSize = inhibitPolicyMapping.encode(_b, true);
                _size += inhibitSize + _b.encodeTagAndLength((short) 128, (short) 32, 1, inhibitSize);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
        try {
            if (requireExplicitPolicy != null) {
                if (requireExplicitPolicy.value < 0L)
                    throw new Asn1ConsVioException(labels[5], requireExplicitPolicy.value);
                int requireSize = requireExplicitPolicy.encode(_b, true);
                _size += requireSize + _b.encodeTagAndLength((short) 128, (short) 32, 0, requireSize);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
        if (explicit)
            _size += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _size);
        return _size;
    }

    private static final String[] labels;
    // Decodes the label strings, then registers the runtime key
    static {
        String[] strings = new String[7];
        String[] target = strings;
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
			target = strings;
			__s = "";
			state = 0;
			continue outer;
		    case 0:
			target[1] = decoded;
			target = strings;
			__s = "";
			state = 1;
			continue outer;
		    case 1:
			target[2] = decoded;
			target = strings;
			__s = "";
			state = 2;
			continue outer;
		    case 2:
			target[3] = decoded;
			target = strings;
			__s = "";
			state = 3;
			continue outer;
		    case 3:
			target[4] = decoded;
			target = strings;
			__s = "";
			state = 4;
			continue outer;
		    case 4:
			target[5] = decoded;
			target = strings;
			__s = "";
			state = 5;
			continue outer;
		    case 5:
			target[6] = decoded;
			labels = strings;
			setKey(KeyConstants.AsnKeyStore);
		    }
		    break;
		}
		char c = value[transform];
		switch (transform % 5) {
		case 0:
		    c ^= '*';
		    break;
		case 1:
		    c ^= '3';
		    break;
		case 2:
		    c ^= '\031';
		    break;
		case 3:
		    c ^= 'J';
		    break;
		default:
		    c ^= '^';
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
        _out.println(_varName + labels[4]);
        if (requireExplicitPolicy != null)
            requireExplicitPolicy.print(_out, labels[3], _level + 1);
        if (inhibitPolicyMapping != null)
            inhibitPolicyMapping.print(_out, labels[2], _level + 1);
        indent(_out, _level);
        _out.println("");
    }
}
