package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PKCS12Attribute extends Asn1Type {
    private static final long serialVersionUID = 55;
    private static final String[] strings;
    public static int flag;

    static {
        // XOR-decodes the table of element names used in errors and printing
        String[] decoded = new String[7];
        int decodeIndex = 0;
        String currentChunk = "";
        int transformCode = -1;
        decoding:
        while (true) {
            char[] buffer = currentChunk.toCharArray();
            int length = buffer.length;
            int charIndex = 0;
            // one-character chunks are transformed before the length check
            boolean needsTransform = length == 1;
            while (true) {
                if (needsTransform) {
                    int code;
                    switch (charIndex % 5) {
                        case 0:
                            code = 17;
                            break;
                        case 1:
                            code = 27;
                            break;
                        case 2:
                            code = 51;
                            break;
                        case 3:
                            code = 74;
                            break;
                        default:
                            code = 5;
                            break;
                    }
                    buffer[charIndex] = (char) (buffer[charIndex] ^ code);
                    charIndex++;
                    needsTransform = false;
                    continue;
                }
                if (length <= charIndex) {
                    break;
                }
                needsTransform = true;
            }

            String decodedChunk = new String(buffer).intern();
            switch (transformCode) {
                case 0:
                    decoded[decodeIndex] = decodedChunk;
                    currentChunk = "";
                    decodeIndex = 2;
                    transformCode = 1;
                    break;
                case 1:
                    decoded[decodeIndex] = decodedChunk;
                    currentChunk = "";
                    decodeIndex = 3;
                    transformCode = 2;
                    break;
                case 2:
                    decoded[decodeIndex] = decodedChunk;
                    currentChunk = "";
                    decodeIndex = 4;
                    transformCode = 3;
                    break;
                case 3:
                    decoded[decodeIndex] = decodedChunk;
                    currentChunk = "";
                    decodeIndex = 5;
                    transformCode = 4;
                    break;
                case 4:
                    decoded[decodeIndex] = decodedChunk;
                    currentChunk = "";
                    decodeIndex = 6;
                    transformCode = 5;
                    break;
                case 5:
                    decoded[decodeIndex] = decodedChunk;
                    break decoding;
                default:
                    decoded[decodeIndex] = decodedChunk;
                    currentChunk = "";
                    decodeIndex = 1;
                    transformCode = 0;
                    break;
            }
        }
        strings = decoded;
        setKey(KeyConstants.AsnKeyStore);
    }

    public Asn1ObjectIdentifier attrId;
    public PKCS12Attribute_attrValues attrValues;

    public PKCS12Attribute() {
        init();
    }

    /**
     * Constructor for PKCS12Attribute values
     */
    public PKCS12Attribute(
        Asn1ObjectIdentifier new_attrId,
        PKCS12Attribute_attrValues new_attrValues) {
        attrId = new_attrId;
        attrValues = new_attrValues;
    }

    /**
     * Constructor for PKCS12Attribute values
     */
    public PKCS12Attribute(int[] new_attrId, PKCS12Attribute_attrValues new_attrValues) {
        attrId = new Asn1ObjectIdentifier(new_attrId);
        attrValues = new_attrValues;
    }

    public void init() {
        attrId = null;
        attrValues = null;
    }


    /**
     * Decode a PKCS12Attribute
     */
    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicit_tagLen)
        throws Asn1Exception, IOException {
        int exTagLen;
        try {
            if (explicit)
                exTagLen = matchTag(buffer, Asn1Tag.SEQUENCE);
            else
                exTagLen = implicit_tagLen;

            init();

            Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, exTagLen);
            IntHolder elemLen = new IntHolder();
            boolean matched[] = new boolean[2];

            try {
                matched[0] = context.matchElemTag((short) 0, (short) 0, 6, elemLen, false);
                if (matched[0]) {
                    attrId = new Asn1ObjectIdentifier();
                    attrId.decode(buffer, true, elemLen.value);
                    if (flag != 0) {
                        throw new Asn1MissingRequiredException(buffer, strings[5]);
                    }
                } else {
                    throw new Asn1MissingRequiredException(buffer, strings[5]);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }

            try {
                matched[1] = context.matchElemTag((short) 0, (short) 32, 17, elemLen, false);
                if (matched[1]) {
                    attrValues = new PKCS12Attribute_attrValues();
                    attrValues.decode(buffer, true, elemLen.value);
                    if (flag != 0) {
                        throw new Asn1MissingRequiredException(buffer, strings[6]);
                    }
                } else {
                    throw new Asn1MissingRequiredException(buffer, strings[6]);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }

            if (!context.expired()) {
                Asn1Tag tag = buffer.peekTag();
                try {
                    if (tag.equals((short) 0, (short) 0, 6) || tag.equals((short) 0, (short) 32, 17)) {
                        throw new Asn1SeqOrderException();
                    }
                } catch (Asn1Exception ex) {
                    throw ex;
                }
            }

            try {
                if (explicit && exTagLen == -9999) {
                    matchTag(buffer, Asn1Tag.EOC);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }

        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
    }

    /**
     * Encode a PKCS12Attribute
     */
    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception {
        int aveLen = 0;
        if (attrValues == null) {
            throw new Asn1MissingRequiredException(strings[3]);
        }
        aveLen += attrValues.encode(buffer, true);
        if (flag != 0) {
            throw new Asn1MissingRequiredException(strings[3]);
        }
        if (attrId == null) {
            throw new Asn1MissingRequiredException(strings[4]);
        }
        aveLen += attrId.encode(buffer, true);
        if (flag != 0) {
            throw new Asn1MissingRequiredException(strings[4]);
        }
        if (explicit) {
            aveLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, aveLen);
        }
        return aveLen;
    }

    /**
     * Print a PKCS12Attribute
     */
    @Override
    public void print(PrintStream out, String varName, int level) {
        indent(out, level);
        out.println(varName + strings[2]);
        if (attrId != null) {
            attrId.print(out, strings[0], level + 1);
        }
        if (attrValues != null) {
            attrValues.print(out, strings[1], level + 1);
        }
        indent(out, level);
        out.println("");
    }

}
