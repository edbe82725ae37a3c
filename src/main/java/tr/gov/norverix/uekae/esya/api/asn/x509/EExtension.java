/*
 * Wraps one X.509 Extension record holding an identifier, a critical flag and an octet-string
 * value. It can be built from DER bytes, from an existing Extension, or from an identifier plus a
 * value whose DER encoding becomes the octet string. Accessors return the identifier, the raw
 * value bytes, a fresh decode buffer over those bytes for parsing the inner structure, and the
 * critical flag.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.Extension;

public class EExtension extends BaseASNWrapper<Extension> {

	/**
	 * Prefix for the encoding failure message; the extension identifier is appended after it.
	 */
	private static final String errorPrefix = decode("");

	// Restores an encoded string by XOR with a five-value rolling key
	private static String decode(String aEncoded) {
		char[] chars = aEncoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Same rolling XOR as elsewhere, here with keys 112, 52, 59, 94 and 75 for positions 0
			// to 4.
			switch (i % 5) {
				case 0:
					key = 112;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 75;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
    
    public EExtension(byte[] aBytes) throws ESYAException {
        
    	super(aBytes,new Extension());
    }
    
    public EExtension(Extension aObject) {
        
        super(aObject);
    }

    public EExtension(Asn1ObjectIdentifier aExtID, boolean aCritic, BaseASNWrapper aValue) throws ESYAException {

        // The wrapper's full DER encoding is stored unchanged as the extension value.
        super(new Extension(aExtID.value,aCritic,aValue.getEncoded()));
    }
    
    public EExtension(Asn1ObjectIdentifier aExtID, boolean aCritic , Asn1Type anAsnObject) throws ESYAException{
        
        // The value starts as null and is filled only after encoding succeeds; on failure the
        // constructor throws instead of returning an object with no value.
        super(new Extension(aExtID.value,aCritic,null));
        
        Asn1DerEncodeBuffer encodeBuffer = new Asn1DerEncodeBuffer();
		try {
            anAsnObject.encode(encodeBuffer);		
        } catch (Exception e) {
            throw new ESYAException(errorPrefix + aExtID, e);
        } 
        // getMsgCopy copies the encoded bytes out of the buffer into the octet string.
        mObject.extnValue = new Asn1OctetString(encodeBuffer.getMsgCopy());
    }

    public Asn1ObjectIdentifier getIdentifier(){
        
        return mObject.extnID;
    }

    public byte[] getValue(){
        
        return mObject.extnValue.value;
    }

    public Asn1DerDecodeBuffer getValueAsDecodeBuffer(){
        
        // A new buffer on every call, so each reader starts decoding from the first byte.
        return new Asn1DerDecodeBuffer(mObject.extnValue.value);
    }

    public boolean isCritical(){
        
        return mObject.critical.value;
    }
}
