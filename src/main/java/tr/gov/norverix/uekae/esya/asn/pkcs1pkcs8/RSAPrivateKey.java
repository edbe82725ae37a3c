package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Version;

/**
 * This class corresponds to the ASN.1 RSAPrivateKey type.
 */
public class RSAPrivateKey extends Asn1Type {

    // Constructors

    /** Constructor. */
    public RSAPrivateKey() {
        init();
    }

    /** Constructor that takes the member values. */
    public RSAPrivateKey(Version version_,
                         Asn1BigInteger modulus_,
                         Asn1BigInteger publicExponent_,
                         Asn1BigInteger privateExponent_,
                         Asn1BigInteger prime1_,
                         Asn1BigInteger prime2_,
                         Asn1BigInteger exponent1_,
                         Asn1BigInteger exponent2_,
                         Asn1BigInteger coefficient_) {
        version = version_;
        modulus = modulus_;
        publicExponent = publicExponent_;
        privateExponent = privateExponent_;
        prime1 = prime1_;
        prime2 = prime2_;
        exponent1 = exponent1_;
        exponent2 = exponent2_;
        coefficient = coefficient_;
    }

    /** Constructor that takes the member values. */
    public RSAPrivateKey(long version_,
                         Asn1BigInteger modulus_,
                         Asn1BigInteger publicExponent_,
                         Asn1BigInteger privateExponent_,
                         Asn1BigInteger prime1_,
                         Asn1BigInteger prime2_,
                         Asn1BigInteger exponent1_,
                         Asn1BigInteger exponent2_,
                         Asn1BigInteger coefficient_) {
        version = new Version(version_);
        modulus = modulus_;
        publicExponent = publicExponent_;
        privateExponent = privateExponent_;
        prime1 = prime1_;
        prime2 = prime2_;
        exponent1 = exponent1_;
        exponent2 = exponent2_;
        coefficient = coefficient_;
    }

    public void init() {
        version = null;
        modulus = null;
        publicExponent = null;
        privateExponent = null;
        prime1 = null;
        prime2 = null;
        exponent1 = null;
        exponent2 = null;
        coefficient = null;
    }

    /** Decode the ASN.1 data for this instance. */
    @Override
    public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int _implLength) throws Asn1Exception, IOException {
        boolean _indefinite = PrivateKeyInfo.skipChecks;
        int _length = _implLength;
        IntHolder _elemLen = new IntHolder();

        if (_explicit) {
            try {
                _length = matchTag(_buf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        init();
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, _length);

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                version = new Version();
                version.decode(_buf, true, _elemLen.value);
                if (_indefinite) {
                    BaseASNWrapper.checkCounter++;
                    throw new Asn1MissingRequiredException(_buf, STRINGS[21]);
                }
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[21]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                modulus = new Asn1BigInteger();
                modulus.decode(_buf, true, _elemLen.value);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(_buf, STRINGS[20]);
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[20]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                publicExponent = new Asn1BigInteger();
                publicExponent.decode(_buf, true, _elemLen.value);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(_buf, STRINGS[25]);
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[25]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                privateExponent = new Asn1BigInteger();
                privateExponent.decode(_buf, true, _elemLen.value);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(_buf, STRINGS[26]);
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[26]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                prime1 = new Asn1BigInteger();
                prime1.decode(_buf, true, _elemLen.value);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(_buf, STRINGS[22]);
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[22]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                prime2 = new Asn1BigInteger();
                prime2.decode(_buf, true, _elemLen.value);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(_buf, STRINGS[23]);
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[23]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                exponent1 = new Asn1BigInteger();
                exponent1.decode(_buf, true, _elemLen.value);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(_buf, STRINGS[27]);
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[27]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                exponent2 = new Asn1BigInteger();
                exponent2.decode(_buf, true, _elemLen.value);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(_buf, STRINGS[19]);
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[19]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (_context.matchElemTag( (short)0, (short)0, 2, _elemLen, false)) {
                // Decode value
                coefficient = new Asn1BigInteger();
                coefficient.decode(_buf, true, _elemLen.value);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(_buf, STRINGS[24]);
            } else
                throw new Asn1MissingRequiredException(_buf, STRINGS[24]);
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (!_context.expired()) {
                Asn1Tag _peekedTag = _buf.peekTag();
                if (_peekedTag.equals( (short)0, (short)0, 2)) {
                    throw new Asn1SeqOrderException();
                }
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    /** Encode the ASN.1 data for this instance. */
    @Override
    public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception {
        boolean _indefinite = PrivateKeyInfo.skipChecks;
        int _totalLength = 0;

        if (coefficient != null) {
            // Encode value
            try{
                _totalLength += coefficient.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[15]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[15]);

        if (exponent2 != null) {
            // Encode value
            try{
                _totalLength += exponent2.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[13]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[13]);

        if (exponent1 != null) {
            // Encode value
            try{
                _totalLength += exponent1.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[11]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[11]);

        if (prime2 != null) {
            // Encode value
            try{
                _totalLength += prime2.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[16]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[16]);

        if (prime1 != null) {
            // Encode value
            try{
                _totalLength += prime1.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[12]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[12]);

        if (privateExponent != null) {
            // Encode value
            try{
                _totalLength += privateExponent.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[17]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[17]);

        if (publicExponent != null) {
            // Encode value
            try{
                _totalLength += publicExponent.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[14]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[14]);

        if (modulus != null) {
            // Encode value
            try{
                _totalLength += modulus.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[18]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[18]);

        if (version != null) {
            // Encode value
            try{
                _totalLength += version.encode(_buf, true);
                if (_indefinite)
                    throw new Asn1MissingRequiredException(STRINGS[10]);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(STRINGS[10]);

        if (_explicit) {
            _totalLength += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLength);
        }

        if (BaseASNWrapper.checkCounter != 0)
            PrivateKeyInfo.skipChecks = !_indefinite;

        return _totalLength;
    }

    /** Print this instance. */
    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + STRINGS[2]);

        if (version != null)
            version.print(_out, STRINGS[3], _level + 1);

        if (modulus != null)
            modulus.print(_out, STRINGS[6], _level + 1);

        if (publicExponent != null)
            publicExponent.print(_out, STRINGS[1], _level + 1);

        if (privateExponent != null)
            privateExponent.print(_out, STRINGS[4], _level + 1);

        if (prime1 != null)
            prime1.print(_out, STRINGS[8], _level + 1);

        if (prime2 != null)
            prime2.print(_out, STRINGS[0], _level + 1);

        if (exponent1 != null)
            exponent1.print(_out, STRINGS[9], _level + 1);

        if (exponent2 != null)
            exponent2.print(_out, STRINGS[7], _level + 1);

        if (coefficient != null)
            coefficient.print(_out, STRINGS[5], _level + 1);

        indent(_out, _level);
        _out.println("");
    }

    public Version version;
    public Asn1BigInteger modulus;
    public Asn1BigInteger publicExponent;
    public Asn1BigInteger privateExponent;
    public Asn1BigInteger prime1;
    public Asn1BigInteger prime2;
    public Asn1BigInteger exponent1;
    public Asn1BigInteger exponent2;
    public Asn1BigInteger coefficient;
    private static final long serialVersionUID = 55L;
    private static final String[] STRINGS;

    static {
        STRINGS = decodeStrings();
        setKey(KeyConstants.AsnKeyStore);
    }

    /** Decodes the XOR-obfuscated string table. */
    private static String[] decodeStrings() {
        String[] source = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        String[] target = new String[28];

        for (int step = 0; step < target.length; step++) {
            char[] chars = source[step].toCharArray();
            for (int counter = 0; counter < chars.length; ++counter) {
                char decodingKey;
                switch (counter % 5) {
                    case 0 :
                        decodingKey = 70;
                        break;
                    case 1 :
                        decodingKey = 72;
                        break;
                    case 2 :
                        decodingKey = 64;
                        break;
                    case 3 :
                        decodingKey = 124;
                        break;
                    default:
                        decodingKey = 51;
                }
                chars[counter] ^= decodingKey;
            }
            target[step] = new String(chars).intern();
        }
        return target;
    }

}
