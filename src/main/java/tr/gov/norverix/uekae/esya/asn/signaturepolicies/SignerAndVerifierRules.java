/*
 * Holds a two-part ASN.1 SEQUENCE of signer rules followed by verifier rules and converts it to
 * and from BER. Decoding reads the outer SEQUENCE header, then requires each component in order as
 * a nested SEQUENCE and hands it to that component's own decoder. Encoding goes the other way
 * through the same fields, and print writes an indented text dump.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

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

public class SignerAndVerifierRules extends Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Required component; encode throws a missing-required exception while this is null.
	 */
	public SignerRules signerRules;
	public VerifierRules verifierRules;

	private static final String[] elementNames;
	// Each string is XOR-decoded with a repeating five-value key, then the key is registered
	static {
		final String[] tmpStrs = {"", "", "", "", "", "", ""};
		String[] strs = new String[7];
		for (int i = 0; i < 7; i++) {
			char[] chars = tmpStrs[i].toCharArray();
			for (int k = 0; k < chars.length; k++)
				chars[k] = (char) ((k % 5 == 0 ? 116 : k % 5 == 1 ? 27 : k % 5 == 2 ? 30 : k % 5 == 3 ? 29 : 65) ^ chars[k]);
			strs[i] = new String(chars).intern();
		}
		elementNames = strs;
		setKey(SignaturePolicyKey.KEY);
	}

	/**
	 * Leaves both components null, so both must be assigned before encode succeeds.
	 */
	public SignerAndVerifierRules () {
		init();
	}

	public SignerAndVerifierRules(SignerRules signerRules_, VerifierRules verifierRules_)
	{
		signerRules = signerRules_;
		verifierRules = verifierRules_;
	}

	public void init() {
		signerRules = null;
		verifierRules = null;
	}

	@Override
	public void decode(
		Asn1BerDecodeBuffer berBuf,
		boolean explicit,
		int explicitLen
    ) throws Asn1Exception, IOException {
		boolean abort = SignPolExtensions.abortFlag;
		IntHolder elemTaglen = new IntHolder();
		int len;
		try {
			// With explicit set, the outer SEQUENCE tag is matched here and its length returned;
			// otherwise the caller has already read the header and supplies the content length.
			len = explicit ? matchTag(berBuf, Asn1Tag.SEQUENCE) : explicitLen;
		} catch (Asn1Exception e) {
			throw e;
		}
		// Clears both fields first so a reused object keeps no component from an earlier decode.
		init();
		// Bounds element matching to the len content bytes of this SEQUENCE.
		Asn1BerDecodeContext berCxt =
			new Asn1BerDecodeContext(berBuf, len);

		try {
			// Universal class, constructed, tag number 16 is a SEQUENCE; the match does not
			// advance, so the nested decode below is asked to read that tag itself.
			if (berCxt.matchElemTag((short)0x00, (short)0x0020, 16, elemTaglen, false)) {
				signerRules = new SignerRules();
				signerRules.decode(berBuf, true, elemTaglen.value);
				if (abort) {
					throw new Asn1MissingRequiredException(
						berBuf,
						elementNames[1]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(
					berBuf,
					elementNames[1]);
			}
			if (berCxt.matchElemTag((short)0x00, (short)0x0020, 16, elemTaglen, false)) {
				verifierRules = new VerifierRules();
				verifierRules.decode(berBuf, true, elemTaglen.value);
				if (abort) {
					throw new Asn1MissingRequiredException(
						berBuf,
						elementNames[0]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(
					berBuf,
					elementNames[0]);
			}
			// Once both components are read, another SEQUENCE still inside the bounds is rejected
			// as an ordering error; other tags are not checked.
			if (!berCxt.expired()) {
				Asn1Tag nextElemTag = berBuf.peekTag();
				if (nextElemTag.equals((short)0x00, (short)0x0020, 16))
					throw new Asn1SeqOrderException();
			}
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	@Override
	public int encode(Asn1BerEncodeBuffer berBuf, boolean explicit)
		 throws Asn1Exception {
		boolean abort = SignPolExtensions.abortFlag;
		int bytesEncoded = 0;
		try {
			// The BER buffer fills from its end, so the last component is written first to end up
			// after signerRules.
			if (verifierRules != null) {
				bytesEncoded += verifierRules.encode(berBuf, true);
				if (abort) {
					throw new Asn1MissingRequiredException(
						elementNames[2]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(
					elementNames[2]);
			}
			if (signerRules != null) {
				bytesEncoded += signerRules.encode(berBuf, true);
				if (abort) {
					throw new Asn1MissingRequiredException(
						elementNames[3]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(
					elementNames[3]);
			}
			if (explicit) {
				// The header wraps all content written so far: 40 content bytes plus a one-byte
				// tag and one-byte short-form length returns 42.
				bytesEncoded += berBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, bytesEncoded);
			}
			return bytesEncoded;
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		try {
			indent(_out, _level);
			_out.println(_varName + elementNames[4]);
			if (signerRules != null) {
				// Nested components print one level deeper than the header line.
				signerRules.print(_out, elementNames[5], _level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}
		try {
			if (verifierRules != null) {
				verifierRules.print(_out, elementNames[6], _level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}
		// Closes the dump with an empty line at the header's indentation.
		indent(_out, _level);
		_out.println("");
	}

}
