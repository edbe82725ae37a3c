/*
 * Holds a hash algorithm identifier and a hash value as a two-element ASN.1 SEQUENCE, and converts
 * it to and from BER. decode reads the algorithm and then the octet string, and both are required.
 * It also rejects leftover content that repeats either tag. encode writes the two fields in
 * reverse into the buffer, then adds the SEQUENCE header if asked. The static abortOnError flag
 * declared here is also read by PKIStatusInfo, so that type shares this state.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class MessageImprint extends Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Both fields are required: encode throws Asn1MissingRequiredException when either one is
	 * null.
	 */
	public AlgorithmIdentifier hashAlgorithm;
	public Asn1OctetString hashedMessage;

	/**
	 * The no-argument constructor leaves both fields null, so the object must be filled in or
	 * decoded before encode is called.
	 */
	public MessageImprint(){init();}

	public MessageImprint(AlgorithmIdentifier hashAlgorithm_, Asn1OctetString hashedMessage_)
	{
		hashAlgorithm = hashAlgorithm_;
		hashedMessage = hashedMessage_;
	}

	/**
	 * Wraps the raw digest bytes in an Asn1OctetString, for callers that hold only the byte array.
	 */
	public MessageImprint(AlgorithmIdentifier hashAlgorithm_, byte[] hashedMessage_)
	{
		hashAlgorithm = hashAlgorithm_;
		hashedMessage = new Asn1OctetString(hashedMessage_);
	}

	public void init(){
		hashAlgorithm = null;
		hashedMessage = null;
	}


	public void decode(Asn1BerDecodeBuffer _bb, boolean explicit, int implicit_length) throws Asn1Exception, IOException  {
		int size;
		
		// With explicit set, the SEQUENCE tag is matched here and its length is read from the
		// stream. Otherwise the caller has already consumed the tag and passes the content length
		// in implicit_length.
		if(explicit){
			try{
				size=matchTag(_bb, Asn1Tag.SEQUENCE);
			}catch(Asn1Exception ae){
				throw ae;
			}
		} else size = implicit_length;
		

		// Fields are reset only after the header is read, so a failed tag match leaves the
		// previous values in place.
		init();

		// The context limits element matching to the size bytes of this SEQUENCE. That bound is
		// what lets expired() tell when the content is used up.
		Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_bb,size);
		IntHolder lenHolder = new IntHolder();
			try{
				// Universal class, constructed form, tag 16 is a SEQUENCE, the form
				// AlgorithmIdentifier is encoded in. Any other first element means the required
				// algorithm is absent. lenHolder receives the element length that is handed to
				// decode.
				if(_bc.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)){
					{
						hashAlgorithm = new AlgorithmIdentifier();
						hashAlgorithm.decode(_bb, true, lenHolder.value);
						
						if(abortOnError)
							throw new Asn1MissingRequiredException(_bb, elemNames[3]);
					}
				}
				else {
					throw new Asn1MissingRequiredException(_bb, elemNames[3]);
				}
				
			}catch(Asn1Exception ae){
				throw ae;
			}
			try{
				// Universal class, primitive form, tag 4 is OCTET STRING, which carries the hash
				// value itself.
				if(_bc.matchElemTag((short) 0, (short) 0, 4, lenHolder, false)){
					{
						hashedMessage = new Asn1OctetString();
						hashedMessage.decode(_bb, true, lenHolder.value);
						
						if(abortOnError)
							throw new Asn1MissingRequiredException(_bb, elemNames[2]);
					}
				}
				else {
					throw new Asn1MissingRequiredException(_bb, elemNames[2]);
				}
				
			}catch(Asn1Exception ae){
				throw ae;
			}
			// When the content ends exactly after the two elements, decoding is complete.
			if(_bc.expired())
				return;
			// If bytes remain, a further SEQUENCE or OCTET STRING is treated as an out-of-order
			// repeat and raises Asn1SeqOrderException. Any other tag is left unread and decode
			// returns normally.
			Asn1Tag _peekTag = _bb.peekTag();
			try{
				if (!((_peekTag.equals((short) 0, (short) 32, 16)) || (_peekTag.equals((short) 0, (short) 0, 4))))
					{
						return;
					}
				throw new Asn1SeqOrderException();
			}catch (Asn1Exception ae){
				throw ae;
			 }
	}

	
	/**
	 * The encode buffer is filled from the end, so hashedMessage is written first to land after
	 * hashAlgorithm. The return value is the number of bytes written. For example, a 32-byte
	 * digest adds 34 bytes (one tag byte, one length byte, 32 content bytes), and explicit then
	 * adds the SEQUENCE tag and length on top.
	 */
	public int encode(Asn1BerEncodeBuffer _bb, boolean explicit)
	  throws Asn1Exception  {
		int _totlen = 0;
		try {
			if(hashedMessage!= null) {
				_totlen += hashedMessage.encode(_bb, true);
				if(abortOnError)
					throw new Asn1MissingRequiredException(elemNames[1]);
			} else {
				throw new Asn1MissingRequiredException(elemNames[1]);
			}
			
		} catch(Asn1Exception ae){
			throw ae;
		}
		try {
			if(hashAlgorithm!= null) {
				_totlen += hashAlgorithm.encode(_bb, true);
				if(abortOnError)
					throw new Asn1MissingRequiredException(elemNames[0]);
			} else {
				throw new Asn1MissingRequiredException(elemNames[0]);
			}
			
		} catch(Asn1Exception ae){
			throw ae;
		}
		if (explicit)
				_totlen += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _totlen);
		return _totlen;
	}

	/**
	 * Prints a header line, then each non-null field one indent level deeper, then a closing
	 * indented line. Null fields are skipped silently.
	 */
	public void print(PrintStream _out, String _varName, int _level){
		indent(_out, _level);
		_out.println(_varName + elemNames[5]);
		try {
			if(hashAlgorithm != null)
				hashAlgorithm.print(_out, elemNames[4], _level +1);
			
		} catch(Asn1MissingRequiredException ae){
			throw ae;
		}
		try {
			if(hashedMessage != null)
				hashedMessage.print(_out, elemNames[6], _level +1);
			
		} catch(Asn1MissingRequiredException ae){
			throw ae;
		}
		indent(_out, _level);
		_out.println();
	}

	// Strings are stored XOR-masked and unmasked when the class is loaded.
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		// Each character is XORed with one of five masks chosen by its index modulo 5, so the
		// pattern repeats every five characters. The result is interned.
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 14;
					break;
				case 2:
					mask = 38;
					break;
				case 3:
					mask = 103;
					break;
				default:
					mask = 73;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	private final static String[] elemNames = {
	decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")
	};

	static {
		setKey(KeyHolder.key);
	}
	
	// When set, decoding and encoding report required elements as missing.
	public static boolean abortOnError;

} // end of MessageImprint
