package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTCTime;
import com.objsys.asn1j.runtime.IntHolder;

import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class CrlIdentifier extends Asn1Type {

	private static final long serialVersionUID = 0x00000037L;

	public Name crlissuer;
	public Asn1UTCTime crlIssuedTime;
	public Asn1BigInteger crlNumber;

	public CrlIdentifier () {
		init ();
	}

	public CrlIdentifier (Name crlissuer_, Asn1UTCTime crlIssuedTime_, Asn1BigInteger crlNumber_) {
		crlissuer = crlissuer_;
		crlIssuedTime = crlIssuedTime_;
		crlNumber = crlNumber_;
	}

	public CrlIdentifier (Name crlissuer_, Asn1UTCTime crlIssuedTime_) {
		crlissuer = crlissuer_;
		crlIssuedTime = crlIssuedTime_;
	}

	public CrlIdentifier (Name crlissuer_, String crlIssuedTime_, Asn1BigInteger crlNumber_) {
		crlissuer = crlissuer_;
		crlIssuedTime = new Asn1UTCTime (crlIssuedTime_);
		crlNumber = crlNumber_;
	}

	public CrlIdentifier (Name crlissuer_, String crlIssuedTime_) {
		crlissuer = crlissuer_;
		crlIssuedTime = new Asn1UTCTime (crlIssuedTime_);
	}

	public void init () {
		crlissuer = null;
		crlIssuedTime = null;
		crlNumber = null;
	}

	@Override
	public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implLen)
			throws com.objsys.asn1j.runtime.Asn1Exception,
			java.io.IOException {
		int len;

		int _b = CMSVersion.controlFlag;

		try {
			if (explicit) {
				len = matchTag (buffer, Asn1Tag.SEQUENCE);
			} else {
				len = implLen;
			}
		} catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
			throw _e;
		}

		init ();

		Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, len);

		IntHolder lenHolder = new IntHolder ();

		try {
			if (context.matchElemTag ((short) 0, (short) 0x20, 16, lenHolder, false)) {
				crlissuer = new Name ();
				crlissuer.decode (buffer, true, lenHolder.value);
				if (_b != 0) {
					throw new Asn1MissingRequiredException (buffer, fieldLabels [5]);
				} 
			} else {
				throw new Asn1MissingRequiredException (buffer, fieldLabels [5]);
			}
		} catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
			throw _e;
		}

		try {
			if (context.matchElemTag ((short) 0, (short) 0, 23, lenHolder, false)) {
				crlIssuedTime = new Asn1UTCTime (true);
				crlIssuedTime.decode (buffer, true, lenHolder.value);
				if (_b != 0) {
					throw new Asn1MissingRequiredException (buffer, fieldLabels [4]);
				} 
			} else {
				throw new Asn1MissingRequiredException (buffer, fieldLabels [4]);
			}
		} catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
			throw _e;
		}

		try {
			if (context.matchElemTag ((short) 0, (short) 0, 2, lenHolder, false)) {
				crlNumber = new Asn1BigInteger ();
				crlNumber.decode (buffer, true, lenHolder.value);
			} 
		} catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
			throw _e;
		}

		if (!context.expired ()) {
			Asn1Tag tag = buffer.peekTag ();
			try {
				if (tag.equals ((short) 0, (short) 0, 23) || tag.equals ((short) 0, (short) 0, 2)) {
					throw new Asn1SeqOrderException ();
				}
			} catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
				throw _e;
			}
		}
	}

	@Override
	public int encode (Asn1BerEncodeBuffer _buf, boolean explicit)
			throws com.objsys.asn1j.runtime.Asn1Exception {

		int _b = CMSVersion.controlFlag;
		int _totLen = 0;

		if (crlNumber != null) {
			_totLen += crlNumber.encode (_buf, true);
		} 

		if (crlIssuedTime == null) {
			throw new Asn1MissingRequiredException (fieldLabels [6]);
		}
		_totLen += crlIssuedTime.encode (_buf, true);
		if (_b != 0) {
			throw new Asn1MissingRequiredException (fieldLabels [6]);
		} 

		if (crlissuer == null) {
			throw new Asn1MissingRequiredException (fieldLabels [7]);
		}
		_totLen += crlissuer.encode (_buf, true);
		if (_b != 0) {
			throw new Asn1MissingRequiredException (fieldLabels [7]);
		} 

		if (explicit) {
			_totLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totLen);
		}
		return _totLen;
	}

	@Override
	public void print (java.io.PrintStream _out, String _varName, int _level) {
		indent (_out, _level);
		_out.println (_varName + fieldLabels [3]);

		if (crlissuer != null) {
			crlissuer.print (_out, fieldLabels [2], _level + 1);
		} 
		if (crlIssuedTime != null) {
			crlIssuedTime.print (_out, fieldLabels [0], _level + 1);
		} 
		if (crlNumber != null) {
			crlNumber.print (_out, fieldLabels [1], _level + 1);
		} 
		indent (_out, _level);
		_out.println ("");
	}

	private static final String fieldLabels [];

	// decodes the labels used by print and by the missing-field errors
	static {
		int _s = 7;
		String [] _fs = new String [_s + 1];
		int _i = 0;
		String _f = "";
		int _n = -1;
		do {
			char _ac [] = _f.toCharArray ();
			int _l = _ac.length;
			int _p = 0;
			while (_l > _p) {
				_ac [_p] = (char)(_ac [_p] ^ 
						(_p % 5 == 0 ? 78 : 
							(_p % 5 == 1 ? 66 :
								(_p % 5 == 2 ? 19 :
									(_p % 5 == 3 ? 80 :
										13)))));
				++_p;
				if (_l <= _p) break;
			}
			String _fx = (new String (_ac)).intern ();
			switch (_n) {
			case 0:
				_fs [_i] = _fx;
				++_i;
				_f = "";
				_n = 1;
				break;
			case 1:
				_fs [_i] = _fx;
				++_i;
				_f = "";
				_n = 2;
				break;
			case 2:
				_fs [_i] = _fx;
				++_i;
				_f = "";
				_n = 3;
				break;
			case 3:
				_fs [_i] = _fx;
				++_i;
				_f = "";
				_n = 4;
				break;
			case 4:
				_fs [_i] = _fx;
				++_i;
				_f = "";
				_n = 5;
				break;
			case 5:
				_fs [_i] = _fx;
				++_i;
				_f = "";
				_n = 6;
				break;
			case 6:
				_fs [_i] = _fx;
				_n = 7;
				break;
			default:
				_fs [_i] = _fx;
				++_i;
				_f = "";
				_n = 0;
				break;
			}
		} while (_n < 7);
		fieldLabels = _fs;

		setKey (CryptoKeys.key);
	}

}
