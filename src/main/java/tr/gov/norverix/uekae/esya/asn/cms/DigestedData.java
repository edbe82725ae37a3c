/*
 * Models a CMS digested-data value made of four required parts (version, digest algorithm,
 * encapsulated content and digest) and converts it to and from BER. decode reads the four elements
 * in fixed order and rejects any that is absent, while encode writes them into a buffer and
 * returns the byte count. print writes an indented dump. All three methods take their labels and
 * exception texts from the decodedStrings table, which the static initializer builds once; decode
 * and encode also read the shared CMSVersion.controlFlag.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

public class DigestedData extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public CMSVersion version;

	public AlgorithmIdentifier digestAlgorithm;

	public EncapsulatedContentInfo encapContentInfo;

	public Asn1OctetString digest;

	
	/**
	 * Constructor for class DigestedData
	 */
	public DigestedData() {
		// All four fields start null and stay null until they are assigned directly or filled by
		// decode.
		init();
	} //DigestedData

	/**
	 * Stores the given objects as they are, nulls included; encode throws if any field is still
	 * null.
	 */
	public DigestedData(
		CMSVersion version_,
		AlgorithmIdentifier digestAlgorithm_,
		EncapsulatedContentInfo encapContentInfo_,
		Asn1OctetString digest_) {

		version = version_;
		digestAlgorithm = digestAlgorithm_;
		encapContentInfo = encapContentInfo_;
		digest = digest_;
	}

	public DigestedData(
		long version_,
		AlgorithmIdentifier digestAlgorithm_,
		EncapsulatedContentInfo encapContentInfo_,
		byte[] digest_) {

		// Wraps the raw version number and digest bytes in their ASN.1 types; the algorithm and
		// content objects are kept by reference.
		version = new CMSVersion(version_);
		digestAlgorithm = digestAlgorithm_;
		encapContentInfo = encapContentInfo_;
		digest = new Asn1OctetString(digest_);
	}

	public void init() {

		version = null;
		digestAlgorithm = null;
		encapContentInfo = null;
		digest = null;

	} //init


	@Override
	public void decode(
		Asn1BerDecodeBuffer debuf,
		boolean expl,
		int len)
		throws
			Asn1Exception,
			IOException {

		// Read once so every check below sees one value; if it is nonzero, each field that is
		// present raises the same missing-field exception as one that is absent.
		int controlFlag = CMSVersion.controlFlag;

		if (expl) {

			try {

				// The matched SEQUENCE content length replaces the caller's len and bounds the
				// context created below.
				len = matchTag(debuf, Asn1Tag.SEQUENCE);
			}
			catch (Asn1Exception ex) {
                                throw ex;
			}
		}

		// Fields are cleared only after the outer tag matches, so a tag mismatch leaves the
		// earlier values untouched.
		init();

		// The context counts consumed bytes against len, which lets matchElemTag and expired tell
		// where the sequence ends.
		Asn1BerDecodeContext context =
			new Asn1BerDecodeContext(debuf, len);

		IntHolder lenHolder = new IntHolder();

		try {

			// universal, primitive, INTEGER
			if (context.matchElemTag(
				(short) 0,
				(short) 0,
				2,
				lenHolder, false)) {

				version = new CMSVersion();
				// matchElemTag was called without advancing, so the child reads the tag itself
				// (explicit true) using the length held in lenHolder.
				version.decode(debuf, true, lenHolder.value);
				if (controlFlag != 0) {
					throw new Asn1MissingRequiredException(
						debuf,
						decodedStrings[12]);
				}
			}
			else {

				throw new Asn1MissingRequiredException(
					debuf,
					decodedStrings[12]);
			}

			// universal, constructed, SEQUENCE
			if (context.matchElemTag(
				(short) 0,
				(short) 32,
				16,
				lenHolder, false)) {

				digestAlgorithm = new AlgorithmIdentifier();
				digestAlgorithm.decode(debuf, true, lenHolder.value);
				if (controlFlag != 0) {
					throw new Asn1MissingRequiredException(
						debuf,
						decodedStrings[11]);
				}
			}
			else {

				throw new Asn1MissingRequiredException(
					debuf,
					decodedStrings[11]);
			}

			// universal, constructed, SEQUENCE
			if (context.matchElemTag(
				(short) 0,
				(short) 32,
				16,
				lenHolder, false)) {

				encapContentInfo = new EncapsulatedContentInfo();
				encapContentInfo.decode(debuf, true, lenHolder.value);
				if (controlFlag != 0) {
					throw new Asn1MissingRequiredException(
						debuf,
						decodedStrings[9]);
				}
			}
			else {

				throw new Asn1MissingRequiredException(
					debuf,
					decodedStrings[9]);
			}

			// universal, primitive, OCTET STRING
			if (context.matchElemTag(
				(short) 0,
				(short) 0,
				4,
				lenHolder, false)) {

				digest = new Asn1OctetString();
				digest.decode(debuf, true, lenHolder.value);
				if (controlFlag != 0) {
					throw new Asn1MissingRequiredException(
						debuf,
						decodedStrings[10]);
				}
			}
			else {

				throw new Asn1MissingRequiredException(
					debuf,
					decodedStrings[10]);
			}

			// Leftover bytes are tolerated unless the next tag repeats one of the four field tags,
			// which counts as an out-of-order or duplicate field.
			if (!context.expired()) {

				Asn1Tag next = debuf.peekTag();
				if (next.equals((short) 0, (short) 0, 2) ||
					next.equals((short) 0, (short) 32, 16) ||
					next.equals((short) 0, (short) 0, 4)) {
					throw new Asn1SeqOrderException();
				}

			}

			// -9999 marks an indefinite length
			if (expl && len == -9999)
				matchTag(debuf, Asn1Tag.EOC);
		}
		catch (Asn1Exception ex) {
                    throw ex;
		}

	} //decode

	@Override
	public int encode(
		Asn1BerEncodeBuffer berbuf,
		boolean explicit)
		throws Asn1Exception {

		int controlFlag = CMSVersion.controlFlag;
		int enclen = 0;

		// BER buffers fill back to front, so fields are written last-first (digest down to
		// version) to read in schema order.
		if (digest != null) {
			enclen += digest.encode(berbuf, true);
			if (controlFlag != 0) {
				throw new Asn1MissingRequiredException(decodedStrings[6]);
			}
		}
		else {

			throw new Asn1MissingRequiredException(decodedStrings[6]);
		}

		if (encapContentInfo != null) {
			enclen += encapContentInfo.encode(berbuf, true);
			if (controlFlag != 0) {
				throw new Asn1MissingRequiredException(decodedStrings[7]);
			}
		}
		else {

			throw new Asn1MissingRequiredException(decodedStrings[7]);
		}

		if (digestAlgorithm != null) {
			enclen += digestAlgorithm.encode(berbuf, true);
			if (controlFlag != 0) {
				throw new Asn1MissingRequiredException(decodedStrings[8]);
			}
		}
		else {

			throw new Asn1MissingRequiredException(decodedStrings[8]);
		}

		if (version != null) {
			enclen += version.encode(berbuf, true);
			if (controlFlag != 0) {
				throw new Asn1MissingRequiredException(decodedStrings[5]);
			}
		}
		else {

			throw new Asn1MissingRequiredException(decodedStrings[5]);
		}

		if (explicit) {
			// The header covers all four fields; for example, 40 content bytes get a two-byte tag
			// and length, and the method returns 42.
			enclen += berbuf.encodeTagAndLength(Asn1Tag.SEQUENCE, enclen);
		}

		return enclen;

	} //encode

	@Override
	public void print(
		PrintStream ps,
		String varName,
		int indent) {

		try {

			indent(ps, indent);
			// A header line with the caller's name, followed by each non-null field one level
			// deeper; null fields are skipped rather than reported.
			ps.println(varName + decodedStrings[0]);

			if (version != null) {
				version.print(ps, decodedStrings[3], indent + 1);
			}

			if (digestAlgorithm != null) {
				digestAlgorithm.print(ps, decodedStrings[2], indent + 1);
			}

			if (encapContentInfo != null) {
				encapContentInfo.print(ps, decodedStrings[4], indent + 1);
			}

			if (digest != null) {
				digest.print(ps, decodedStrings[1], indent + 1);
			}
		}
		catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		// Closes the block with an empty line at the original indent.
		indent(ps, indent);
		ps.println("");

	} //print

	private static final String[] decodedStrings;
	static {
		// encoded literals, one per slot; each char is XORed with a five-value key
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "", "", "", ""
		};
		// Sized to match encoded; if the slot count changes, both must change together.
		String[] temp = new String[13];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int x = 0; x < chars.length; x++) {
				int c = chars[x];
				// The key is selected by character position modulo 5, so the pattern repeats every
				// five characters; for example, index 7 takes case 2.
				switch (x % 5) {
				case 0 :
					c ^= 52;
					break;
				case 1 :
					c ^= 111;
					break;
				case 2 :
					c ^= 2;
					break;
				case 3 :
					c ^= 50;
					break;
				default :
					c ^= 61;
					break;
				}
				chars[x] = (char) c;
			}
			// Interning makes each label the shared canonical instance for its text.
			temp[n] = new String(chars).intern();
		}
		decodedStrings = temp;
		// Runs only after decodedStrings is assigned, as the last step of class initialization.
		setKey(RuntimeKey.KEY);
	}

} // class DigestedData
