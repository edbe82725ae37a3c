package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class CertStatus extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public Asn1OctetString certHash;
	public Asn1Integer certReqId;
	public PKIStatusInfo statusInfo;

	public CertStatus() {
		super();
		init();
	}

	public CertStatus(Asn1OctetString certHash_, Asn1Integer certReqId_,
			PKIStatusInfo statusInfo_) {
		certHash = certHash_;
		certReqId = certReqId_;
		statusInfo = statusInfo_;
	}

	public CertStatus(Asn1OctetString certHash_, Asn1Integer certReqId_) {
		certHash = certHash_;
		certReqId = certReqId_;
	}

	public CertStatus(byte[] certHash_, long certReqId_,
			PKIStatusInfo statusInfo_) {
		certHash = new Asn1OctetString(certHash_);
		certReqId = new Asn1Integer(certReqId_);
		statusInfo = statusInfo_;
	}

	public CertStatus(byte[] certHash_, long certReqId_) {
		certHash = new Asn1OctetString(certHash_);
		certReqId = new Asn1Integer(certReqId_);
	}

	public void init() {
		certHash = null;
		certReqId = null;
		statusInfo = null;
	}

	public void decode(Asn1BerDecodeBuffer _b, boolean explicit,
			int implLen) throws com.objsys.asn1j.runtime.Asn1Exception,
			java.io.IOException {
		int llen;

		if (explicit) {
			try {
				llen = super.matchTag(_b, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
			} catch (com.objsys.asn1j.runtime.Asn1Exception _ex) {
				throw _ex;
			}
		} else
			llen = implLen;

		init();

		Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, llen);
		IntHolder l = new IntHolder();
		try {
			if (_c.matchElemTag((short) 0, (short) 0, (int) 4, l, false)) {
				certHash = new Asn1OctetString();
				certHash.decode(_b, true, l.value);
			} else {
				throw new Asn1MissingRequiredException(_b, elementNames[3]);
			}
		} catch (Asn1Exception _ex) {
			throw _ex;
		}

		try {
			if (_c.matchElemTag((short) 0, (short) 0, (int) 2, l, false)) {
				certReqId = new Asn1Integer();
				certReqId.decode(_b, true, l.value);
			} else {
				throw new Asn1MissingRequiredException(_b, elementNames[2]);
			}
		} catch (Asn1Exception _ex) {
			throw _ex;
		}

		try {
			if (_c.matchElemTag((short) 0, (short) 32, (int) 16, l, false)) {
				statusInfo = new PKIStatusInfo();
				statusInfo.decode(_b, true, l.value);
			}
		} catch (Asn1Exception _ex) {
			throw _ex;
		}

		if (!_c.expired()) {
			Asn1Tag _next = _b.peekTag();

			try {
				if (_next.equals((short) 0, (short) 0, (int) 4)) {
					throw new Asn1SeqOrderException();
				}
			} catch (Asn1Exception _ex) {
				throw _ex;
			}

			try {
				if (_next.equals((short) 0, (short) 0, (int) 2)) {
					throw new Asn1SeqOrderException();
				}
			} catch (Asn1Exception _ex) {
				throw _ex;
			}

			try {
				if (_next.equals((short) 0, (short) 32, (int) 16)) {
					throw new Asn1SeqOrderException();
				}
			} catch (Asn1Exception _ex) {
				throw _ex;
			}

		}
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean _explicittagging)
			throws Asn1Exception {
		int _totallen = 0;
		if (true) {
			if (statusInfo != null) {
				int _seqlen = statusInfo.encode(_b, true);
				_totallen = _totallen + _seqlen;
			}
		}
		if (true) {
			if (certReqId != null) {
				int _seqlen = certReqId.encode(_b, true);
				_totallen = _totallen + _seqlen;
			} else {
				throw new Asn1MissingRequiredException(elementNames[0]);
			}
		}
		if (true) {
			if (certHash != null) {
				int _seqlen = certHash.encode(_b, true);
				_totallen = _totallen + _seqlen;
			} else {
				throw new Asn1MissingRequiredException(elementNames[1]);
			}
		}
		if (_explicittagging) {
			int _seqlen = _totallen;
			_seqlen = _b.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, _seqlen);
			_totallen += _seqlen;
		}
		return _totallen;
	}

	public void print(java.io.PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + elementNames[5]);
		if (true) {
			if (certHash != null) {
				certHash.print(_out, elementNames[6], _level + 1);
			}
		}
		if (true) {
			if (certReqId != null) {
				certReqId.print(_out, elementNames[4], _level + 1);
			}
		}
		if (true) {
			if (statusInfo != null) {
				statusInfo.print(_out, elementNames[7], _level + 1);
			}
		}
		indent(_out, _level);
		_out.println("");
	}

	// ****private names*****

	private static final String[] elementNames = new String[8];

	// element names are kept XOR-encoded and decoded once at class load
	static {
		String str = "";
		int key = -1;
		char[] chars;

		decode: do {
			chars = str.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				chars[pos] = (char) (chars[pos] ^ ((pos % 5 == 0) ? 23
						: (pos % 5 == 1) ? 2 : (pos % 5 == 2) ? 42
								: (pos % 5 == 3) ? 115 : 85));
			}
			str = new String(chars).intern();
			switch (key) {
			case 0:
				elementNames[1] = str;
				str = "";
				key = 1;
				break;
			case 1:
				elementNames[2] = str;
				str = "";
				key = 2;
				break;
			case 2:
				elementNames[3] = str;
				str = "";
				key = 3;
				break;
			case 3:
				elementNames[4] = str;
				str = "";
				key = 4;
				break;
			case 4:
				elementNames[5] = str;
				str = "";
				key = 5;
				break;
			case 5:
				elementNames[6] = str;
				str = "";
				key = 6;
				break;
			case 6:
				elementNames[7] = str;
				setKey(KeyConstants.AsnKeyStore);
				break decode;
			default:
				elementNames[0] = str;
				str = "";
				key = 0;
				break;
			}
		} while (true);
	}

}
