package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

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

public class EncryptedPrivateKeyInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public AlgorithmIdentifier encryptionAlgorithm;
    public Asn1OctetString encryptedData;

    public EncryptedPrivateKeyInfo() {
        init();
    }

    public EncryptedPrivateKeyInfo(AlgorithmIdentifier in_encryptionAlgorithm, Asn1OctetString in_encryptedData) {
        encryptionAlgorithm = in_encryptionAlgorithm;
        encryptedData = in_encryptedData;
    }

    public EncryptedPrivateKeyInfo(AlgorithmIdentifier in_encryptionAlgorithm, byte[] in_encryptedData) {
        encryptionAlgorithm = in_encryptionAlgorithm;
        encryptedData = new Asn1OctetString(in_encryptedData);
    }

    public void init() {
        encryptionAlgorithm = null;
        encryptedData = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int totalSize = 0;
        boolean skipChecks = PrivateKeyInfo.skipChecks;

        try {
            // Explicit tag if given
            if (explicit) {
                totalSize = matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);
            } else {
                totalSize = implicitLength;
            }
        } catch (Asn1Exception ae) {
            throw ae;
        }

        // Set all fields to null
        init();

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(asn1BerDecodeBuffer,
                totalSize);
        IntHolder lenHolder = new IntHolder();

        try {
            // Decode encryptionAlgorithm element
            if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
                int len = lenHolder.value;
                encryptionAlgorithm = new AlgorithmIdentifier();
                encryptionAlgorithm.decode(asn1BerDecodeBuffer, true, len);
                if (skipChecks) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[0]);
                }
            } else {
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[0]);
            }

            // Decode encryptedData element
            if (context.matchElemTag((short) 0, (short) 0, 4, lenHolder, false)) {
                int len = lenHolder.value;
                encryptedData = new Asn1OctetString();
                encryptedData.decode(asn1BerDecodeBuffer, true, len);
                if (skipChecks) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[1]);
                }
            } else {
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[1]);
            }

            if (!context.expired()) {
                Asn1Tag peekedTag = asn1BerDecodeBuffer.peekTag();
                if ((peekedTag.equals((short) 0, (short) 32, 16)) ||
                        (peekedTag.equals((short) 0, (short) 0, 4))) {
                    throw new Asn1SeqOrderException();
                }
            }
        } catch (Asn1Exception ae) {
            throw ae;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit) throws Asn1Exception {
        int totalSize = 0;
        boolean skipChecks = PrivateKeyInfo.skipChecks;

        try {
            // Encode encryptedData element
            if (encryptedData != null) {
                int encodeSize = 0;
                encodeSize += encryptedData.encode(asn1BerEncodeBuffer, true);
                totalSize += encodeSize;
                if (skipChecks) {
                    throw new Asn1MissingRequiredException(labels[2]);
                }
            } else {
                throw new Asn1MissingRequiredException(labels[2]);
            }

            // Encode encryptionAlgorithm element
            if (encryptionAlgorithm != null) {
                int encodeSize = 0;
                encodeSize += encryptionAlgorithm.encode(asn1BerEncodeBuffer, true);
                totalSize += encodeSize;
                if (skipChecks) {
                    throw new Asn1MissingRequiredException(labels[3]);
                }
            } else {
                throw new Asn1MissingRequiredException(labels[3]);
            }
            // Explicit tag if given
            if (explicit) {
                totalSize += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalSize);
            }
        } catch (Asn1Exception ae) {
            throw ae;
        }

        // Return total encoded length
        return totalSize;
    }
    static private final String[] labels;
    static {
        // Labels are stored masked and unmasked at class load
        String[] temp = {decodeLabel(""), decodeLabel(""), decodeLabel(""), decodeLabel(""),
            decodeLabel(""), decodeLabel(""), decodeLabel("")};
        labels = temp;
        setKey(RuntimeKey.VALUE);
    }

    private static String decodeLabel(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 26;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 79;
                    break;
                default:
                    mask = 50;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

   @Override
   public void print(PrintStream _out, String _varName, int _level) {
      this.indent(_out, _level);
      _out.println(_varName + labels[6]);
      try {
         if (encryptionAlgorithm != null)
            encryptionAlgorithm.print(_out, labels[4], _level + 1);
      } catch (Asn1MissingRequiredException ae) {
         throw ae;
      }
      try {
         if (encryptedData != null)
            encryptedData.print(_out, labels[5], _level + 1);
      } catch (Asn1MissingRequiredException ae) {
         throw ae;
      }
      this.indent(_out, _level);
      _out.println("");
   }

}
