/*
 * Maps the four-way ASN.1 CHOICE for proof of possession to and from BER, keeping the chosen
 * alternative in the inherited choiceID and element. Each alternative is picked out only by its
 * context tag: [0] primitive holds a NULL, [1] a POPOSigningKey, and [2] and [3] a POPOPrivKey.
 * Because [2] and [3] carry the same type, the tag, and therefore choiceID, is the only thing that
 * tells key encipherment apart from key agreement. The set_ methods or decode fill the state,
 * encode writes the matching tag back around the content, and print labels it using names from a
 * static table built at class load.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Null;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class ProofOfPossession extends Asn1Choice {
    private static final long serialVersionUID = 55;

    /**
     * Option numbers kept in choiceID; options 3 and 4 hold the same type, so code must test
     * choiceID rather than the element's class to tell them apart.
     */
    public static final byte _RAVERIFIED = 1;
    public static final byte _SIGNATURE = 2;
    public static final byte _KEYENCIPHERMENT = 3;
    public static final byte _KEYAGREEMENT = 4;
    
    public ProofOfPossession() {
    }

    public ProofOfPossession(byte choiceID, Asn1Type element) {
        setElement(choiceID, element);
    }
    
    /**
     * Gets the name of the current element.
     */
    public String getElemName() {
        // Options 1 to 4 map to strings[4], strings[5], strings[2] and strings[3]; any other
        // choiceID falls back to strings[1], and strings[0] is used only as the print header.
        switch (choiceID) {
            case (byte)1:
                return strings[4];
            case (byte)2:
                return strings[5];
            case (byte)3:
                return strings[2];
            case (byte)4:
                return strings[3];
        }

        return strings[1];
    }

    public void set_raVerified() {
        // raVerified has no content of its own, so the shared NULL value is stored as the element.
        setElement(_RAVERIFIED, Asn1Null.NULL_VALUE);
    }

    public void set_signature(POPOSigningKey value) {
        setElement(_SIGNATURE, value);
    }

    public void set_keyEncipherment(POPOPrivKey value) {
        setElement(_KEYENCIPHERMENT, value);
    }

    public void set_keyAgreement(POPOPrivKey value) {
        setElement(_KEYAGREEMENT, value);
    }

    /**
     * Decodes a choice from the stream.
     *
     * @param    buffer          The stream to read from.
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean berDecode, int elemLen) throws Asn1Exception, IOException {
        Asn1Tag lastTag_ = new Asn1Tag();
        int length_;

        // Marks the position before the tag, as the other generated choices do; no branch here
        // rewinds, because every alternative is context-tagged and its header is consumed here.
        buffer.mark(8);
        length_ = buffer.decodeTagAndLength(lastTag_);
        int tlvByteCount = buffer.getByteCount();

        // Only a primitive [0] selects raVerified; a constructed [0] matches no branch and is
        // rejected below.
        if (lastTag_.equals((short)(128), (short)(0), 0)) {    // context [0], primitive
            Asn1Null _raVerified = new Asn1Null();
            // Decoded with explicit set to false because the [0] header replaces the NULL's own
            // tag, so only length_ bytes of content are read.
            _raVerified.decode(buffer, false, length_);

            setElement(_RAVERIFIED, _raVerified);
        } else if (lastTag_.equals((short)(128), (short)(32), 1)) {    // context [1], constructed
            POPOSigningKey _signature = new POPOSigningKey();
            _signature.decode(buffer, false, length_);

            setElement(_SIGNATURE, _signature);
        } else if (lastTag_.equals((short)(128), (short)(32), 2)) {    // context [2], constructed
            POPOPrivKey _keyEncipherment = new POPOPrivKey();
            _keyEncipherment.decode(buffer, false, length_);

            setElement(_KEYENCIPHERMENT, _keyEncipherment);
        } else if (lastTag_.equals((short)(128), (short)(32), 3)) {    // context [3], constructed
            POPOPrivKey _keyAgreement = new POPOPrivKey();
            _keyAgreement.decode(buffer, false, length_);

            setElement(_KEYAGREEMENT, _keyAgreement);
        } else {
            // Any other tag class, form or number ends decoding without setting an element.
            throw new Asn1InvalidChoiceOptionException (buffer, lastTag_);
        }

        // Counts the content bytes the chosen decoder consumed after the header and checks them
        // against the declared length; a length_ of -9999 skips this check.
        int msgLen_ = buffer.getByteCount() - tlvByteCount;
        if (length_ != -9999 && length_ != msgLen_)
            throw new Asn1InvalidLengthException();
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean berEncode) throws Asn1Exception {
        int len;
        int msgLen_ = 0;

        switch (choiceID) {
            case _RAVERIFIED:
                // Each case encodes the content before its header because the header needs the
                // content length. For an empty NULL, len is 0 and the header adds a tag byte and a
                // zero length byte, so the method returns 2.
                len = ((Asn1Null)getElement()).encode(buffer, false);
                msgLen_ += len;
                msgLen_ += buffer.encodeTagAndLength((short)(128), (short)(0), 0, len);
                break;

            case _SIGNATURE:
                int len1 = ((POPOSigningKey)getElement()).encode(buffer, false);
                msgLen_ += len1;
                // [1] is written as constructed, matching the form that decode accepts for the
                // signature.
                msgLen_ += buffer.encodeTagAndLength((short)(128), (short)(32), 1, len1);
                break;

            case _KEYENCIPHERMENT:
                int len2 = ((POPOPrivKey)getElement()).encode(buffer, false);
                msgLen_ += len2;
                msgLen_ += buffer.encodeTagAndLength((short)(128), (short)(32), 2, len2);
                break;

            case _KEYAGREEMENT:
                int len3 = ((POPOPrivKey)getElement()).encode(buffer, false);
                msgLen_ += len3;
                // Same type and encoding as key encipherment; only the tag number 3 keeps the two
                // apart on the wire.
                msgLen_ += buffer.encodeTagAndLength((short)(128), (short)(32), 3, len3);
                break;

            default:
                // Thrown when choiceID holds no valid option, for example on a new instance that
                // no set_ method or decode has filled.
                throw new Asn1InvalidChoiceOptionException ();
        }

        return msgLen_;
    }

    /**
     * Prints the value of this choice to a stream.
     * @param    _out        The stream to write the printed output to.
     * @param    _varName    The variable name used for the generated output.
     * @param    _level      The indent level for the generated output.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[0]);
        // The element is printed one level deeper under the name that getElemName gives for the
        // current choiceID; nothing is printed for it while no element is set.
        if (element != null) {
            ((Asn1Type)element).print(
                _out, getElemName(), _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }
    

    /**
     * Strings decoded when the class is loaded.
     */
    private static final String strings[];

    static {
        // Builds six display strings by XOR-ing each character with one of five keys chosen by the
        // index mod 5, then interning the result.
        String[] arr = new String[6];
        String[] encs = { "", "", "", "", "", "" };
        for (int ord = 0; ord < arr.length; ord++) {
            char[] as = encs[ord].toCharArray();
            for (int ii = 0; ii < as.length; ii++) {
                int k;
                switch (ii % 5) {
                    case 0:
                        k = '[';
                        break;
                    case 1:
                        k = '5';
                        break;
                    case 2:
                        k = 'M';
                        break;
                    case 3:
                        k = 6;
                        break;
                    default:
                        k = 'f';
                }
                as[ii] = (char) (as[ii] ^ k);
            }
            arr[ord] = new String(as).intern();
        }
        strings = arr;
        // Called once at class load, after strings is assigned.
        setKey(tr.gov.norverix.uekae.esya.asn.crmf.KeyConstants.AsnKeyStore);
    }


}
