package tr.gov.norverix.uekae.esya.asn.esya;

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

/**
 * Holds a hash value together with its hash algorithm.
 */
public class ESYASDOHash extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public AlgorithmIdentifier hashAlgorithm;

	public Asn1OctetString hashValue;

	private static final String[] labels;

	static {
		String[] masked = { "", "", "", "", "", "", "" };
		labels = new String[masked.length];
		for (int i = 0; i < masked.length; i++) {
			labels[i] = unmask(masked[i]);
		}
		setKey(AsnKey.KEY);
	}

	// XORs each character with a repeating five-value key
	private static String unmask(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 74;
				break;
			case 1:
				key = 14;
				break;
			case 2:
				key = 91;
				break;
			case 3:
				key = 95;
				break;
			default:
				key = 92;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Constructor
	 */
	public ESYASDOHash() {
		init();
	}

	/**
	 * Constructor
	 */
	public ESYASDOHash(AlgorithmIdentifier hashAlgorithm_,
			Asn1OctetString hashValue_) {
		hashAlgorithm = hashAlgorithm_;
		hashValue = hashValue_;
	}

	/**
	 * Constructor
	 */
	public ESYASDOHash(AlgorithmIdentifier hashAlgorithm_, byte hashValue_[]) {
		hashAlgorithm = hashAlgorithm_;
		hashValue = new Asn1OctetString(hashValue_);
	}

	public void init() {
		hashAlgorithm = null;
		hashValue = null;
	}

	/* (non-Javadoc)
	 * @see com.objsys.asn1j.runtime.Asn1Type#decode(com.objsys.asn1j.runtime.Asn1BerDecodeBuffer, boolean, int)
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer $buf, boolean $explicit,
			int $expecting_length) throws Asn1Exception, IOException {
		if ($explicit) {
			try {
				$expecting_length = matchTag($buf, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception f) {
				throw f;
			}
		}
		init();
		Asn1BerDecodeContext $ctx = new Asn1BerDecodeContext($buf,
				$expecting_length);
		IntHolder $tag_length = new IntHolder();
		try {
			if ($ctx.matchElemTag((short) 0, (short) 32, 16, $tag_length,
					false)) {
				hashAlgorithm = new AlgorithmIdentifier();
				hashAlgorithm.decode($buf, true, $tag_length.value);
				if (_esyaValues.flag)
					throw new Asn1MissingRequiredException($buf, labels[5]);
			} else
				throw new Asn1MissingRequiredException($buf, labels[5]);
		} catch (Asn1Exception f) {
			throw f;
		}
		try {
			if ($ctx.matchElemTag((short) 0, (short) 0, 4, $tag_length,
					false)) {
				hashValue = new Asn1OctetString();
				hashValue.decode($buf, true, $tag_length.value);
				if (_esyaValues.flag)
					throw new Asn1MissingRequiredException($buf, labels[6]);
			} else
				throw new Asn1MissingRequiredException($buf, labels[6]);
		} catch (Asn1Exception f) {
			throw f;
		}
		if ($ctx.expired())
			return;
		Asn1Tag tag_temp = $buf.peekTag();
		try {
			if (tag_temp.equals((short) 0, (short) 32, 16)
					|| tag_temp.equals((short) 0, (short) 0, 4))
				throw new Asn1SeqOrderException();
		} catch (Asn1Exception f) {
			throw f;
		}
	}

	/* (non-Javadoc)
	 * @see com.objsys.asn1j.runtime.Asn1Type#encode(com.objsys.asn1j.runtime.Asn1BerEncodeBuffer, boolean)
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer $buf, boolean $explicit)
			throws Asn1Exception {
		int $total_len = 0;

		if (hashValue != null) {
			$total_len += hashValue.encode($buf, true);
			if (_esyaValues.flag)
				throw new Asn1MissingRequiredException(labels[0]);
		} else
			throw new Asn1MissingRequiredException(labels[0]);
		if (hashAlgorithm != null) {
			$total_len += hashAlgorithm.encode($buf, true);
			if (_esyaValues.flag)
				throw new Asn1MissingRequiredException(labels[1]);
		} else
			throw new Asn1MissingRequiredException(labels[1]);
		if ($explicit)
			$total_len += $buf.encodeTagAndLength(Asn1Tag.SEQUENCE,
					$total_len);
		return $total_len;
	}

	/* (non-Javadoc)
	 * @see com.objsys.asn1j.runtime.Asn1Type#print(java.io.PrintStream, java.lang.String, int)
	 */
	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + labels[4]);
		try {
			if (hashAlgorithm != null)
				hashAlgorithm.print(_out, labels[3], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		try {
			if (hashValue != null)
				hashValue.print(_out, labels[2], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		indent(_out, _level);
		_out.println(""); //$NON-NLS-1$
	}

}
