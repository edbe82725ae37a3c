package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class Challenge extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public AlgorithmIdentifier owf;
	public Asn1OctetString witness;
	public Asn1OctetString challenge;

	private static final String[] labels;

	static {
        String temp0 = "kS1ff'(sw\u0006WLw\u0002wshR.w6S/)Lt!N*t&Gl?\u0005\u0006gv\"".intern();
        String temp1 = "ot!V4lp[s\u0006w'p\nsw\u0005pg-'\nwrh.!)".intern();
        String temp2 = "ot!V4lp[s\u0006w0Ftx\u0003\uFDEB\uFC86\uFC1B\uFB8D\uFD39\uFBEB\uFBAE\uFB7C\uFD06\uFBAE\uFBA9\uFD10\uFC82\uFC3D\uFD49\uFC23\uFC28\uFB77\uFC0F\uFBD7\uFD06\uFBA6\uFC1A\uFD16\uFC02\uFD16\uFC3E\uFD08\uFD0A\uFC3F\uFCEB\uFB4A".intern();
        String temp3 = "kS1ff'(sw\u0006WLw\u0002wshR.w6S/)Lt!N*t&Gl?\u0005\u0000wv(".intern();
        String temp4 = "kS1ff'(sw\u0006WLw\u0002wshR.w6S/)Lt!N*t&Gl?\u0005\u0006gv\"".intern();
        String temp5 = "kS1ff'(sw\u0006WLw\u0002wshR.w6S/)Lt!N*t&Gl?\u0005\u0006gv\"".intern();
        String temp6 = "kS1ff'(sw\u0006WLw\u0002wshR.w6S/)Lt!N*t&Gl?\u0005\u0002w*Lc^<v+@ff)".intern();
        String temp7 = "ot!V4lp[s\u0006w0Ftx\u0003\uFDEB\uFC86\uFC1B\uFB8D\uFD39\uFBEB\uFBAE\uFB7C\uFD06\uFBAE\uFBA9\uFAFB\uFC4E\uFB99\uFB6A\uFCDA\uFCAC\uFA9E\uFD18\uFA9C\uFCEA\uFC37\uFC8A\uFBF5\uFC9E\uFCF1".intern();

        String[] temp = new String[8];
        temp[0] = unmask (temp0);
        temp[1] = unmask (temp1);
        temp[2] = unmask (temp2);
        temp[3] = unmask (temp3);
        temp[4] = unmask (temp4);
        temp[5] = unmask (temp5);
        temp[6] = unmask (temp6);
        temp[7] = unmask (temp7);
        labels = temp;
        setKey(KeyConstants.AsnKeyStore);
	}

	/**
	 * Labels are stored XOR-masked with a repeating five-value mask.
	 */
	private static String unmask (String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 12;
				break;
			case 1:
				mask = 34;
				break;
			case 2:
				mask = 25;
				break;
			case 3:
				mask = 27;
				break;
			default:
				mask = 88;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public Challenge () {
		init();
	}

	public Challenge (AlgorithmIdentifier owf, Asn1OctetString witness, Asn1OctetString challenge) {
		this.owf = owf;
		this.witness = witness;
		this.challenge = challenge;
	}

	public Challenge (Asn1OctetString witness, Asn1OctetString challenge) {
		this.witness = witness;
		this.challenge = challenge;
	}

	public Challenge (AlgorithmIdentifier owf, byte[] witness, byte[] challenge) {
		this.owf = owf;
		this.witness = new Asn1OctetString (witness);
		this.challenge = new Asn1OctetString (challenge);
	}

	public Challenge (byte[] witness, byte[] challenge) {
		this.witness = new Asn1OctetString (witness);
		this.challenge = new Asn1OctetString (challenge);
	}

	public void init () {
		owf = null;
		witness = null;
		challenge = null;
	}

	public void decode (Asn1BerDecodeBuffer _b, boolean _explicit, int _implicitLength) throws Asn1Exception, IOException {
		int _sequenceLength = _explicit ? matchTag (_b, Asn1Tag.SEQUENCE) : _implicitLength;
		init ();
		Asn1BerDecodeContext _c = new Asn1BerDecodeContext (_b, _sequenceLength);
		IntHolder _lenHolder = new IntHolder();
		if (_c.matchElemTag((short)0, (short)32, 16, _lenHolder, false)) {
			owf = new AlgorithmIdentifier ();
			owf.decode (_b, true, _lenHolder.value);
		}

		if (!_c.matchElemTag((short)0, (short)0, 4, _lenHolder, false)) {
		  throw new Asn1MissingRequiredException (_b, labels[6]);
		}
		witness = new Asn1OctetString ();
		witness.decode (_b, true, _lenHolder.value);

		if (!_c.matchElemTag((short)0, (short)0, 4, _lenHolder, false)) {
		  throw new Asn1MissingRequiredException (_b, labels[7]);
		}
		challenge = new Asn1OctetString ();
		challenge.decode (_b, true, _lenHolder.value);

		if (! _c.expired()) {
			Asn1Tag _saveTag = _b.peekTag();
			if (_saveTag.equals ((short)0, (short)32, 16) ||
				    _saveTag.equals ((short)0, (short)0, 4)) {
			  throw new Asn1SeqOrderException();
			}
		}
	}

	public int encode (Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
		int _totalLen = 0;

		if (challenge == null) {
			throw new Asn1MissingRequiredException (labels[1]);
		}
		_totalLen += challenge.encode (_b, true);

		if (witness == null) {
			throw new Asn1MissingRequiredException (labels[0]);
		}
		_totalLen += witness.encode (_b, true);

		if (owf != null) {
			_totalLen += owf.encode (_b, true);
		}

		if (_explicit) {
			_totalLen += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
		}
		return _totalLen;
	}

	public void print (PrintStream _out, String _varName, int _level) {
		indent (_out, _level);
		_out.println (_varName + labels[5]);
		if (owf != null) {
			owf.print (_out, labels[3],_level + 1);
		}
		if (witness != null) {
			witness.print (_out, labels[2],_level + 1);
		}
		if (challenge != null) {
			challenge.print (_out, labels[4],_level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}

}
