/*
 * Represents a responder identifier as a choice between a Name under explicit tag [1] and an octet
 * string under explicit tag [2], and converts it to and from BER. decode picks the alternative
 * from the outer tag, stores it with setElement and checks the outer length against the bytes
 * consumed. encode dispatches on choiceID to write the stored element and its wrapper tag. Element
 * names used by print come from a string table rebuilt at class load.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class ResponderID extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    /**
     * The choiceID value set by set_byName, and by decode when the outer tag is [1].
     */
    public static final byte _BYNAME = 1;

    public static final byte _BYKEY = 2;

    /** Creates a new instance of ResponderID. */
    public ResponderID() {

    }

    /**
     * which should be _BYNAME with a Name, or _BYKEY with an Asn1OctetString, because encode casts
     * getElement() according to choiceID.
     */
    public ResponderID(byte which, Asn1Type obj) {
        setElement(which, obj);
    }

    /**
     * Returns entry 1 or 2 for the current alternative, and entry 3 for any other choiceID.
     */
    public String getElemName() {
        try {
            switch (choiceID) {
                case _BYNAME:
                    return decodedStrings[1];

                case _BYKEY:
                    return decodedStrings[2];
            }
            return decodedStrings[3];
        } catch (Asn1InvalidChoiceOptionException ex) {
            throw ex;
        }
    }

    public void set_byName(Name o) {
        setElement(_BYNAME, o);
    }

    public void set_byKey(Asn1OctetString o) {
        setElement(_BYKEY, o);
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen)
            throws Asn1Exception, java.io.IOException {
        // The explicit flag is never consulted, and implicitLen is overwritten below: the choice
        // always reads its own outer tag.
        byte which = 0;
        int size = implicitLen;

        Asn1Tag tag = new Asn1Tag();
        buf.mark(8);
        // Reads the outer context tag and its length. bytesDecoded then records where the content
        // starts, so the inner element's size can be measured.
        size = buf.decodeTagAndLength(tag);
        int bytesDecoded = buf.getByteCount();
        // Context-specific constructed [1]: inside the wrapper, the Name decodes its own header.
        if (tag.equals((short) 0x80, (short) 32, 1)) {
            which = _BYNAME;
            Name byNameObj = new Name();
            try {
                byNameObj.decode(buf, true, size);
                setElement(which, byNameObj);
                if (_ocspValues.AuthKeys != 0)
                    throw new Asn1InvalidChoiceOptionException(buf, tag);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else if (tag.equals((short) 0x80, (short) 32, 2)) {
            which = _BYKEY;
            Asn1OctetString byKeyObj = new Asn1OctetString();
            try {
                byKeyObj.decode(buf, true, size);
                setElement(which, byKeyObj);
                if (_ocspValues.AuthKeys != 0)
                    throw new Asn1InvalidChoiceOptionException(buf, tag);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else {
            // Any other outer tag, including a universal one, is not a valid alternative.
            throw new Asn1InvalidChoiceOptionException(buf, tag);
        }
        bytesDecoded = buf.getByteCount() - bytesDecoded;
        try {
            // The inner element must fill the wrapper exactly. A [2] of length 22 holding a
            // 22-byte octet string passes; if only 21 bytes are decoded, it fails.
            if (size != -9999 && size != bytesDecoded)
                throw new Asn1InvalidLengthException();
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
            throws Asn1Exception {
        int size = 0;
        try {
            // The cast follows choiceID, so an element stored with a mismatched type throws
            // ClassCastException here.
            switch (choiceID) {
                case _BYNAME: {
                    int objSize = ((Name) getElement()).encode(buf, true);
                    // Size is the element's encoding plus the [1] tag and length written in front
                    // of it.
                    size += objSize + buf.encodeTagAndLength((short) 0x80,
                            (short) 32, 1, objSize);

                    if (_ocspValues.AuthKeys == 0)
                        return size;
                }
                // falls through when the flag is set

                case _BYKEY: {
                    int objSize = ((Asn1OctetString) getElement())
                            .encode(buf, true);
                    size += objSize + buf.encodeTagAndLength((short) 0x80,
                            (short) 32, 2, objSize);

                    if (_ocspValues.AuthKeys == 0)
                        return size;
                }
            }
            // Reached when choiceID matches neither alternative, for example on an instance that
            // was never set.
            throw new Asn1InvalidChoiceOptionException();
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    public void print(java.io.PrintStream ps, String varName, int level) {
        try {
            indent(ps, level);
            ps.println(varName + decodedStrings[0]);

            // An unset choice prints only the header line and the closing line.
            if (element != null)
                element.print(ps, getElemName(), level + 1);

            indent(ps, level);
            ps.println("");
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    /**
     * Entry 0 follows the variable name in print; entries 1 to 3 are returned by getElemName.
     */
    private final static String decodedStrings[] = {
        // 0
            "",
            // 1
            "",
            // 2
            "",
            // 3
            "",};

    static { // XOR-decodes the string table in place
        // Same in-place rebuild as in Request, but with this class's own five position-keyed XOR
        // constants.
        String strings[] = decodedStrings;
        for (int i = 0, len = strings.length; i < len; i++) {
            StringBuffer str = new StringBuffer();
            for (int j = 0; j < strings[i].length(); j++) {
                char c = strings[i].charAt(j);
                switch (j % 5) {
                    case 0:
                        c ^= 0x24;
                        break;
                    case 1:
                        c ^= 0x6e;
                        break;
                    case 2:
                        c ^= 0x1a;
                        break;
                    case 3:
                        c ^= 0x6f;
                        break;
                    default:
                        c ^= 0x9;
                }
                str.append(c);
            }
            strings[i] = str.toString().intern();
        }
        setKey(StringKeys.AsnKeyStore);
    }

};
