package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer;

import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.SignatureType;

public class BinarySignable 
	implements ISignable {

	private String valueToBeSigned;
	private String valueToBeDisplayed;
 	private SignatureType signatureType = SignatureType.PKCS7;
 	private String hashURI;
 	private String mimeType = lookupStrings[3];
 	private String encoding = lookupStrings[2];
 	public static boolean signingEnabled;
 	
    public BinarySignable(
    	String aBase64EncodedHashVal, 
    	String aDataToBeDisplayed,
    	SignatureType aSignatureType) 
    {
        valueToBeSigned = aBase64EncodedHashVal;
        valueToBeDisplayed = aDataToBeDisplayed;
        signatureType = aSignatureType;
    }

    public BinarySignable(
	    	String aBase64EncodedHashVal, 
	    	String aDataToBeDisplayed,
	    	SignatureType aSignatureType,
	    	String aMimeType,
	    	String aEncoding) 
	    {
	        valueToBeSigned = aBase64EncodedHashVal;
	        valueToBeDisplayed = aDataToBeDisplayed;
	        signatureType = aSignatureType;
	        mimeType = aMimeType;
	        encoding = aEncoding;
	    }
    
	@Override
	public String getValueToBeDisplayed() {
		return valueToBeDisplayed;
	}

	@Override
	public String getValueToBeSigned() {
		return valueToBeSigned;
	}
	
	@Override
	public String getEncoding() {
		return encoding;
	}

	@Override
	public String getMimeType() {
		return mimeType;
	}

	@Override
	public SignatureType getSignatureType() {
		return signatureType;
	}

	@Override
	public String getHashURI() {
		return hashURI;
	}

	@Override
	public void setHashURI(String hashURI) {
		this.hashURI = hashURI;
	}
	
	
			   // This static block decrypts the encrypted strings               
    private static final String[] lookupStrings;
    static {
        String[] encryptedLookupStrings = {
           "",
           "",
           "",
           ""
        };
        lookupStrings = decrypt(encryptedLookupStrings);
    }

    private static String[] decrypt(String[] encryptedStrings) {
        int i = 0;
        do {
            String encryptedStr = encryptedStrings[i];
            char[] chars = encryptedStr.toCharArray();
            int length = chars.length;
            int j = 0;
            while (j < length) {
                int magic = 0;
                switch (j % 5) {
                    case 0:
                        magic = 'w';
                        break;
                    case 1:
                        magic = '-';
                        break;
                    case 2:
                        magic = 'f';
                        break;
                    case 3:
                        magic = '3';
                        break;
                    default:
                        magic = 28;
                        break;
                }
                chars[j] = (char) (chars[j] ^ magic);  // xor each char with the key for its position
                ++j;
            }
            encryptedStrings[i] = new String(chars).intern();
            ++i;
        } while (i < 4);
        return encryptedStrings;
    }

}
