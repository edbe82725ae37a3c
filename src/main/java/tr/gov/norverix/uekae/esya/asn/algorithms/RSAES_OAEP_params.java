package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class RSAES_OAEP_params extends Asn1Type {

    public AlgorithmIdentifier hashAlgorithm;
    public AlgorithmIdentifier maskGenAlgorithm;
    public AlgorithmIdentifier pSourceAlgorithm;
    
    public RSAES_OAEP_params () {
        init();
    }

    public RSAES_OAEP_params(
        AlgorithmIdentifier hashAlgorithm_
        , AlgorithmIdentifier maskGenAlgorithm_
        , AlgorithmIdentifier pSourceAlgorithm_
        ) {
        this.hashAlgorithm = hashAlgorithm_;
        this.maskGenAlgorithm = maskGenAlgorithm_;
        this.pSourceAlgorithm = pSourceAlgorithm_;
    }

    public void init () {
        hashAlgorithm = null;
        maskGenAlgorithm = null;
        pSourceAlgorithm = null;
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

        //Element: hashAlgorithm
        //Tag: [0] EXPLICIT
        try {
            if (_context.matchElemTag( (short) 128, (short) 32, 0, implicitLenHolder, true)) {
                this.hashAlgorithm = new AlgorithmIdentifier();
                this.hashAlgorithm.decode(buffer, true, implicitLenHolder.value);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        //Element: maskGenAlgorithm
        //Tag: [1] EXPLICIT
        try {
            if (_context.matchElemTag( (short) 128, (short) 32, 1, implicitLenHolder, true)) {
                this.maskGenAlgorithm = new AlgorithmIdentifier();
                this.maskGenAlgorithm.decode(buffer, true, implicitLenHolder.value);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        
        //Element: pSourceAlgorithm
        //Tag: [2] EXPLICIT
        try {
            if (_context.matchElemTag( (short) 128, (short) 32, 2, implicitLenHolder, true)) {
                this.pSourceAlgorithm = new AlgorithmIdentifier();
                this.pSourceAlgorithm.decode(buffer, true, implicitLenHolder.value);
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
        //Element: pSourceAlgorithm
        //Tag: [2] EXPLICIT
        if (this.pSourceAlgorithm != null) {
            int len = this.pSourceAlgorithm.encode(buffer, true);
            _lenpos += len + buffer.encodeTagAndLength((short) 128, (short) 32, 2, len);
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
        if (berEncTagAndLen) {
            _lenpos += buffer.encodeTagAndLength( Asn1Tag.SEQUENCE, _lenpos);
        }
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
                hashAlgorithm.print(_out, elementNames[3], _level + 1);
            }
        }
        catch (Asn1SeqOrderException ae) {
            throw ae;
        }
        
        //Element: maskGenAlgorithm
        //Component Type: [1] EXPLICIT
        try {
            if (maskGenAlgorithm != null) {
                maskGenAlgorithm.print(_out, elementNames[0], _level + 1);
            }
        }
        catch (Asn1SeqOrderException ae) {
            throw ae;
        }
        
        //Element: pSourceAlgorithm
        //Component Type: [2] EXPLICIT
        try {
            if (pSourceAlgorithm != null) {
                pSourceAlgorithm.print(_out, elementNames[1], _level + 1);
            }
        }
        catch (Asn1SeqOrderException ae) {
            throw ae;
        }
        
        indent(_out, _level);
        _out.println("");
    }

    private static final String elementNames[];
    private static final long serialVersionUID = 55;
    
    static {
        String[] ec = new String[4];
        ec[0] = decodeString("");
        ec[1] = decodeString("");
        ec[2] = decodeString("");
        ec[3] = decodeString("");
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
                    mask = 89;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 102;
                    break;
                default:
                    mask = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
