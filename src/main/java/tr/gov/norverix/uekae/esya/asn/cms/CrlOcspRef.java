package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class CrlOcspRef extends Asn1Type {

	private static final long serialVersionUID = 0x00000037L;

	public CRLListID crlids;
	public OcspListID ocspids;
	public OtherRevRefs otherRev;

	public CrlOcspRef () {
		init ();
	}

	public CrlOcspRef (CRLListID crlids_, OcspListID ocspids_, OtherRevRefs otherRev_) {
		crlids = crlids_;
		ocspids = ocspids_;
		otherRev = otherRev_;
	}

	public void init () {
		crlids = null;
		ocspids = null;
		otherRev = null;
	}

	@Override
	public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implLen)
			throws com.objsys.asn1j.runtime.Asn1Exception,
			java.io.IOException {
		int len;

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
			if (context.matchElemTag ((short) 0x80, (short) 0x20, 0, lenHolder, true)) {
				int sublen = buffer.getByteCount ();
				crlids = new CRLListID ();
				crlids.decode (buffer, true, lenHolder.value);
				sublen = buffer.getByteCount () - sublen;
				if (sublen != lenHolder.value &&
						lenHolder.value != -9999) {
					throw new Asn1InvalidLengthException ();
				}
			} 
		} catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
			throw _e;
		}

		try {
			if (context.matchElemTag ((short) 0x80, (short) 0x20, 1, lenHolder, true)) {
				int sublen = buffer.getByteCount ();
				ocspids = new OcspListID ();
				ocspids.decode (buffer, true, lenHolder.value);
				sublen = buffer.getByteCount () - sublen;
				if (sublen != lenHolder.value &&
						lenHolder.value != -9999) {
					throw new Asn1InvalidLengthException ();
				}
			} 
		} catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
			throw _e;
		}

		try {
			if (context.matchElemTag ((short) 0x80, (short) 0x20, 2, lenHolder, true)) {
				int sublen = buffer.getByteCount ();
				otherRev = new OtherRevRefs ();
				otherRev.decode (buffer, true, lenHolder.value);
				sublen = buffer.getByteCount () - sublen;
				if (sublen != lenHolder.value &&
						lenHolder.value != -9999) {
					throw new Asn1InvalidLengthException ();
				}
			} 
		} catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
			throw _e;
		}

		if (!context.expired ()) {
			Asn1Tag tag = buffer.peekTag ();
			try {
				if (tag.equals ((short) 0x80, (short) 0x20, 0) || tag.equals ((short) 0x80, (short) 0x20, 1) || tag.equals ((short) 0x80, (short) 0x20, 2)) {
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

		int _totLen = 0;
		int _seqLen = 0;

		if (otherRev != null) {
			_seqLen = otherRev.encode (_buf, true);
			_totLen += _seqLen;
			_totLen += _buf.encodeTagAndLength ((short) 0x80, (short) 0x20, 2, _seqLen);
		} 

		if (ocspids != null) {
			_seqLen = ocspids.encode (_buf, true);
			_totLen += _seqLen;
			_totLen += _buf.encodeTagAndLength ((short) 0x80, (short) 0x20, 1, _seqLen);
		} 

		if (crlids != null) {
			_seqLen = crlids.encode (_buf, true);
			_totLen += _seqLen;
			_totLen += _buf.encodeTagAndLength ((short) 0x80, (short) 0x20, 0, _seqLen);
		} 

		if (explicit) {
			_totLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totLen);
		}
		return _totLen;
	}

	@Override
	public void print (java.io.PrintStream _out, String _varName, int _level) {
		indent (_out, _level);
		_out.println (_varName + fieldLabels [0]);

		if (crlids != null) {
			crlids.print (_out, fieldLabels [3], _level + 1);
		} 
		if (ocspids != null) {
			ocspids.print (_out, fieldLabels [2], _level + 1);
		} 
		if (otherRev != null) {
			otherRev.print (_out, fieldLabels [1], _level + 1);
		} 
		indent (_out, _level);
		_out.println ("");
	}

	private static final String fieldLabels [];

	// decodes the labels used by print
	static {
		int _s = 3;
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
						(_p % 5 == 0 ? 9 : 
							(_p % 5 == 1 ? 31 :
								(_p % 5 == 2 ? 126 :
									(_p % 5 == 3 ? 16 :
										36)))));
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
				_n = 3;
				break;
			default:
				_fs [_i] = _fx;
				++_i;
				_f = "";
				_n = 0;
				break;
			}
		} while (_n < 3);
		fieldLabels = _fs;

		setKey (CryptoKeys.key);
	}

}
