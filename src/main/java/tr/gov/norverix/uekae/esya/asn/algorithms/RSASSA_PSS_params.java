package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class RSASSA_PSS_params extends Asn1Type {
    
    public AlgorithmIdentifier hashAlgorithm;
    public AlgorithmIdentifier maskGenAlgorithm;
    public Asn1Integer saltLength;
    public Asn1Integer trailerField;
    
    public RSASSA_PSS_params() {
        init();
    }

    public RSASSA_PSS_params(
        AlgorithmIdentifier hashAlgorithm_
        , AlgorithmIdentifier maskGenAlgorithm_
        , Asn1Integer saltLength_
        , Asn1Integer trailerField_
        ) {
        this.hashAlgorithm = hashAlgorithm_;
        this.maskGenAlgorithm = maskGenAlgorithm_;
        this.saltLength = saltLength_;
        this.trailerField = trailerField_;
    }

    public RSASSA_PSS_params(
        AlgorithmIdentifier hashAlgorithm_
        , AlgorithmIdentifier maskGenAlgorithm_
        , long saltLength_
        , long trailerField_
        ) {
        this.hashAlgorithm = hashAlgorithm_;
        this.maskGenAlgorithm = maskGenAlgorithm_;
        this.saltLength = new Asn1Integer(saltLength_);
        this.trailerField = new Asn1Integer(trailerField_);
    }

    public void init () {
        hashAlgorithm = null;
        maskGenAlgorithm = null;
        saltLength = new Asn1Integer(20L);
        trailerField = new Asn1Integer(1L);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean berdecIndefLen, int explicitTagLen) 
            throws Asn1Exception, IOException {
        //Tag and length.
        int implicitLen;
        try {
            implicitLen = explicitTagLen;
            if (berdecIndefLen) 
                implicitLen = matchTag(buffer, Asn1Tag.SEQUENCE);
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        init();
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(buffer, implicitLen);
        IntHolder implicitLenHolder = new IntHolder();
        int _sizePrefix;

        //Element: hashAlgorithm
        //Tag: [0] EXPLICIT
        try { 
            if (_context.matchElemTag( (short) 128, (short) 32, 0, implicitLenHolder, true)) {
                _sizePrefix = buffer.getByteCount();
                this.hashAlgorithm = new AlgorithmIdentifier();
                this.hashAlgorithm.decode(buffer, true, implicitLenHolder.value);
                int _actualSize = buffer.getByteCount() - _sizePrefix;
                if (_actualSize != implicitLenHolder.value && implicitLenHolder.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        //Element: maskGenAlgorithm
        //Tag: [1] EXPLICIT
        try { 
            if (_context.matchElemTag( (short) 128, (short) 32, 1, implicitLenHolder, true)) {
                _sizePrefix = buffer.getByteCount();
                this.maskGenAlgorithm = new AlgorithmIdentifier();
                this.maskGenAlgorithm.decode(buffer, true, implicitLenHolder.value);
                int _actualSize = buffer.getByteCount() - _sizePrefix;
                if (_actualSize != implicitLenHolder.value && implicitLenHolder.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        //Element: saltLength
        //Tag: [2] EXPLICIT
        try { 
            if (_context.matchElemTag( (short) 128, (short) 32, 2, implicitLenHolder, true)) {
                _sizePrefix = buffer.getByteCount();
                this.saltLength = new Asn1Integer();
                this.saltLength.decode(buffer, true, implicitLenHolder.value);
                int _actualSize = buffer.getByteCount() - _sizePrefix;
                if (_actualSize != implicitLenHolder.value && implicitLenHolder.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        //Element: trailerField
        //Tag: [3] EXPLICIT
        try { 
            if (_context.matchElemTag( (short) 128, (short) 32, 3, implicitLenHolder, true)) {
                _sizePrefix = buffer.getByteCount();
                this.trailerField = new Asn1Integer();
                this.trailerField.decode(buffer, true, implicitLenHolder.value);
                int _actualSize = buffer.getByteCount() - _sizePrefix;
                if (_actualSize != implicitLenHolder.value && implicitLenHolder.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        if (!_context.expired()) {
            Asn1Tag _nextTag = buffer.peekTag();
            try {
                if (_nextTag.equals( (short) 128, (short) 32, 0)) {
                    throw new Asn1SeqOrderException();
                }
                if (_nextTag.equals( (short) 128, (short) 32, 1)) {
                    throw new Asn1SeqOrderException();
                }
                if (_nextTag.equals( (short) 128, (short) 32, 2)) {
                    throw new Asn1SeqOrderException();
                }
                if (_nextTag.equals( (short) 128, (short) 32, 3)) {
                    throw new Asn1SeqOrderException();
                }
            }
            catch (Asn1Exception ae) {
                throw ae;
            }
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean berEncTagAndLen) throws Asn1Exception {
        int _lenpos = 0;

        //Encode data in reverse order
        //Element: trailerField
        //Tag: [3] EXPLICIT
        try {
            if ((this.trailerField != null) && ((this.trailerField.equals(1L)) != true)) {
                int len = this.trailerField.encode(buffer, true);
                _lenpos += len + buffer.encodeTagAndLength((short) 128, (short) 32, 3, len);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        //Element: saltLength
        //Tag: [2] EXPLICIT
        try {
            if ((this.saltLength != null) && ((this.saltLength.equals(20L)) != true)) {
                int len = this.saltLength.encode(buffer, true);
                _lenpos += len + buffer.encodeTagAndLength( (short)128, (short)32, 2, len);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        //Element: maskGenAlgorithm
        //Tag: [1] EXPLICIT
        if (this.maskGenAlgorithm != null) {
            int len = this.maskGenAlgorithm.encode(buffer, true);
            _lenpos += len + buffer.encodeTagAndLength( (short)128, (short)32, 1, len);
        }
        
        //Element: hashAlgorithm
        //Tag: [0] EXPLICIT
        if (this.hashAlgorithm != null) {
            int len = this.hashAlgorithm.encode(buffer, true);
            _lenpos += len + buffer.encodeTagAndLength((short) 128, (short) 32, 0, len);
        }
        
        //Do implicit or explicit tag head and length
        if (berEncTagAndLen) 
            _lenpos += buffer.encodeTagAndLength( Asn1Tag.SEQUENCE, _lenpos);
        return _lenpos;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        //Element: hashAlgorithm
        //Component Type: [0] EXPLICIT
        try {
            indent(_out, _level);
            _out.println(_varName + elementNames[2]);
            if (hashAlgorithm != null) {
                hashAlgorithm.print(_out, elementNames[1], _level + 1);
            }
        }
        catch (Asn1InvalidLengthException ae) {
            throw ae;
        }
        
        //Element: maskGenAlgorithm
        //Component Type: [1] EXPLICIT
        try {
            if (maskGenAlgorithm != null) {
                maskGenAlgorithm.print(_out, elementNames[4], _level + 1);
            }
        }
        catch (Asn1InvalidLengthException ae) {
            throw ae;
        }
        
        //Element: saltLength
        //Component Type: [2] EXPLICIT
        try {
            if (saltLength != null) {
                saltLength.print(_out, elementNames[0], _level + 1);
            }
        }
        catch (Asn1InvalidLengthException ae) {
            throw ae;
        }
        
        //Element: trailerField
        //Component Type: [3] EXPLICIT
        try {
            if (trailerField != null) {
                trailerField.print(_out, elementNames[3], _level + 1);
            }
        }
        catch (Asn1InvalidLengthException ae) {
            throw ae;
        }
        
        indent(_out, _level);
        _out.println("");
    }

    private static final String elementNames[];
    private static final long serialVersionUID = 55;
    
    static {
        String[] ec = new String[5];
        ec[0] = decodeString("");
        ec[1] = decodeString("");
        ec[2] = decodeString("");
        ec[3] = decodeString("");
        ec[4] = decodeString("");
        elementNames = ec;
        setKey(KeyConstants.KEY);
    }

    // Reverses the XOR cipher applied to the class's string constants.
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 65;
                    break;
                case 1:
                    mask = 98;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 91;
                    break;
                default:
                    mask = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
