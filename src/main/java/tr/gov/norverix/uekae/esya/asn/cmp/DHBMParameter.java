package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class DHBMParameter extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public AlgorithmIdentifier owf;
	public AlgorithmIdentifier mac;

	private static final String[] labels;

	static {
        String temp0 = "oz\u0011N(6ijY<p7{e]6(n`Pj.$iwy;(".intern();
        String temp1 = "oz\u0011N(6ijY<p7{e]6(n`Pj.$iw".intern();
        String temp2 = "iw}>(".intern();
        String temp3 = "oz\u0011N(6ijY<p7{e]6(n`Pj.$y00j:".intern();
        String temp4 = "oz\u0011N(6ijY<p7{e]6(n`Pj.$y00j:".intern();
        String temp5 = "oz\u0011N(6ijY<p7{e]6(n`Pj.$oiLf.,'".intern();
        String temp6 = "oz\u0011N(6ijY<p7{e]6(n`Pj.$i}y<&\"".intern();

        String[] temp = new String[7];
        temp[0] = unmask (temp0);
        temp[1] = unmask (temp1);
        temp[2] = unmask (temp2);
        temp[3] = unmask (temp3);
        temp[4] = unmask (temp4);
        temp[5] = unmask (temp5);
        temp[6] = unmask (temp6);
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
				mask = 10;
				break;
			case 1:
				mask = 45;
				break;
			case 2:
				mask = 61;
				break;
			case 3:
				mask = 42;
				break;
			default:
				mask = 33;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public DHBMParameter () {
		init();
	}

	public DHBMParameter (AlgorithmIdentifier owf, AlgorithmIdentifier mac) {
		this.owf = owf;
		this.mac = mac;
	}

	public void init () {
		owf = null;
		mac = null;
	}

	public void decode (Asn1BerDecodeBuffer _b, boolean _explicit, int _implicitLength) throws Asn1Exception, IOException {
		int _sequenceLength = _explicit ? matchTag (_b, Asn1Tag.SEQUENCE) : _implicitLength;
		init ();
		Asn1BerDecodeContext _c = new Asn1BerDecodeContext (_b, _sequenceLength);
		IntHolder _lenHolder = new IntHolder();
		if (!_c.matchElemTag((short)0, (short)32, 16, _lenHolder, false)) {
		  throw new Asn1MissingRequiredException (_b, labels[1]);
		}
		owf = new AlgorithmIdentifier ();
		owf.decode (_b, true, _lenHolder.value);

		if (!_c.matchElemTag((short)0, (short)32, 16, _lenHolder, false)) {
		  throw new Asn1MissingRequiredException (_b, labels[0]);
		}
		mac = new AlgorithmIdentifier ();
		mac.decode (_b, true, _lenHolder.value);

		if (! _c.expired()) {
			Asn1Tag _saveTag = _b.peekTag();
			if (_saveTag.equals ((short)0, (short)32, 16)) {
			  throw new Asn1SeqOrderException();
			}
		}
	}

	public int encode (Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
		int _totalLen = 0;

		if (mac == null) {
			throw new Asn1MissingRequiredException (labels[6]);
		}
		_totalLen += mac.encode (_b, true);

		if (owf == null) {
			throw new Asn1MissingRequiredException (labels[5]);
		}
		_totalLen += owf.encode (_b, true);

		if (_explicit) {
			_totalLen += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
		}
		return _totalLen;
	}

	public void print (PrintStream _out, String _varName, int _level) {
		indent (_out, _level);
		_out.println (_varName + labels[4]);
		if (owf != null) {
			owf.print (_out, labels[2],_level + 1);
		}
		if (mac != null) {
			mac.print (_out, labels[3],_level + 1);
		}
		indent(_out, _level);
		_out.println("}");
	}

}
