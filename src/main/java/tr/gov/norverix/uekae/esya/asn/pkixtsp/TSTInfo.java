package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class TSTInfo extends Asn1Type {

    private static final long serialVersionUID = 55;
    public TSTInfo_version version;
    public Asn1ObjectIdentifier policy;
    public MessageImprint messageImprint;
    public Asn1BigInteger serialNumber;
    public Asn1GeneralizedTime genTime;
    public Accuracy accuracy;
    public Asn1Boolean ordering;
    public Asn1BigInteger nonce;
    public GeneralName tsa;
    public Extensions extensions;

    public TSTInfo() {
        init();
    }

    public TSTInfo (
        TSTInfo_version init_version,
        Asn1ObjectIdentifier init_policy,
        MessageImprint init_messageImprint,
        Asn1BigInteger init_serialNumber,
        Asn1GeneralizedTime init_genTime,
        Accuracy init_accuracy,
        Asn1Boolean init_ordering,
        Asn1BigInteger init_nonce,
        GeneralName init_tsa,
        Extensions init_extensions) {

        version = init_version;
        policy = init_policy;
        messageImprint = init_messageImprint;
        serialNumber = init_serialNumber;
        genTime = init_genTime;
        accuracy = init_accuracy;
        ordering = init_ordering;
        nonce = init_nonce;
        tsa = init_tsa;
        extensions = init_extensions;
    }

    public TSTInfo (
        TSTInfo_version init_version,
        Asn1ObjectIdentifier init_policy,
        MessageImprint init_messageImprint,
        Asn1BigInteger init_serialNumber,
        Asn1GeneralizedTime init_genTime) {

        version = init_version;
        policy = init_policy;
        messageImprint = init_messageImprint;
        serialNumber = init_serialNumber;
        genTime = init_genTime;
        ordering = new Asn1Boolean(false);
    }

 public TSTInfo (
        long init_version,
        int[] init_policy,
        MessageImprint init_messageImprint,
        Asn1BigInteger init_serialNumber,
        String init_genTime,
        Accuracy init_accuracy,
        boolean init_ordering,
        Asn1BigInteger init_nonce,
        GeneralName init_tsa,
        Extensions init_extensions) {

        version = new TSTInfo_version(init_version);
        policy = new Asn1ObjectIdentifier(init_policy);
        messageImprint = init_messageImprint;
        serialNumber = init_serialNumber;
        genTime = new Asn1GeneralizedTime(init_genTime);
        accuracy = init_accuracy;
        ordering = new Asn1Boolean(init_ordering);
        nonce = init_nonce;
        tsa = init_tsa;
        extensions = init_extensions;
    }

 public TSTInfo (
        long init_version,
        int[] init_policy,
        MessageImprint init_messageImprint,
        Asn1BigInteger init_serialNumber,
        String init_genTime) {

        version = new TSTInfo_version(init_version);
        policy = new Asn1ObjectIdentifier(init_policy);
        messageImprint = init_messageImprint;
        serialNumber = init_serialNumber;
        genTime = new Asn1GeneralizedTime(init_genTime);
        ordering = new Asn1Boolean(false);
    }

    public void init() {
        version = null;
        policy = null;
        messageImprint = null;
        serialNumber = null;
        genTime = null;
        accuracy = null;
        ordering = new Asn1Boolean(false);
        nonce = null;
        tsa = null;
        extensions = null;
    }

    @Override
    public void decode (Asn1BerDecodeBuffer _b,
                        boolean _explicit,
                        int _expTag) throws Asn1Exception, IOException {

        // when set, each required element is reported as missing right after it is decoded
        boolean flowFlag = MessageImprint.abortOnError;
        int implicitLength;
        Asn1BerDecodeContext context;
        IntHolder bufinfo = new IntHolder();

        if (_explicit) {
            try {
                _expTag = matchTag (_b, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        implicitLength = _expTag;
        init();
        context = new Asn1BerDecodeContext (_b, implicitLength);
        {
            try {
                if (context.matchElemTag ((short)0,(short)0,2,bufinfo,false)) {
                    version = new TSTInfo_version();
                    version.decode (_b, true, bufinfo.value);
                }
                else throw new Asn1MissingRequiredException (_b, elementNames[5]);
            } catch (Asn1Exception ex) {
                throw ex;
            }
            if (flowFlag) {
                ++BaseASNWrapper.flowCounter;
                throw new Asn1MissingRequiredException (_b, elementNames[5]);
            }
        }
        {
            try {
                if (context.matchElemTag ((short)0,(short)0,6,bufinfo,false)) {
                    policy = new Asn1ObjectIdentifier();
                    policy.decode (_b, true, bufinfo.value);
                }
                else throw new Asn1MissingRequiredException (_b, elementNames[6]);
                if (flowFlag) throw new Asn1MissingRequiredException (_b, elementNames[6]);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        {
            try {
                if (context.matchElemTag ((short)0,(short)32,16,bufinfo,false)) {
                    messageImprint = new MessageImprint();
                    messageImprint.decode (_b, true, bufinfo.value);
                }
                else throw new Asn1MissingRequiredException (_b, elementNames[9]);
                if (flowFlag) throw new Asn1MissingRequiredException (_b, elementNames[9]);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        {
            try {
                if (context.matchElemTag ((short)0,(short)0,2,bufinfo,false)) {
                    serialNumber = new Asn1BigInteger();
                    serialNumber.decode (_b, true, bufinfo.value);
                }
                else throw new Asn1MissingRequiredException (_b, elementNames[8]);
                if (flowFlag) throw new Asn1MissingRequiredException (_b, elementNames[8]);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        {
            try {
                if (context.matchElemTag ((short)0,(short)0,24,bufinfo,false)) {
                    genTime = new Asn1GeneralizedTime (true);
                    genTime.decode (_b, true, bufinfo.value);
                }
                else throw new Asn1MissingRequiredException (_b, elementNames[7]);
                if (flowFlag) throw new Asn1MissingRequiredException (_b, elementNames[7]);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        {
            try {
                if (context.matchElemTag ((short)0,(short)32,16,bufinfo,false)) {
                    accuracy = new Accuracy();
                    accuracy.decode (_b, true, bufinfo.value);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        {
            try {
                if (context.matchElemTag ((short)0,(short)0,1,bufinfo,false)) {
                    ordering = new Asn1Boolean();
                    ordering.decode (_b, true, bufinfo.value);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        {
            try {
                if (context.matchElemTag ((short)0,(short)0,2,bufinfo,false)) {
                    nonce = new Asn1BigInteger();
                    nonce.decode (_b, true, bufinfo.value);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        if (context.matchElemTag ((short)128,(short)32,0,bufinfo,true)) {
            long size = _b.getByteCount();
            tsa = new GeneralName();
            tsa.decode (_b, false, bufinfo.value);
            size = _b.getByteCount() - size;
            {
                try {
                    if ((size != bufinfo.value) && (bufinfo.value != -9999)) {
                        throw new Asn1InvalidLengthException();
                    }
                } catch (Asn1Exception ex) {
                    throw ex;
                }
            }
        }
        if (context.matchElemTag ((short)128,(short)32,1,bufinfo,true)) {
            long size = _b.getByteCount();
            extensions = new Extensions();
            extensions.decode (_b, false, bufinfo.value);
            size = _b.getByteCount() - size;
            {
                try {
                    if ((size != bufinfo.value) && (bufinfo.value != -9999)) {
                        throw new Asn1InvalidLengthException();
                    }
                } catch (Asn1Exception ex) {
                    throw ex;
                }
            }
        }
        if (!context.expired()) {
            Asn1Tag peekTag = _b.peekTag();
            {
                try {
                    if (peekTag.equals((short)0,(short)0,2)
                     || peekTag.equals((short)0,(short)0,6)
                     || peekTag.equals((short)0,(short)32,16)
                     || peekTag.equals((short)0,(short)0,24)
                     || peekTag.equals((short)0,(short)0,1)
                     || peekTag.equals((short)128,(short)32,0)
                     || peekTag.equals((short)128,(short)32,1)) {
                        throw new Asn1SeqOrderException();
                    }
                } catch (Asn1Exception ex) {
                    throw ex;
                }
            }
        }
        return;
    }

    @Override
    public int encode (Asn1BerEncodeBuffer _b,
                       boolean _explicit) throws Asn1Exception {

        // when set, each required element is reported as missing right after it is encoded
        boolean flowFlag = MessageImprint.abortOnError;
        int size = 0;
        if (extensions != null) {
            int sizetmp = extensions.encode (_b, false);
            size += sizetmp + _b.encodeTagAndLength ((short)128,(short)32,1,sizetmp);
        }
        if (tsa != null) {
            int sizetmp = tsa.encode (_b, false);
            size += sizetmp + _b.encodeTagAndLength ((short)128,(short)32,0,sizetmp);
        }
        if (nonce != null) {
            size += nonce.encode (_b, true);
        }
        {
            try {
                if ((ordering != null) && (!ordering.equals(false))) {
                    size += ordering.encode (_b, true);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        if (accuracy != null) {
            size += accuracy.encode (_b, true);
        }
        if (genTime != null) {
            size += genTime.encode (_b, true);
            if (flowFlag) throw new Asn1MissingRequiredException(elementNames[3]);
        } else {
            throw new Asn1MissingRequiredException(elementNames[3]);
        }
        if (serialNumber != null) {
            size += serialNumber.encode (_b, true);
            if (flowFlag) throw new Asn1MissingRequiredException(elementNames[2]);
        } else {
            throw new Asn1MissingRequiredException(elementNames[2]);
        }
        if (messageImprint != null) {
            size += messageImprint.encode (_b, true);
            if (flowFlag) throw new Asn1MissingRequiredException(elementNames[0]);
        } else {
            throw new Asn1MissingRequiredException(elementNames[0]);
        }
        if (policy != null) {
            size += policy.encode (_b, true);
            if (flowFlag) throw new Asn1MissingRequiredException(elementNames[1]);
        } else {
            throw new Asn1MissingRequiredException(elementNames[1]);
        }
        if (version != null) {
            size += version.encode (_b, true);
            if (flowFlag) throw new Asn1MissingRequiredException(elementNames[4]);
        } else {
            throw new Asn1MissingRequiredException(elementNames[4]);
        }
        if (_explicit) {
            size += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    @Override
    public void print (PrintStream _out, String _varName, int _level) {
        indent (_out, _level);
        _out.println (_varName + elementNames[11]);
        {
            try {
                if (version != null) version.print (_out, elementNames[14], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (policy != null) policy.print (_out, elementNames[12], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (messageImprint != null) messageImprint.print (_out, elementNames[18], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (serialNumber != null) serialNumber.print (_out, elementNames[13], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (genTime != null) genTime.print (_out, elementNames[10], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (accuracy != null) accuracy.print (_out, elementNames[19], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (ordering != null) ordering.print (_out, elementNames[20], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (nonce != null) nonce.print (_out, elementNames[17], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (tsa != null) tsa.print (_out, elementNames[15], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        {
            try {
                if (extensions != null) extensions.print (_out, elementNames[16], _level+1);
            } catch (Asn1MissingRequiredException ex) {
                throw ex;
            }
        }
        indent (_out, _level); _out.println ("");
        return;
    }

    private static final String[] elementNames;
    // unscrambles the element names with a repeating five-value XOR sequence
    static {
        String[] decryptedStrings = new String[21];
        int decryptIndex = 0;
        int mycount = 0;
        String currentString = "";
        int step = -1;


        maindecryptloop : while (true) {
            int laststep = step;
            char[] nextstring = currentString.toCharArray();
            int len = nextstring.length;
            int offset = 0;
            int count = len;
            char[] charArray2 = nextstring;
            if (count > 0) do {
                int keyChar;
                switch (mycount % 5) {
                    case 0:
                        keyChar = 6;
                        break;
                    case 1:
                        keyChar = 117;
                        break;
                    case 2:
                        keyChar = 55;
                        break;
                    case 3:
                        keyChar = 45;
                        break;
                    default:
                        keyChar = 42;
                        break;
                }
                charArray2[offset] = (char) (charArray2[offset] ^ keyChar);
                ++offset;
                ++mycount;
            } while (--count != 0);

            final String newString = new String(nextstring).intern();

            switch (laststep) {
                case 0:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 1;
                    continue maindecryptloop;

                case 1:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 2;
                    continue maindecryptloop;

                case 2:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 3;
                    continue maindecryptloop;

                case 3:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 4;
                    continue maindecryptloop;

                case 4:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 5;
                    continue maindecryptloop;

                case 5:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 6;
                    continue maindecryptloop;

                case 6:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 7;
                    continue maindecryptloop;

                case 7:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 8;
                    continue maindecryptloop;

                case 8:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 9;
                    continue maindecryptloop;

                case 9:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 10;
                    continue maindecryptloop;

                case 10:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 11;
                    continue maindecryptloop;

                case 11:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 12;
                    continue maindecryptloop;

                case 12:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 13;
                    continue maindecryptloop;

                case 13:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 14;
                    continue maindecryptloop;

                case 14:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 15;
                    continue maindecryptloop;

                case 15:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 16;
                    continue maindecryptloop;

                case 16:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 17;
                    continue maindecryptloop;

                case 17:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 18;
                    continue maindecryptloop;

                case 18:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 19;
                    continue maindecryptloop;

                case 19:
                    decryptedStrings[decryptIndex++] = newString;
                    break maindecryptloop;
                default:
                    decryptedStrings[decryptIndex++] = newString;
                       mycount = 0;
                       currentString = "";
                    step = 0;
                    continue maindecryptloop;
            }
        } // maindecryptloop
       elementNames = decryptedStrings;
       {
           setKey(KeyConstants.AsnKeyStore);
       }
    }
}
