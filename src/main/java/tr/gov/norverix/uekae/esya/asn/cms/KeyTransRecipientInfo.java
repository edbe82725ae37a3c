/*
 * Represents a CMS key-transport recipient entry as an ASN.1 SEQUENCE of four required fields: a
 * version, a recipient identifier, a key-encryption algorithm and the encrypted key bytes. decode
 * reads them from a BER buffer in that order and checks each element's tag first. encode writes
 * them in reverse, because the encode buffer is filled from the back, then prepends the SEQUENCE
 * header when asked. A static string table supplies the labels used in missing-field errors and in
 * print output. The fields are public, so they may be set directly or through the constructors
 * before encoding.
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

public class KeyTransRecipientInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * All four fields are required: encode throws if any is null, and decode either fills every
     * one or throws.
     */
    public CMSVersion version;
    public RecipientIdentifier rid;
    public AlgorithmIdentifier keyEncryptionAlgorithm;
    public Asn1OctetString encryptedKey;

    /**
     * Holds the labels that the exceptions and print output pick out by index.
     */
    private static final String[] strTable;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] strings = new String[14];

        // Each entry is transformed one char at a time with an XOR key that repeats every five
        // positions; an empty entry skips the loop and yields an empty string.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            if (chars.length > 0) do {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 36;
                        break;
                    case 1:
                        key = 122;
                        break;
                    case 2:
                        key = 17;
                        break;
                    case 3:
                        key = 64;
                        break;
                    default:
                        key = 125;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            strings[index] = new String(chars).intern();
        }

        strTable = strings;
        setKey(CertFormatKeys.AsnKeyStore);
    }


    /**
     * Leaves every field null, so decode or direct assignment must fill them before encode is
     * called.
     */
    public KeyTransRecipientInfo() {
        init();
    }

    public KeyTransRecipientInfo(CMSVersion version_, RecipientIdentifier rid_, AlgorithmIdentifier keyEncryptionAlgorithm_, Asn1OctetString encryptedKey_) {
        this.version = version_;
        this.rid = rid_;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        this.encryptedKey = encryptedKey_;
    }

    /**
     * Convenience form that wraps a plain version number in CMSVersion and the raw key bytes in an
     * octet string.
     */
    public KeyTransRecipientInfo(long version_, RecipientIdentifier rid_, AlgorithmIdentifier keyEncryptionAlgorithm_, byte[] encryptedKey_) {
        this.version = new CMSVersion(version_);
        this.rid = rid_;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        this.encryptedKey = new Asn1OctetString(encryptedKey_);
    }

    /**
     * Clears all fields so a reused instance keeps no values from an earlier decode if the new
     * input fails partway.
     */
    public void init() {
        this.version = null;
        this.rid = null;
        this.keyEncryptionAlgorithm = null;
        this.encryptedKey = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int branchFlag = CMSVersion.branchFlag;
        // With explicit tagging, the outer SEQUENCE tag is consumed here and its content length is
        // returned; otherwise the caller has already read the tag and passes that length in.
        int length = explicit ? this.matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;

        this.init();

        // The context tracks how much sequence content remains, which lets later steps detect
        // missing fields and leftover data.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder elemLength = new IntHolder();

        // The version must come first as a universal INTEGER; on a match, elemLength is set to its
        // content length.
        if (!context.matchElemTag((short) 0, (short) 0, 2, elemLength, false)) {
            throw new Asn1MissingRequiredException(buffer, strTable[11]);
        }
        this.version = new CMSVersion();
        this.version.decode(buffer, true, elemLength.value);
        if (branchFlag != 0) {
            throw new Asn1MissingRequiredException(buffer, strTable[11]);
        }

        if (context.expired()) {
            throw new Asn1MissingRequiredException(buffer, strTable[12]);
        }
        Asn1Tag tag = buffer.peekTag();
        // The recipient identifier is a choice, so its tag is only peeked, not consumed. It may be
        // a universal constructed SEQUENCE or a context-specific [0] primitive element, and
        // RecipientIdentifier.decode reads the tag itself.
        if (!tag.equals((short) 0, (short) 32, 16) && !tag.equals((short) 128, (short) 0, 0)) {
            throw new Asn1MissingRequiredException(buffer, strTable[10]);
        }
        this.rid = new RecipientIdentifier();
        this.rid.decode(buffer, true, elemLength.value);
        if (branchFlag != 0) {
            throw new Asn1MissingRequiredException(buffer, strTable[10]);
        }

        // The key-encryption algorithm must be a constructed SEQUENCE.
        if (!context.matchElemTag((short) 0, (short) 32, 16, elemLength, false)) {
            throw new Asn1MissingRequiredException(buffer, strTable[13]);
        }
        this.keyEncryptionAlgorithm = new AlgorithmIdentifier();
        this.keyEncryptionAlgorithm.decode(buffer, true, elemLength.value);
        if (branchFlag != 0) {
            throw new Asn1MissingRequiredException(buffer, strTable[13]);
        }

        // The encrypted key must be a universal OCTET STRING.
        if (!context.matchElemTag((short) 0, (short) 0, 4, elemLength, false)) {
            throw new Asn1MissingRequiredException(buffer, strTable[9]);
        }
        this.encryptedKey = new Asn1OctetString();
        this.encryptedKey.decode(buffer, true, elemLength.value);
        if (branchFlag != 0) {
            throw new Asn1MissingRequiredException(buffer, strTable[9]);
        }

        // If content remains and its next tag matches one of this sequence's element types, the
        // elements were repeated or out of order, so an order error is raised. Leftover elements
        // with other tags are not rejected here.
        if (!context.expired()) {
            Asn1Tag nextTag = buffer.peekTag();

            if (nextTag.equals((short) 0, (short) 0, 2) || nextTag.equals((short) 0, (short) 32, 16) || nextTag.equals((short) 0, (short) 0, 4)) {
                throw new Asn1SeqOrderException();
            }
        }

        // -9999 marks an indefinite length, which is closed by an end-of-contents tag
        if (explicit && length == -9999) {
            this.matchTag(buffer, Asn1Tag.EOC);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int branchFlag = CMSVersion.branchFlag;
        int length = 0;

        // Fields are encoded last to first because the buffer is filled from its end toward its
        // front; each encode call returns the number of bytes it wrote, and these add up in
        // length.
        if (this.encryptedKey == null) {
            throw new Asn1MissingRequiredException(strTable[3]);
        }
        length += this.encryptedKey.encode(buffer, true);
        if (branchFlag != 0) {
            throw new Asn1MissingRequiredException(strTable[3]);
        }

        if (this.keyEncryptionAlgorithm == null) {
            throw new Asn1MissingRequiredException(strTable[1]);
        }
        length += this.keyEncryptionAlgorithm.encode(buffer, true);
        if (branchFlag != 0) {
            throw new Asn1MissingRequiredException(strTable[1]);
        }

        if (this.rid == null) {
            throw new Asn1MissingRequiredException(strTable[0]);
        }
        length += this.rid.encode(buffer, true);
        if (branchFlag != 0) {
            throw new Asn1MissingRequiredException(strTable[0]);
        }

        if (this.version == null) {
            throw new Asn1MissingRequiredException(strTable[2]);
        }
        length += this.version.encode(buffer, true);
        if (branchFlag != 0) {
            throw new Asn1MissingRequiredException(strTable[2]);
        }

        // For example, if the key, algorithm, identifier and version take 10, 15, 20 and 3 bytes,
        // the content is 48 bytes. Under 128 the length fits in one byte, so the tag and length
        // add 2 and the call returns 50.
        if (explicit) {
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        }

        return length;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            this.indent(_out, _level);
            _out.println(_varName + strTable[4]);
            if (this.version != null) {
                this.version.print(_out, strTable[8], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (this.rid != null) {
                this.rid.print(_out, strTable[5], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (this.keyEncryptionAlgorithm != null) {
                this.keyEncryptionAlgorithm.print(_out, strTable[7], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (this.encryptedKey != null) {
                this.encryptedKey.print(_out, strTable[6], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        this.indent(_out, _level);
        // Ends the block with an indented empty line.
        _out.println("");
    }
}
