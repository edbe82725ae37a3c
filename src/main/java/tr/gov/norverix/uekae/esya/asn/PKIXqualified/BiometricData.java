package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class BiometricData extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public TypeOfBiometricData typeOfBiometricData;
    public AlgorithmIdentifier hashAlgorithm;
    public Asn1OctetString biometricDataHash;
    public Asn1IA5String sourceDataUri;

    public BiometricData() {
        init();
    }

    public BiometricData(TypeOfBiometricData typeOfBiometricData_, AlgorithmIdentifier hashAlgorithm_, Asn1OctetString biometricDataHash_, Asn1IA5String sourceDataUri_) {
        typeOfBiometricData = typeOfBiometricData_;
        hashAlgorithm = hashAlgorithm_;
        biometricDataHash = biometricDataHash_;
        sourceDataUri = sourceDataUri_;
    }

    public BiometricData(TypeOfBiometricData typeOfBiometricData_, AlgorithmIdentifier hashAlgorithm_, Asn1OctetString biometricDataHash_) {
        typeOfBiometricData = typeOfBiometricData_;
        hashAlgorithm = hashAlgorithm_;
        biometricDataHash = biometricDataHash_;
    }

    public BiometricData(TypeOfBiometricData typeOfBiometricData_, AlgorithmIdentifier hashAlgorithm_, byte[] biometricDataHash_, String sourceDataUri_) {
        typeOfBiometricData = typeOfBiometricData_;
        hashAlgorithm = hashAlgorithm_;
        biometricDataHash = new Asn1OctetString(biometricDataHash_);
        sourceDataUri = new Asn1IA5String(sourceDataUri_);
    }

    public BiometricData(TypeOfBiometricData typeOfBiometricData_, AlgorithmIdentifier hashAlgorithm_, byte[] biometricDataHash_) {
        typeOfBiometricData = typeOfBiometricData_;
        hashAlgorithm = hashAlgorithm_;
        biometricDataHash = new Asn1OctetString(biometricDataHash_);
    }

    public void init() {

        typeOfBiometricData = null;

        hashAlgorithm = null;

        biometricDataHash = null;

        sourceDataUri = null;

    }

    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _expectedDataLen) throws Asn1Exception, IOException {

        int _contentsLen = _expectedDataLen;
        if (_explicit) {
            try {
                _contentsLen = matchTag(_b, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        init();

        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _contentsLen);
        IntHolder _lengthHolder = new IntHolder();
        Asn1Tag _tag;

        if (_context.expired()) {
            throw new Asn1MissingRequiredException(_b, decodedStrings[8]);
        }

        if (_b.peekTag().equals((short) 0, (short) 0, 2) || _b.peekTag().equals((short) 0, (short) 0, 6)) {
            try {
                typeOfBiometricData = new TypeOfBiometricData();
                typeOfBiometricData.decode(_b, true, _lengthHolder.value);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            throw new Asn1MissingRequiredException(_b, decodedStrings[10]);
        }

        try {
            if (_context.matchElemTag((short) 0, (short) 32, 16, _lengthHolder, false)) {
                hashAlgorithm = new AlgorithmIdentifier();
                hashAlgorithm.decode(_b, true, _lengthHolder.value);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        if (hashAlgorithm == null) {
            throw new Asn1MissingRequiredException(_b, decodedStrings[9]);
        }

        try {
            if (_context.matchElemTag((short) 0, (short) 0, 4, _lengthHolder, false)) {
                biometricDataHash = new Asn1OctetString();
                biometricDataHash.decode(_b, true, _lengthHolder.value);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        if (biometricDataHash == null) {
            throw new Asn1MissingRequiredException(_b, decodedStrings[11]);
        }

        try {
            if (_context.matchElemTag((short) 0, (short) 0, 22, _lengthHolder, false)) {
                sourceDataUri = new Asn1IA5String();
                sourceDataUri.decode(_b, true, _lengthHolder.value);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        if (!_context.expired()) {
            _tag = _b.peekTag();
            if (_tag.equals((short) 0, (short) 32, 16) || _tag.equals((short) 0, (short) 0, 4) || _tag.equals((short) 0, (short) 0, 22)) {
                throw new Asn1SeqOrderException();
            }
        }

    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {

        int _totalLen = 0;

        if (sourceDataUri != null) {
            _totalLen += sourceDataUri.encode(_b, true);
        }

        if (biometricDataHash != null) {
            _totalLen += biometricDataHash.encode(_b, true);
        } else {
            throw new Asn1MissingRequiredException(decodedStrings[5]);
        }

        if (hashAlgorithm != null) {
            _totalLen += hashAlgorithm.encode(_b, true);
        } else {
            throw new Asn1MissingRequiredException(decodedStrings[7]);
        }

        if (typeOfBiometricData != null) {
            _totalLen += typeOfBiometricData.encode(_b, true);
        } else {
            throw new Asn1MissingRequiredException(decodedStrings[6]);
        }

        if (_explicit) {
            _totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
        }

        return _totalLen;
    }

    public void print(PrintStream _out, String _varName, int _level) {

        indent(_out, _level);
        _out.println(_varName + decodedStrings[1]);

        try {
            if (typeOfBiometricData != null){
                typeOfBiometricData.print(_out, decodedStrings[3], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (hashAlgorithm != null){
                hashAlgorithm.print(_out, decodedStrings[4], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (biometricDataHash != null){
                biometricDataHash.print(_out, decodedStrings[0], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (sourceDataUri != null){
                sourceDataUri.print(_out, decodedStrings[2], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        indent(_out, _level);
        _out.println("");
    }
    private static final String[] decodedStrings;

    static {
        String[] strings = new String[12];
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", ""};
        for (int pos = 0; pos < strings.length; pos++) {
            char[] chars = encoded[pos].toCharArray();
            int cnt = 0;
            // each character is XORed with a repeating five-value key
            if (chars.length > 0) do {
                int key;
                switch (cnt % 5) {
                    case 0: key = 65; break;
                    case 1: key = 104; break;
                    case 2: key = 71; break;
                    case 3: key = 107; break;
                    default: key = 33;
                }
                chars[cnt] = (char) (chars[cnt] ^ key);
                ++cnt;
            } while (cnt < chars.length);
            strings[pos] = new String(chars).intern();
        }
        decodedStrings = strings;
        setKey(KeyConstants.AsnKeyStore);
    }
}
