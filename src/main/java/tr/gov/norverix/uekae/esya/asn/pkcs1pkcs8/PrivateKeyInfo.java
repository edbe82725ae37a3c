package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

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

import tr.gov.norverix.uekae.esya.asn.pkcs10.Attributes;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Version;

public class PrivateKeyInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public Version version;
    public AlgorithmIdentifier privateKeyAlgorithm;
    public Asn1OctetString privateKey;
    public Attributes attributes;

    public PrivateKeyInfo() {
        init();
    }

    public PrivateKeyInfo(Version in_version, AlgorithmIdentifier in_privateKeyAlgorithm, Asn1OctetString in_privateKey, Attributes in_attributes) {
        version = in_version;
        privateKeyAlgorithm = in_privateKeyAlgorithm;
        privateKey = in_privateKey;
        attributes = in_attributes;
    }

    public PrivateKeyInfo(Version in_version, AlgorithmIdentifier in_privateKeyAlgorithm, Asn1OctetString in_privateKey) {
        version = in_version;
        privateKeyAlgorithm = in_privateKeyAlgorithm;
        privateKey = in_privateKey;
    }

    public PrivateKeyInfo(long in_version, AlgorithmIdentifier in_privateKeyAlgorithm, byte[] in_privateKey, Attributes in_attributes) {
        version = new Version(in_version);
        privateKeyAlgorithm = in_privateKeyAlgorithm;
        privateKey = new Asn1OctetString(in_privateKey);
        attributes = in_attributes;
    }

    public PrivateKeyInfo(long in_version, AlgorithmIdentifier in_privateKeyAlgorithm, byte[] in_privateKey) {
        version = new Version(in_version);
        privateKeyAlgorithm = in_privateKeyAlgorithm;
        privateKey = new Asn1OctetString(in_privateKey);
    }

    public void init() {
        version = null;
        privateKeyAlgorithm = null;
        privateKey = null;
        attributes = null;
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
            // Decode version element
            if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
                int len = lenHolder.value;
                version = new Version();
                version.decode(asn1BerDecodeBuffer, true, len);
                if (skipChecks) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[1]);
                }
            } else {
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[1]);
            }

            // Decode privateKeyAlgorithm element
            if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
                int len = lenHolder.value;
                privateKeyAlgorithm = new AlgorithmIdentifier();
                privateKeyAlgorithm.decode(asn1BerDecodeBuffer, true, len);
                if (skipChecks) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[0]);
                }
            } else {
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[0]);
            }

            // Decode privateKey element
            if (context.matchElemTag((short) 0, (short) 0, 4, lenHolder, false)) {
                int len = lenHolder.value;
                privateKey = new Asn1OctetString();
                privateKey.decode(asn1BerDecodeBuffer, true, len);
                if (skipChecks) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[2]);
                }
            } else {
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, labels[2]);
            }

            // Decode attributes element - OPTIONAL
            if (context.matchElemTag((short) 128, (short) 32, 0, lenHolder, true)) {
                int len = lenHolder.value;
                int beforeLen = asn1BerDecodeBuffer.getByteCount();
                attributes = new Attributes();
                attributes.decode(asn1BerDecodeBuffer, false, len);
                int afterLen = asn1BerDecodeBuffer.getByteCount();
                int actualLen = afterLen - beforeLen;
                if (actualLen != len && len != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (!context.expired()) {
                Asn1Tag peekedTag = asn1BerDecodeBuffer.peekTag();
                if ((peekedTag.equals((short) 0, (short) 0, 2)) ||
                        (peekedTag.equals((short) 0, (short) 32, 16)) ||
                        (peekedTag.equals((short) 0, (short) 0, 4)) ||
                        (peekedTag.equals((short) 128, (short) 32, 0))) {
                    throw new Asn1SeqOrderException();
                }
            }
        } catch (Asn1Exception ae) {
            throw ae;
        }
    }

   @Override
   public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer,boolean explicit) throws Asn1Exception {
      int totalSize = 0;
      boolean skipChecks = PrivateKeyInfo.skipChecks;
      int encodedTotalSize = 0;

      try {
         // Encode attributes element - OPTIONAL
         if (attributes != null) {
            int encodeSize = 0;
            encodeSize += attributes.encode(asn1BerEncodeBuffer, false);
            encodedTotalSize = encodeSize;
            encodeSize +=
                  asn1BerEncodeBuffer.encodeTagAndLength((short) 0x80, (short) 0x20, 
                  0x00, encodedTotalSize);
            totalSize += encodeSize;
            }
         // Encode privateKey element
         if (privateKey != null) {
            int encodeSize = 0;
            encodeSize += privateKey.encode(asn1BerEncodeBuffer,true);
            totalSize += encodeSize;
            if (skipChecks) {
               throw new Asn1MissingRequiredException(labels[4]);
               }
            }
         else {
                throw new Asn1MissingRequiredException(labels[4]);
            }

         // Encode privateKeyAlgorithm element
         if (privateKeyAlgorithm != null) {
            int encodeSize = 0;
            encodeSize += privateKeyAlgorithm.encode(asn1BerEncodeBuffer,true);
            totalSize += encodeSize;
            if (skipChecks) {
               throw new Asn1MissingRequiredException(labels[5]);
               }
            }
         else {
               throw new Asn1MissingRequiredException(labels[5]);
               }

           // Encode version element
         if (version != null) {
            int encodeSize = 0;
            encodeSize += version.encode(asn1BerEncodeBuffer,true);
            totalSize += encodeSize;
            if (skipChecks) {
                throw new Asn1MissingRequiredException(labels[3]);
                }
            }
         else {
               throw new Asn1MissingRequiredException(labels[3]);
               }

            // Explicit tag if given
         if (explicit) {
            totalSize += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalSize);
            }
         }
      catch (Asn1Exception ae) {
            throw ae;
         }

         // Return total encoded length
         return totalSize;
      }
    static private final String[] labels;
    static {
        // Labels are stored masked and unmasked at class load
        String[] temp = {decodeLabel(""), decodeLabel(""), decodeLabel(""), decodeLabel(""),
            decodeLabel(""), decodeLabel(""), decodeLabel(""), decodeLabel(""),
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
                    mask = 83;
                    break;
                case 1:
                    mask = 109;
                    break;
                case 2:
                    mask = 113;
                    break;
                case 3:
                    mask = 79;
                    break;
                default:
                    mask = 3;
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
            if (version != null)
                version.print(_out, labels[7], _level + 1);
        } catch (Asn1MissingRequiredException ae) {
            throw ae;
        }
        try {
            if (privateKeyAlgorithm != null)
                privateKeyAlgorithm.print(_out, labels[8], _level + 1);
        } catch (Asn1MissingRequiredException ae) {
            throw ae;
        }
        try {
            if (privateKey != null)
                privateKey.print(_out, labels[10], _level + 1);
        } catch (Asn1MissingRequiredException ae) {
            throw ae;
        }
        try {
            if (attributes != null)
                attributes.print(_out, labels[9], _level + 1);
        } catch (Asn1MissingRequiredException ae) {
            throw ae;
        }
        this.indent(_out, _level);
      _out.println("");
       }
   public static boolean skipChecks = false;

}
