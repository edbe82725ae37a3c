package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class AlgAndLength extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1ObjectIdentifier algID;
    public Asn1Integer minKeyLength;
    public SignPolExtensions signPolExtensions;

    public AlgAndLength() {
        init();
    }

    public AlgAndLength(
        Asn1ObjectIdentifier algID, 
        Asn1Integer minKeyLength,
        SignPolExtensions signPolExtensions
    ) {
        this.algID = algID;
        this.minKeyLength = minKeyLength;
        this.signPolExtensions = signPolExtensions;
    }

    public AlgAndLength(Asn1ObjectIdentifier algID) {
        this.algID = algID;
    }

    public AlgAndLength(int[] algID, long minKeyLength, SignPolExtensions signPolExtensions) {
        this.algID = new Asn1ObjectIdentifier(algID);
        this.minKeyLength = new Asn1Integer(minKeyLength);
        this.signPolExtensions = signPolExtensions;
    }

    public AlgAndLength(int[] algID) {
        this.algID = new Asn1ObjectIdentifier(algID);
    }

    public void init() {
        algID = null;
        minKeyLength = null;
        signPolExtensions = null;
    }

    /**
     * Decode the ASN.1 encoding into this object.  If encoded with explicit tagging, the SEQUENCE tag and
     * length are read from the buffer first.
     *
     * @param buf the decoding buffer
     * @param explicit whether this object is explicitly encoded, false indicates implicit encoding
     * @param implicitLen implicit length of this object if implicitly tagged
     */
    @Override
    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen)
            throws Asn1Exception, IOException {
        int elemLen = 0;
        if (explicit)
            elemLen = matchTag(buf, Asn1Tag.SEQUENCE);
        else
            elemLen = implicitLen;

        init();
        Asn1BerDecodeContext subBc = new Asn1BerDecodeContext(buf, elemLen);
        IntHolder lenHolder = new IntHolder();

        if (subBc.matchElemTag ( ASN_UNIVERSAL, ASN_PRIMITIVE, TAG_ALGID, lenHolder,false)  ) {
            algID = new Asn1ObjectIdentifier();
            algID.decode (buf, true, (int) lenHolder.value); 
            if (SignPolExtensions.controlFlag)
                throw new Asn1MissingRequiredException(buf, strings[5]);
        } else {
            throw new Asn1MissingRequiredException(buf, strings[5]);
        }
        
        if (  subBc.matchElemTag ( ASN_UNIVERSAL, ASN_PRIMITIVE, 2, lenHolder,false) ) {
            minKeyLength = new Asn1Integer();
            minKeyLength.decode (buf, true, (int) lenHolder.value); 
        } 
        
        
        if (  subBc.matchElemTag ( ASN_UNIVERSAL, ASN_CONSTRUCTED, TAG_SIGNPOLEXTENSIONS, lenHolder,false) ) {
            signPolExtensions = new SignPolExtensions();
            signPolExtensions.decode (buf, true, (int) lenHolder.value); 
        } 
            

        if (!subBc.expired()) {
            Asn1Tag t = buf.peekTag();
            if (    t.equals(ASN_UNIVERSAL, ASN_PRIMITIVE, TAG_ALGID) 
                    || (t.equals(ASN_UNIVERSAL, ASN_PRIMITIVE, 2)) 
                    || (t.equals(ASN_UNIVERSAL, ASN_CONSTRUCTED, TAG_SIGNPOLEXTENSIONS)) 

            ) {
                throw new Asn1SeqOrderException();
            }
        }
    }


    /**
     * Encode this object (in preparation for transmission).  If encoded with explicit tagging, both the initial tag
     * and length are written.
     *
     * @param buf the encoding buffer
     * @param explicit whether this object is explicitly encoded--false indicates implicit encoding
     *
     * @return the new length of the complete encoding
     */
    @Override
    public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
            throws Asn1Exception {
        int totalLen = 0;

        if (    signPolExtensions != null   ) {
            totalLen += signPolExtensions.encode(buf, true);
        } 
        

        if (    minKeyLength != null   ) {
            totalLen += minKeyLength.encode(buf, true);
        } 
        

        if (algID != null) {
            totalLen += algID.encode (buf, true);
            if (SignPolExtensions.controlFlag)
                throw new Asn1MissingRequiredException(strings[0]);
        } else {
            throw new Asn1MissingRequiredException(strings[0]);
        }
        
                       
        if (explicit)
            totalLen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
        return totalLen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[1]);
        if (algID != null)
            algID.print(_out, strings[3], _level + 1);

        if (minKeyLength != null)
            minKeyLength.print(_out, strings[4], _level + 1);

        if (signPolExtensions != null)
            signPolExtensions.print(_out, strings[2], _level + 1);


        indent(_out, _level);
        _out.println("");
    }

    private final static short ASN_UNIVERSAL = (short) 0;
    private final static short ASN_PRIMITIVE = (short) 0;
    private final static short ASN_CONSTRUCTED = (short) 32;
    private final static short TAG_ALGID = (short) 6;
    private final static short TAG_SIGNPOLEXTENSIONS = (short) 16;

    private final static String[] strings;
    static {
        strings = new String[] {
            unscramble(""),
            unscramble(""),
            unscramble(""),
            unscramble(""),
            unscramble(""),
            unscramble("")
        };
        setKey(RuntimeKey.key);
    }

    // Stored strings are masked with a repeating five-value XOR pattern.
    private static String unscramble(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 18;
                    break;
                default:
                    mask = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
