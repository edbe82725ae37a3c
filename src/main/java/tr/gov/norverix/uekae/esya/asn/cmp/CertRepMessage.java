/*
 * Models a SEQUENCE with an optional caPubs field under context tag [1] and a required response
 * list encoded as a universal SEQUENCE, in that order. decode clears both fields and reads each in
 * turn within the sequence length tracked by an Asn1BerDecodeContext. It rejects a leftover field
 * with either tag as out of order. encode writes response before caPubs because the buffer fills
 * from the end, so caPubs comes first in the output. Both directions also check the static
 * PKIStatusInfo.abortFlag after the response list and turn a nonzero value into a missing-required
 * error.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CertRepMessage  extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Optional; null means the [1] field is absent, so it is neither encoded nor printed.
     */
    public CertRepMessage_caPubs caPubs;
    /**
     * Required; encode throws if it is null, and decode throws if its tag is missing.
     */
    public _SeqOfCertResponse response;
    /**
     * Filled by the static block; decode reports errors with names[1], encode with names[0], and
     * print uses names[2] to names[4].
     */
    private static final String[] names;

    // decodes the XOR-masked name strings, then registers the runtime key
    static  {
        String[] strings = new String[5] ;
        String encoded = "" ;
        int state = -1 ;
        decoding:
        for (;;) {
            char[] cs = encoded.toCharArray() ;
            int length = cs.length ;
            int pos = 0 ;
            if (cs.length > 0) do {
                char key;
                switch (pos % 5) {
                    case 0:
                        // Per-class five-character key, chosen by pos % 5 as in the choice types;
                        // the five passes fill slots 0 to 4.
                        key = '\003';
                        break;
                    case 1:
                        key = '\r';
                        break;
                    case 2:
                        key = 'u';
                        break;
                    case 3:
                        key = 'u';
                        break;
                    default:
                        key = '_';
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
                    encoded = "";
                    state = 3;
                    break;
                case 3:
                    strings[4] = decoded;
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

    public CertRepMessage() {
        init();
    }

    /**
     * These constructors skip init, so any field they do not assign stays at its default null.
     */
    public CertRepMessage(CertRepMessage_caPubs certrepmessage_capubs,_SeqOfCertResponse seqofcertresponse) {
    	caPubs = certrepmessage_capubs;
    	response = seqofcertresponse;
    }

    public CertRepMessage(_SeqOfCertResponse seqofcertresponse) {
    	response = seqofcertresponse;
    }

    public void init() {
    	caPubs = null;
    	response = null;
    }

    public void decode(Asn1BerDecodeBuffer asn1berdecodebuffer,boolean b,int len) throws Asn1Exception, IOException {
    	// With b true, the outer SEQUENCE tag is matched here and its content length replaces len;
    	// with b false, the caller has already consumed the tag and len is the content length.
    	if (b) {
            try {
            	len = matchTag(asn1berdecodebuffer, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception e) {
                throw e;
            }
        }
    	int tmpLen=len;
        // Clears fields left from an earlier decode, so an absent caPubs reads as null.
        init();
        Asn1BerDecodeContext ctx = new Asn1BerDecodeContext(asn1berdecodebuffer, tmpLen);
        IntHolder lenHolder = new IntHolder();
        try {
            // caPubs is tried first because it precedes response in the sequence; if the next tag
            // is not [1], caPubs stays null and decoding moves on.
            if (ctx.matchElemTag((short) 128, (short) 32, 1, lenHolder, false)) {
            	caPubs = new CertRepMessage_caPubs();
            	caPubs.decode(asn1berdecodebuffer, true, lenHolder.value);
            }
        }
        catch (Asn1Exception e) {
            throw e;
        }
        try {
            // response must follow; if the SEQUENCE tag is missing here, decoding ends with
            // Asn1MissingRequiredException.
            if (ctx.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
            	response = new _SeqOfCertResponse();
            	response.decode(asn1berdecodebuffer, true, lenHolder.value);
                if (PKIStatusInfo.abortFlag != 0)
                    throw new Asn1MissingRequiredException(asn1berdecodebuffer, names[1]);
            }
            else
                throw new Asn1MissingRequiredException(asn1berdecodebuffer, names[1]);
        }
        catch (Asn1Exception e) {
            throw e;
        }
        // If content remains, a further [1] or SEQUENCE tag means a field is repeated or out of
        // order, such as caPubs after response; any other trailing tag is only peeked and is left
        // in the buffer.
        if (!ctx.expired())
            try {
                Asn1Tag asn1tag = asn1berdecodebuffer.peekTag();
                if (asn1tag.equals((short) 128, (short) 32, 1) || asn1tag.equals((short) 0, (short) 32, 16))
                    throw new Asn1SeqOrderException();
            }
        catch (Asn1Exception e) {
            throw e;
        }
    }

    public int encode(Asn1BerEncodeBuffer asn1berencodebuffer,boolean b) throws Asn1Exception	{
        int i = 0;
        if(response == null) {
        	throw new Asn1MissingRequiredException(names[0]);
        }
        try {
            int length;

            // Writing response first places it after caPubs in the output, since the buffer fills
            // from the end.
            length = response.encode(asn1berencodebuffer, true);
            i += length;
            if (PKIStatusInfo.abortFlag != 0)
                throw new Asn1MissingRequiredException(names[0]);
            if(caPubs != null) {
                length = caPubs.encode(asn1berencodebuffer,true);
                i += length;
            }
            // i already sums both fields, so it is the SEQUENCE content length: 120 bytes of
            // response plus 40 of caPubs gives a length of 160, and the tag and length bytes are
            // then added to the total.
            if (b)
                i += asn1berencodebuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, i);

        }
        catch (Asn1Exception e) {
            throw e;
        }
        return i;
    }

    public void print(PrintStream printstream,String varName,int level) {
        try {
            indent(printstream,level);
            // Fields print one level deeper than the header, and caPubs only when present.
            printstream.println(varName+names[3]) ;
            if (caPubs != null)
            	caPubs.print(printstream,names[2],level+1);
        }
        catch (Asn1MissingRequiredException e) {
            throw e;
        }
        try {
            if(response != null) {
                response.print(printstream,names[4],level+1);
            }
        }
        catch (Asn1MissingRequiredException e) {
            throw e;
        }

        indent(printstream,level);
        printstream.println("");
    }
}
