package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class NameConstraints extends Asn1Type
{
    private static final long serialVersionUID = 55L;

    public GeneralSubtrees permittedSubtrees;

    public GeneralSubtrees excludedSubtrees;

    public NameConstraints()
    { init(); }

    public void init()
    {
        permittedSubtrees = null;
        excludedSubtrees = null;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int _len) throws Asn1Exception, IOException
    {
        try {
            int len = explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : _len;
            init();
            Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, len);
            IntHolder l = new IntHolder();
            if (_c.matchElemTag((short) 128, (short) 32, 0, l, true)) {
                int bytecnt_ = _b.getByteCount();
                permittedSubtrees = new GeneralSubtrees();
                permittedSubtrees.decode(_b, true, l.value);
                int esize_ = _b.getByteCount() - bytecnt_;
                if (esize_ != l.value && l.value != -9999)
                    throw new Asn1InvalidLengthException();
            }
            if (_c.matchElemTag((short) 128, (short) 32, 1, l, true)) {
                int bytecnt_ = _b.getByteCount();
                excludedSubtrees = new GeneralSubtrees();
                excludedSubtrees.decode(_b, true, l.value);
                int esize_ = _b.getByteCount() - bytecnt_;
                if (esize_ != l.value && l.value != -9999)
                    throw new Asn1InvalidLengthException();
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

    public NameConstraints(GeneralSubtrees permittedSubtrees_, GeneralSubtrees excludedSubtrees_)
    {
        permittedSubtrees = permittedSubtrees_;
        excludedSubtrees = excludedSubtrees_;
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception
    {
        int _size = 0;
        if (excludedSubtrees != null) {
            int excludedSize = excludedSubtrees.encode(_b, true);
            _size += excludedSize + _b.encodeTagAndLength((short) 128, (short) 32, 1, excludedSize);
        }
        if (permittedSubtrees != null) {
            int permittedSize = permittedSubtrees.encode(_b, true);
            _size += permittedSize + _b.encodeTagAndLength((short) 128, (short) 32, 0, permittedSize);
        }
        if (explicit)
            _size += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _size);
        return _size;
    }

    private static final String[] labels;
    // Decodes the label strings, then registers the runtime key
    static {
        String[] reserved = new String[3];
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
			labels = reserved;
			setKey(KeyConstants.AsnKeyStore);
		    }
		    break;
		}
		char c = value[transform];
		switch (transform % 5) {
		case 0:
		    c ^= 'f';
		    break;
		case 1:
		    c ^= 'p';
		    break;
		case 2:
		    c ^= 'T';
		    break;
		case 3:
		    c ^= ':';
		    break;
		default:
		    c ^= '?';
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
        _out.println(_varName + labels[1]);
        if (permittedSubtrees != null)
            permittedSubtrees.print(_out, labels[0], _level + 1);
        if (excludedSubtrees != null)
            excludedSubtrees.print(_out, labels[2], _level + 1);
        indent(_out, _level);
        _out.println("");
    }
}
