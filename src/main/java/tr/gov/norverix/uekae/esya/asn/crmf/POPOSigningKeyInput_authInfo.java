/*
 * Maps one ASN.1 CHOICE between a PKMACValue and a GeneralName to and from BER, keeping the chosen
 * alternative in the inherited choiceID and element. The set_ methods or decode pick the
 * alternative, and encode and print later read that same state back. decode picks the branch from
 * the first tag it reads: a universal constructed SEQUENCE gives the MAC value, and a context [0]
 * constructed tag gives the sender. encode reverses this, adding the [0] header only around the
 * sender. Display names come from a static table that is built when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class POPOSigningKeyInput_authInfo extends Asn1Choice {
    private static final long serialVersionUID = 55;

    /**
     * Option numbers kept in choiceID; decode, encode and getElemName all switch on these two
     * values, so a new option has to be added to each of them.
     */
    public static final byte _PUBLICKEYMAC = 1;
    public static final byte _SENDER = 2;
    
    public POPOSigningKeyInput_authInfo() {
    }

    public POPOSigningKeyInput_authInfo(byte choiceID, Asn1Type element) {
        setElement(choiceID, element);
    }
    
    /**
     * Gets the name of the current element.
     */
    public String getElemName() {
        // Option 1 maps to strings[0] and option 2 to strings[2]; any other choiceID falls through
        // to strings[1].
        switch (choiceID) {
            case (byte)1:
                return strings[0];
            case (byte)2:
                return strings[2];
        }

        return strings[1];
    }

    public void set_publicKeyMAC(PKMACValue value) {
        setElement(_PUBLICKEYMAC, value);
    }

    public void set_sender(GeneralName value) {
        setElement(_SENDER, value);
    }

    /**
     * Decodes a choice from the stream.
     *
     * @param    buffer          The stream to read from.
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean berDecode, int elemLen) throws Asn1Exception, IOException {
        Asn1Tag lastTag_ = new Asn1Tag();
        int length_;

        // Marks the position before the tag is read so that the PKMACValue branch can rewind to
        // it.
        buffer.mark(8);
        length_ = buffer.decodeTagAndLength(lastTag_);
        int tlvByteCount = buffer.getByteCount();

        // Only a universal constructed tag 16 (SEQUENCE) selects the MAC option, because that
        // alternative carries no context tag of its own.
        if (lastTag_.equals((short)(0), (short)(32), 16)) {    // universal, constructed, 16
            // Rewinds to the mark so that PKMACValue reads its own SEQUENCE tag, which is why it
            // is decoded with explicit set to true.
            buffer.reset();

            PKMACValue _publicKeyMAC = new PKMACValue();
            _publicKeyMAC.decode(buffer, true, length_);

            setElement(_PUBLICKEYMAC, _publicKeyMAC);
        } else if (lastTag_.equals((short)(128), (short)(32), 0)) {    // context [0], constructed
            // The [0] tag and length were consumed above, so GeneralName decodes only the content
            // with explicit set to false, over length_ bytes.
            GeneralName _sender = new GeneralName();
            _sender.decode(buffer, false, length_);

            setElement(_SENDER, _sender);
        } else {
            // Any tag other than the two accepted ones is rejected, and no element is set.
            throw new Asn1InvalidChoiceOptionException (buffer, lastTag_);
        }

        // Counts the bytes consumed after the tag and length and checks them against the declared
        // length; a length_ of -9999 skips this check.
        int msgLen_ = buffer.getByteCount() - tlvByteCount;
        if (length_ != -9999 && length_ != msgLen_)
            throw new Asn1InvalidLengthException();
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean berEncode) throws Asn1Exception {
        int msgLen_ = 0;

        switch (choiceID) {
            case _PUBLICKEYMAC:
                // PKMACValue writes its own SEQUENCE tag, so no header is added around it here.
                msgLen_ += ((PKMACValue)getElement()).encode(buffer, true);
                break;

            case _SENDER:
                // The content is encoded first because its length is needed for the [0] header.
                // For example, 10 content bytes plus a one-byte tag and a one-byte length give a
                // return value of 12.
                int len = ((GeneralName)getElement()).encode(buffer, false);
                msgLen_ += len;
                msgLen_ += buffer.encodeTagAndLength((short)(128), (short)(32), 0, len);
                break;

            // Reached when no valid option is set, for example on a new instance that nothing has
            // set.
            default:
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
        _out.println(_varName + strings[3]);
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
        // Builds each display string by XOR-ing every character with one of five keys chosen by
        // the index mod 5, then interns the result.
        String[] arr = new String[4];
        String[] encs = { "", "", "", "" };
        for (int ord = 0; ord < arr.length; ord++) {
            char[] as = encs[ord].toCharArray();
            for (int ii = 0; ii < as.length; ii++) {
                int k;
                switch (ii % 5) {
                    case 0:
                        k = 110;
                        break;
                    case 1:
                        k = 118;
                        break;
                    case 2:
                        k = 123;
                        break;
                    case 3:
                        k = 41;
                        break;
                    default:
                        k = 23;
                }
                as[ii] = (char) (as[ii] ^ k);
            }
            arr[ord] = new String(as).intern();
        }
        strings = arr;
        // Runs only after strings is assigned, inside the same class-load initializer.
        setKey(tr.gov.norverix.uekae.esya.asn.crmf.KeyConstants.AsnKeyStore);
    }


}
