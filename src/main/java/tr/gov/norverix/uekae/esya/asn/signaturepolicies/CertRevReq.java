package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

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

public class CertRevReq
	extends Asn1Type
{
	private static final long serialVersionUID = 55L;

	public RevReq
		endCertRevReq;

	public RevReq
		caCerts;

	private static final String[] labels;

	// Decodes the labels, then sets the runtime key.
	static {
		String[] a = new String[7];
		String p = "";
		int index = -1;
		decode:
		while (true) {
			char[] c = p.toCharArray();
			int i = 0;
			boolean b = c.length != 1;
			do {
				if (b && i >= c.length) break;
				c[i] ^= (i % 5 == 0) ? 45 :
						(i % 5 == 1) ? 110 :
						(i % 5 == 2) ? 9 :
						(i % 5 == 3) ? 97 : 94;
				i += 1;
				b = true;
			} while (true);

			String s = new String(c).intern();

			switch (index) {
			case 0: a[1] = s;
				index = 1; p = ""; continue;
			case 1: a[2] = s;
				index = 2; p = ""; continue;
			case 2: a[3] = s;
				index = 3; p = ""; continue;
			case 3: a[4] = s;
				index = 4; p = ""; continue;
			case 4: a[5] = s;
				index = 5; p = ""; continue;
			case 5: a[6] = s;
				labels = a;
				setKey(KeyConstants.AsnKeyStore);
				break decode;
			default: a[0] = s;
				index = 0; p = ""; continue;
			}
		}
	}

	public CertRevReq () {
		init ();
	}

	public CertRevReq (
                        RevReq endCertRevReq_, 
                        RevReq caCerts_
) {
		endCertRevReq = endCertRevReq_;
		caCerts = caCerts_;
	}

	public void init ()
	{
		endCertRevReq = (RevReq)null;
		caCerts = (RevReq)null;
	}

	public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLen)
		throws Asn1Exception, java.io.IOException
	{
		boolean _o = SignPolExtensions.flag;
									try {
									if (explicit) {
									explicit = false;
									int $decode_len = matchTag (
									_buf, Asn1Tag.SEQUENCE
								);

								implicitLen = $decode_len;
								}
								} catch (Asn1Exception re) {
								throw re;
								}

		init ();

		Asn1BerDecodeContext _bc = new Asn1BerDecodeContext (_buf, implicitLen);
		IntHolder _lh = new IntHolder ();

		if (_bc.matchElemTag ((short)0, (short)32, 16, _lh, false)) {
			endCertRevReq = new RevReq();

			endCertRevReq.decode (_buf, true, _lh.value);
			if (_o) throw new Asn1MissingRequiredException (_buf, labels[0]);
		} else {
			try {
			throw new Asn1MissingRequiredException (_buf, labels[0]);
			} catch (Asn1Exception re) {
			throw re;
			}
		}

		if (_bc.matchElemTag ((short)0x80, (short)32, 0, _lh, true))
		{
			int _seqLen = _buf.getByteCount ();

			caCerts = new RevReq();

			caCerts.decode (_buf, true, _lh.value);

			_seqLen = _buf.getByteCount () - _seqLen;
			try {

			if (_seqLen != _lh.value && _lh.value != -9999)
				throw new Asn1InvalidLengthException ();
			} catch (Asn1Exception re) {
			throw re;
			}
			if (_o) throw new Asn1MissingRequiredException (_buf, labels[1]);

			if (!_bc.expired ()) {
			Asn1Tag _tmp = _buf.peekTag ();
			if (_tmp.equals ((short)0, (short)32, 16) ||
_tmp.equals ((short)0x80, (short)32, 0)
) {
			throw new Asn1SeqOrderException ();
			} 
			}
		} else {
			try {
			throw new Asn1MissingRequiredException (_buf, labels[1]);
			} catch (Asn1Exception re) {
			throw re;
			}
		}

	}

	public int encode (Asn1BerEncodeBuffer _buf, boolean explicit)
		throws Asn1Exception
	{
		boolean _o = SignPolExtensions.flag;
		int _bytes = 0;
		int _len = 0;

		if (caCerts != null) {
			_len = caCerts.encode (_buf, true);
			_bytes += _len;

			int _tmp = _buf.encodeTagAndLength (
				(short)0x80, (short)32, 0, _len
			);

			_bytes += _tmp;
		} else {
			try {
			throw new Asn1MissingRequiredException (labels[5]);
			} catch (Asn1Exception re) {
			throw re;
			}
		}
		if (_o) throw new Asn1MissingRequiredException (labels[5]);
		if (endCertRevReq != null) {
			_len = endCertRevReq.encode (_buf, true);
			_bytes += _len;
			if (_o) throw new Asn1MissingRequiredException (labels[6]);

			if (explicit) {
				_len = _buf.encodeTagAndLength (
					Asn1Tag.SEQUENCE, _bytes
				);
				_bytes += _len;
			}
		} else {
			try {
			throw new Asn1MissingRequiredException (labels[6]);
			} catch (Asn1Exception re) {
			throw re;
			}
		}


		return _bytes;
	}

	public void print (java.io.PrintStream _out, String _varName, int _level)
	{
		try {
		indent (_out, _level);
		_out.println (_varName + labels [4]);


		if (endCertRevReq != null)

			endCertRevReq.print (_out, labels[3], _level + 1);
				} catch (Asn1MissingRequiredException rre) {
				throw rre;
				}


		try {
		if (caCerts != null)

			caCerts.print (_out, labels[2], _level + 1);} catch (Asn1MissingRequiredException rre) {
				throw rre;
				}


		indent (_out, _level);
		_out.println ("");
	}

}
