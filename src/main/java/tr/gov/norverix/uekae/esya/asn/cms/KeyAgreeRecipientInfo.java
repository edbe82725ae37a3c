/*
 * Encodes and decodes a BER SEQUENCE of five fields: a version INTEGER, an originator wrapped in
 * context tag [0], an optional ukm OCTET STRING wrapped in tag [1], a key-encryption
 * AlgorithmIdentifier and the recipient encrypted keys. decode reads the fields in schema order
 * through a context bounded by the sequence length. encode writes them last to first and adds each
 * wrapper tag after its content. Both paths throw Asn1MissingRequiredException for an absent or
 * null required field, and print writes the set fields as an indented tree.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class KeyAgreeRecipientInfo extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public CMSVersion version;

	public OriginatorIdentifierOrKey originator;

	public Asn1OctetString ukm;

	public AlgorithmIdentifier keyEncryptionAlgorithm;

	public RecipientEncryptedKeys recipientEncryptedKeys;

    public KeyAgreeRecipientInfo()
    {
        init ();
    }

    /**
     * Stores the given references as they are; passing null for a required field is only caught
     * later, when encode runs.
     */
    public KeyAgreeRecipientInfo(CMSVersion version, OriginatorIdentifierOrKey originator, Asn1OctetString ukm, AlgorithmIdentifier keyEncryptionAlgorithm, RecipientEncryptedKeys recipientEncryptedKeys) {
        this.version = version;
        this.originator = originator;
        this.ukm = ukm;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
        this.recipientEncryptedKeys = recipientEncryptedKeys;
    }
    /**
     * Leaves ukm null, so encode omits the [1] element entirely.
     */
    public KeyAgreeRecipientInfo(CMSVersion version, OriginatorIdentifierOrKey originator, AlgorithmIdentifier keyEncryptionAlgorithm, RecipientEncryptedKeys recipientEncryptedKeys) {
        this.version = version;
        this.originator = originator;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
        this.recipientEncryptedKeys = recipientEncryptedKeys;
    }
    /**
     * Wraps the raw values in CMSVersion and Asn1OctetString.
     */
    public KeyAgreeRecipientInfo(long version, OriginatorIdentifierOrKey originator, byte [] ukm, AlgorithmIdentifier keyEncryptionAlgorithm, RecipientEncryptedKeys recipientEncryptedKeys) {
        this.version = new CMSVersion (version);
        this.originator = originator;
        this.ukm = new Asn1OctetString(ukm);
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
        this.recipientEncryptedKeys = recipientEncryptedKeys;
    }
    public KeyAgreeRecipientInfo(long version, OriginatorIdentifierOrKey originator, AlgorithmIdentifier keyEncryptionAlgorithm, RecipientEncryptedKeys recipientEncryptedKeys) {
        this.version = new CMSVersion (version);
        this.originator = originator;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
        this.recipientEncryptedKeys = recipientEncryptedKeys;
    }

	/**
	 * decode calls this before parsing, so a reused instance does not keep a ukm from an earlier
	 * decode when the new input has none.
	 */
	public void init() {
		this.version = null;
this.originator = null;
this.ukm = null;
this.keyEncryptionAlgorithm = null;
this.recipientEncryptedKeys = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit,
			int implicitLength) throws Asn1Exception, IOException {
		int expLen, totLen;

		// With explicit false the caller has already consumed the SEQUENCE header and passes its
		// content length here.
		expLen = implicitLength;

			if (explicit) {
				expLen = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);

			}

			totLen = expLen;
			init ();

			Asn1BerDecodeContext decodeContext = new Asn1BerDecodeContext(
					decodeBuffer, totLen);
			IntHolder lenHolder = new IntHolder();

			// Matches a universal, primitive tag number 2 (INTEGER); the version must come first
			// or decoding stops.
			if (decodeContext.matchElemTag((short) 0, (short) 0, 2, lenHolder,
					false)) {

				version = new CMSVersion();
				version.decode(decodeBuffer, true, lenHolder.value);

    }
			else {
				throw new Asn1MissingRequiredException(decodeBuffer, encodedStrings[10]);
}
			// Context class (128), constructed (32), number 0, so the tag byte is 0xA0; the inner
			// originator is decoded with its own tag.
			if (decodeContext.matchElemTag((short) 128, (short) 32, 0,
					lenHolder, true)) {

				// save start of element
				int ebcntx = decodeBuffer.getByteCount();

				originator = new OriginatorIdentifierOrKey();
				originator.decode(decodeBuffer, true, lenHolder.value);

				// Bytes actually consumed by the originator, compared with the length declared in
				// the [0] header.
				int count = decodeBuffer.getByteCount() - ebcntx; // update seen
																// count
				// test if over-ran expected length
				if (lenHolder.value != count) {
					// A length of -9999 marks an indefinite-length wrapper, which has no byte
					// count to compare and is closed by the end-of-contents tag matched below.
					if (lenHolder.value != -9999) {
						throw new Asn1InvalidLengthException();
					}
				}
				// test for end-of-contents marker
				if (lenHolder.value == -9999) {
					matchTag(decodeBuffer, Asn1Tag.EOC);
				}

    }
			else {
				throw new Asn1MissingRequiredException(decodeBuffer, encodedStrings[13]);
}
			// Optional: if tag [1] is not next, ukm stays null and parsing continues with the
			// algorithm.
			if (decodeContext.matchElemTag((short) 128, (short) 32, 1,
					lenHolder, true)) {

				ukm = new Asn1OctetString();
				ukm.decode(decodeBuffer, true, lenHolder.value);
				if (lenHolder.value == -9999) {
					matchTag(decodeBuffer, Asn1Tag.EOC);
				}

    }
			// keyEncryptionAlgorithm and recipientEncryptedKeys both start with a universal
			// SEQUENCE tag (16), so only their position tells them apart.
			if (decodeContext.matchElemTag((short) 0, (short) 32, 16, lenHolder,
					false)) {

				keyEncryptionAlgorithm = new AlgorithmIdentifier();
				keyEncryptionAlgorithm.decode(decodeBuffer, true, lenHolder.value);

    }
			else {
				throw new Asn1MissingRequiredException(decodeBuffer, encodedStrings[12]);
}
			if (decodeContext.matchElemTag((short) 0, (short) 32, 16, lenHolder,
					false)) {

				recipientEncryptedKeys = new RecipientEncryptedKeys();
				recipientEncryptedKeys.decode(decodeBuffer, true, lenHolder.value);

    }
			else {
				throw new Asn1MissingRequiredException(decodeBuffer, encodedStrings[11]);
}

				// If bytes remain inside the sequence and the next tag is one of this type's
				// element tags, an element is repeated or misplaced, so it is rejected; other
				// trailing tags are left unread.
				if (decodeContext.expired() != true) {

					Asn1Tag seqTag = decodeBuffer.peekTag();

					// a known element tag after the last element is out of order
					if (seqTag.equals((short) 0, (short) 0, 2)
							|| seqTag.equals((short) 128, (short) 32, 0)
							|| seqTag.equals((short) 128, (short) 32, 1)
							|| seqTag.equals((short) 0, (short) 32, 16)) {

						throw new Asn1SeqOrderException();
					}
				}

			if (explicit) {
				// An indefinite-length outer SEQUENCE must end with its own end-of-contents
				// marker.
				if (totLen == -9999) {
					matchTag(decodeBuffer, Asn1Tag.EOC);
				}
			}

	}

	@Override
	public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit)
			throws Asn1Exception {
		int encodeLength = 0;

			// Fields go in reverse schema order, from recipientEncryptedKeys back to version,
			// because each write lands before the bytes already in the buffer.
			if (recipientEncryptedKeys != null) {
				encodeLength += recipientEncryptedKeys.encode(encodeBuffer, true);
    }
			else {
				throw new Asn1MissingRequiredException(encodedStrings[8]);
}

			if (keyEncryptionAlgorithm != null) {
				encodeLength += keyEncryptionAlgorithm.encode(encodeBuffer, true);
    }
			else {
				throw new Asn1MissingRequiredException(encodedStrings[6]);
}

			if (ukm != null) {
				// The content goes in first, and then the [1] header is placed in front of it. For
				// a ukm encoding of 10 bytes, the header is 0xA1 0x0A, which adds 2 bytes, for a
				// total of 12.
				int len = ukm.encode(encodeBuffer, true);
				encodeLength += len;
				encodeLength += encodeBuffer.encodeTagAndLength((short) 128, (short) 32,
						1, len);
    }

			if (originator != null) {
				// Same pattern as ukm, with context tag [0] (0xA0) around the originator's own
				// encoding.
				int len = originator.encode(encodeBuffer, true);
				encodeLength += len;
				encodeLength += encodeBuffer.encodeTagAndLength((short) 128, (short) 32,
						0, len);
    }
			else {
				throw new Asn1MissingRequiredException(encodedStrings[7]);
}

			if (version != null) {
				encodeLength += version.encode(encodeBuffer, true);
			} else {
				throw new Asn1MissingRequiredException(encodedStrings[9]);
			}
			if (explicit) {
				// The returned total counts the SEQUENCE header only when explicit is true.
				encodeLength += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encodeLength);

    }
		return encodeLength;
	}

	@Override
	public void print(PrintStream out, String varName, int level) {
		// Each field is printed one level deeper than the header line and only when it is
		// non-null; the catch blocks rethrow the exception unchanged.
		try {
			indent(out, level);
			out.println(varName + encodedStrings[0]);
			if (version != null) {
				version.print(out, encodedStrings[5], level + 1);
    }
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try

		{
			if (originator != null) {
				originator.print(out, encodedStrings[1], level + 1);
    }
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try

		{
			if (ukm != null) {
				ukm.print(out, encodedStrings[4], level + 1);
    }
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try

		{
			if (keyEncryptionAlgorithm != null) {
				keyEncryptionAlgorithm.print(out, encodedStrings[3], level + 1);
    }
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try

		{
			if (recipientEncryptedKeys != null) {
				recipientEncryptedKeys.print(out, encodedStrings[2], level + 1);
    }
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		// Closes the block with a blank line at the starting indentation.
		indent(out, level);
		out.println("");
	}


	/**
	 * Names passed to the missing-field exceptions and used as field labels in print, indexed 0 to
	 * 13.
	 */
	private static final String [] encodedStrings;

	static {
		// Fills all fourteen slots before the array is published to the static field.
		String [] strings = new String [14];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = decodeString("");
		}
		encodedStrings = strings;
		setKey(RuntimeKey.KEY);
	}

	// XORs each character with a key repeating every five characters
	private static String decodeString(String encoded) {
		// The XOR runs on a copy of the characters, and applying it twice restores the input.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 105;
					break;
				default:
					key = 115;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning returns the shared pooled instance for equal strings.
		return new String(chars).intern();
	}

}
