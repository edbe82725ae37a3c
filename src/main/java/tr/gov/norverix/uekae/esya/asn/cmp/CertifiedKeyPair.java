package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import tr.gov.norverix.uekae.esya.asn.crmf.EncryptedValue;
import tr.gov.norverix.uekae.esya.asn.crmf.PKIPublicationInfo;

public class CertifiedKeyPair extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public CertOrEncCert certOrEncCert;
	public EncryptedValue privateKey;
	public PKIPublicationInfo publicationInfo;

	public CertifiedKeyPair() {
		super();
		init();
	}

	public CertifiedKeyPair(CertOrEncCert certOrEncCert_,
			EncryptedValue privateKey_, PKIPublicationInfo publicationInfo_) {
		certOrEncCert = certOrEncCert_;
		privateKey = privateKey_;
		publicationInfo = publicationInfo_;
	}

	public CertifiedKeyPair(CertOrEncCert certOrEncCert_) {
		certOrEncCert = certOrEncCert_;
	}

	public void init() {
		certOrEncCert = null;
		privateKey = null;
		publicationInfo = null;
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
			if (_c.expired()) {
				throw new Asn1MissingRequiredException(_b, elementNames[1]);
			}
			Asn1Tag _t = _b.peekTag();

			try {
				if (_t.equals((short) 128, (short) 32, (int) 0)
						|| _t.equals((short) 128, (short) 32,
								(int) 1)) {
					certOrEncCert = new CertOrEncCert();
					certOrEncCert.decode(_b, true, l.value);
				} else {
					throw new Asn1MissingRequiredException(_b, elementNames[0]);
				}
			} catch (Asn1Exception _ex) {
				throw _ex;
			}
		} catch (Asn1Exception _ex) {
			throw _ex;
		}

		try {
			if (_c.matchElemTag((short) 128, (short) 32, (int) 0, l, true)) {
				int begin = _b.getByteCount();
				privateKey = new EncryptedValue();
				privateKey.decode(_b, true, l.value);
				int bytes = _b.getByteCount();

				try {
					if ((bytes - begin) != l.value) {
						if (l.value != -9999) {
							throw new Asn1InvalidLengthException();
						}
					}
				} catch (Asn1Exception _ex) {
					throw _ex;
				}

			}
		} catch (Asn1Exception _ex) {
			throw _ex;
		}

		try {
			if (_c.matchElemTag((short) 128, (short) 32, (int) 1, l, true)) {
				int begin = _b.getByteCount();
				publicationInfo = new PKIPublicationInfo();
				publicationInfo.decode(_b, true, l.value);
				int bytes = _b.getByteCount();

				try {
					if ((bytes - begin) != l.value) {
						if (l.value != -9999) {
							throw new Asn1InvalidLengthException();
						}
					}
				} catch (Asn1Exception _ex) {
					throw _ex;
				}

			}
		} catch (Asn1Exception _ex) {
			throw _ex;
		}

		if (!_c.expired()) {
			Asn1Tag _next = _b.peekTag();

			try {
				if (_next.equals((short) 128, (short) 32, (int) 0)
						|| _next.equals((short) 128, (short) 32,
								(int) 1)) {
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
			if (publicationInfo != null) {
				int _seqlen = publicationInfo.encode(_b, true);
				_seqlen += _b.encodeTagAndLength((short) 128, (short) 32, 1, _seqlen);
				_totallen = _totallen + _seqlen;
			}
		}
		if (true) {
			if (privateKey != null) {
				int _seqlen = privateKey.encode(_b, true);
				_seqlen += _b.encodeTagAndLength((short) 128, (short) 32, 0, _seqlen);
				_totallen = _totallen + _seqlen;
			}
		}
		if (true) {
			if (certOrEncCert != null) {
				int _seqlen = certOrEncCert.encode(_b, true);
				_totallen = _totallen + _seqlen;
			} else {
				throw new Asn1MissingRequiredException(elementNames[2]);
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
			if (certOrEncCert != null) {
				certOrEncCert.print(_out, elementNames[4], _level + 1);
			}
		}
		if (true) {
			if (privateKey != null) {
				privateKey.print(_out, elementNames[3], _level + 1);
			}
		}
		if (true) {
			if (publicationInfo != null) {
				publicationInfo.print(_out, elementNames[6], _level + 1);
			}
		}
		indent(_out, _level);
		_out.println("");
	}

	// ****private names*****

	private static final String[] elementNames = new String[7];

	// element names are kept XOR-encoded and decoded once at class load
	static {
		String str = "";
		int key = -1;
		char[] chars;

		decode: do {
			chars = str.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				chars[pos] = (char) (chars[pos] ^ ((pos % 5 == 0) ? 95
						: (pos % 5 == 1) ? 47 : (pos % 5 == 2) ? 69
								: (pos % 5 == 3) ? 2 : 93));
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
