/*
 * Holds either a CMPCertificate or an EncryptedValue as an ASN.1 CHOICE, each wrapped in an
 * explicit context tag: [0] for the certificate and [1] for the encrypted certificate. decode
 * consumes the wrapper tag and hands the inner content to the chosen type. encode writes the inner
 * element first and then its wrapper, which matches a buffer filled from the end. The static
 * initializer fills names once for getElemName and print and registers KeyConstants.AsnKeyStore
 * through setKey.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.crmf.EncryptedValue;

public class CertOrEncCert extends Asn1Choice {
    private static final long serialVersionUID = 55L;
    public static final byte _CERTIFICATE = 1;
    public static final byte _ENCRYPTEDCERT = 2;
    /**
     * Index 3 is the print header and indices 0 to 2 are the element names chosen in getElemName.
     */
    private static final String[] names;

    // decodes the XOR-masked name strings, then registers the runtime key
    static  {
        // Four slots: state -1 fills slot 0, then states 0, 1 and 2 fill slots 1, 2 and 3, and
        // state 2 exits the loop.
        String[] strings = new String[4] ;
        String encoded = "" ;
        int state = -1 ;
        decoding:
        for (;;) {
            char[] cs = encoded.toCharArray() ;
            int length = cs.length ;
            int pos = 0 ;
            if (cs.length > 0) do {
                char key;
                // Same scheme as in CMPCertificate, with this class's own five-character repeating
                // key chosen by pos % 5.
                switch (pos % 5) {
                    case 0:
                        key = '9';
                        break;
                    case 1:
                        key = 'l';
                        break;
                    case 2:
                        key = '4';
                        break;
                    case 3:
                        key = '<';
                        break;
                    default:
                        key = '\013';
                        break;
                }
                cs[pos] = (char) (cs[pos] ^ key);
                pos++ ;
            } while (pos < length);
            String decoded = new String(cs).intern();
            switch (state) {
                case 0:
                    strings[1] = decoded;
                    encoded = "";
                    state = 1;
                    break;
                case 1:
                    strings[2] = decoded;
                    encoded = "";
                    state = 2;
                    break;
                case 2:
                    strings[3] = decoded;
                    break decoding;
                default:
                    strings[0] = decoded;
                    encoded = "";
                    state = 0;
                    break;
            }
        }
        names = strings;
        setKey(KeyConstants.AsnKeyStore);
    }

    public CertOrEncCert() {
    }

    public CertOrEncCert(byte choiceId, Asn1Type value) {
        setElement(choiceId, value);
    }

    public String getElemName() {
        String string;
        try {
            // Id 1 maps to names[0], id 2 to names[2], and any other id to names[1].
            switch (choiceID) {
                case 1:
                    string = names[0];
                    break;
                case 2:
                    string = names[2];
                    break;
                default:
                    string = names[1];
                    break;
            }
            return string;
        } catch (Asn1InvalidChoiceOptionException overflow) {
            throw overflow;
        }
    }

    public void set_certificate(CMPCertificate cmpcertificate) {
        setElement(CertOrEncCert._CERTIFICATE, cmpcertificate);
    }

    public void set_encryptedCert(EncryptedValue encryptedvalue) {
        setElement(CertOrEncCert._ENCRYPTEDCERT, encryptedvalue);
    }

    public void decode(Asn1BerDecodeBuffer asn1berdecodebuffer,boolean b,int len) throws Asn1Exception, IOException {
        Asn1Tag asn1tag = new Asn1Tag() ;
        // Unlike CMPCertificate, no reset follows: the context tag read next is the explicit
        // wrapper, so it stays consumed and the inner element decodes its own tag.
        asn1berdecodebuffer.mark(8) ;
        len = asn1berdecodebuffer.decodeTagAndLength(asn1tag);
        int byteCount = asn1berdecodebuffer.getByteCount();
        try {
            // Class 128 with constructed form 32 is a context-specific tag; number 0 means the
            // certificate and number 1 the encrypted value.
            if (asn1tag.equals((short) 128, (short) 32, 0)) {
                CMPCertificate cmpcertificate = new CMPCertificate();
                // len is the wrapper's content length, the span the inner element occupies.
                cmpcertificate.decode(asn1berdecodebuffer, true, len);
                setElement(CertOrEncCert._CERTIFICATE, cmpcertificate);
            } else if (asn1tag.equals((short) 128, (short) 32, 1)) {
                EncryptedValue encryptedvalue = new EncryptedValue();
                encryptedvalue.decode(asn1berdecodebuffer, true, len);
                setElement(CertOrEncCert._ENCRYPTEDCERT, encryptedvalue);
            } else
                throw new Asn1InvalidChoiceOptionException(asn1berdecodebuffer, asn1tag);
        } catch (Asn1Exception exception) {
            throw exception;
        }
        // Bytes are counted from just after the wrapper's tag and length, so a certificate whose
        // wrapper declares 300 content bytes must consume exactly 300 unless len is -9999.
        byteCount = asn1berdecodebuffer.getByteCount() - byteCount;
        try {
            if (len != -9999 && len != byteCount)
                throw new Asn1InvalidLengthException();
        } catch (Asn1Exception exception) {
            throw exception;
        }
    }

    public int encode(Asn1BerEncodeBuffer asn1berencodebuffer, boolean bool) throws Asn1Exception {
        int i = 0;
        try {
            switch (choiceID) {
                case 1:
                    // The inner length is written first and then used as the wrapper's length, and
                    // the return value counts both: 300 content bytes plus a 4-byte tag and length
                    // gives 304.
                    int certificateLength = ((CMPCertificate) getElement()).encode(asn1berencodebuffer, true);
                    i += certificateLength;
                    i += asn1berencodebuffer.encodeTagAndLength((short) 128, (short) 32, 0, certificateLength);
                    break;
                case 2:
                    int encryptedLength = ((EncryptedValue) getElement()).encode(asn1berencodebuffer, true);
                    i += encryptedLength;
                    // Same pattern, with context tag [1] around the EncryptedValue.
                    i += asn1berencodebuffer.encodeTagAndLength((short) 128, (short) 32, 1, encryptedLength);
                    break;
                default:
                    // Reached when the id is neither 1 nor 2, for example when no element has been
                    // set.
                    throw new Asn1InvalidChoiceOptionException();
            }
        }
        catch (Asn1Exception e) {
            throw e;
        }
        return i;
    }

    public void print(PrintStream printstream,String varName,int level){
    	try {
    		indent(printstream,level);
    		// The header uses names[3], the slot the static block fills last.
    		printstream.println(varName+names[3]);
    		if(element != null) {
    			element.print(printstream,getElemName(),level+1);
    		}
    	}
    	catch (Asn1InvalidChoiceOptionException e) {
    		throw e;
    	}

    	indent(printstream,level);
    	printstream.println("");
    }
}
