/*
 * Holds a PKI status result as an ASN.1 SEQUENCE of three elements: a required INTEGER status, an
 * optional free-text sequence and optional failure flags. It converts this structure to and from
 * BER. decode reads the three elements in order and accepts each optional one only when its tag
 * appears next. encode writes them in reverse into a buffer that fills from the end. The error
 * flag it checks is the static MessageImprint.abortOnError, so setting that flag affects both
 * types.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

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

import tr.gov.norverix.uekae.esya.asn.cmp.PKIFreeText;

public class PKIStatusInfo extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public PKIStatus status;
	public PKIFreeText statusString;
	public PKIFailureInfo failInfo;

	public PKIStatusInfo(){init();}

	public PKIStatusInfo(PKIStatus status_, PKIFreeText statusString_, PKIFailureInfo failInfo_)
	{
		status = status_;
		statusString = statusString_;
		failInfo = failInfo_;
	}

	/**
	 * The status-only constructors leave statusString and failInfo null, so encode omits those
	 * elements.
	 */
	public PKIStatusInfo(PKIStatus status_)
	{
		status = status_;
	}

	/**
	 * The long overloads wrap the number in a PKIStatus. For example, passing PKIStatus.rejection
	 * produces an INTEGER status of 2.
	 */
	public PKIStatusInfo(long status_, PKIFreeText statusString_, PKIFailureInfo failInfo_)
	{
		status = new PKIStatus(status_);
		statusString = statusString_;
		failInfo = failInfo_;
	}

	public PKIStatusInfo(long status_)
	{
		status = new PKIStatus(status_);
	}

	public void init(){
		status = null;
		statusString = null;
		failInfo = null;
	}


	public void decode(Asn1BerDecodeBuffer _bb, boolean explicit, int implicit_length) throws Asn1Exception, IOException  {
		int size;
		
		// As in MessageImprint, explicit reads the SEQUENCE header here, while implicit decoding
		// trusts the caller's length.
		if(explicit){
			try{
				size=matchTag(_bb, Asn1Tag.SEQUENCE);
			}catch(Asn1Exception ae){
				throw ae;
			}
		} else size = implicit_length;
		

		init();

		Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_bb,size);
		IntHolder lenHolder = new IntHolder();
			try{
				// Universal class, primitive form, tag 2 is INTEGER. The status must be the first
				// element, or decoding fails with Asn1MissingRequiredException.
				if(_bc.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)){
					{
						status = new PKIStatus();
						status.decode(_bb, true, lenHolder.value);
						
						if(MessageImprint.abortOnError)
							throw new Asn1MissingRequiredException(_bb, elemNames[1]);
					}
				}
				else {
					throw new Asn1MissingRequiredException(_bb, elemNames[1]);
				}
				
			}catch(Asn1Exception ae){
				throw ae;
			}
			try{
				// statusString is optional. If the next tag is not a constructed SEQUENCE,
				// matchElemTag returns false and the field stays null, leaving that tag for the
				// failInfo check.
				if(_bc.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)){
					{
						statusString = new PKIFreeText();
						statusString.decode(_bb, true, lenHolder.value);
					}
				}
			}catch(Asn1Exception ae){
				throw ae;
			}
			try{
				// Universal class, primitive form, tag 3 is BIT STRING, which holds the failure
				// flags. This element is also optional, so a mismatch simply leaves failInfo null.
				if(_bc.matchElemTag((short) 0, (short) 0, 3, lenHolder, false)){
					{
						failInfo = new PKIFailureInfo();
						failInfo.decode(_bb, true, lenHolder.value);
					}
				}
			}catch(Asn1Exception ae){
				throw ae;
			}
			if(_bc.expired())
				return;
			// Leftover content whose tag matches any of the three element tags is out of order and
			// raises Asn1SeqOrderException. Any other tag ends decoding without consuming it.
			Asn1Tag _peekTag = _bb.peekTag();
			try{
				if (!((_peekTag.equals((short) 0, (short) 0, 2)) || (_peekTag.equals((short) 0, (short) 32, 16)) || (_peekTag.equals((short) 0, (short) 0, 3))))
					{
						return;
					}
				throw new Asn1SeqOrderException();
			}catch (Asn1Exception ae){
				throw ae;
			 }
	}

	
	/**
	 * Writes failInfo, then statusString, then status, the reverse of SEQUENCE order, because the
	 * buffer grows toward the front. Null optional fields add nothing, while a null status throws.
	 * For example, status 0 alone gives 3 bytes (tag 2, length 1, value 0), and the explicit
	 * SEQUENCE header makes it 5.
	 */
	public int encode(Asn1BerEncodeBuffer _bb, boolean explicit)
	  throws Asn1Exception  {
		int _totlen = 0;
		if(failInfo!= null) {
			_totlen += failInfo.encode(_bb, true);
		}
		if(statusString!= null) {
			_totlen += statusString.encode(_bb, true);
		}
		try {
			if(status!= null) {
				_totlen += status.encode(_bb, true);
				if(MessageImprint.abortOnError)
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
	 * Prints status, statusString and failInfo in SEQUENCE order, one level deeper than the
	 * header. Null fields are skipped.
	 */
	public void print(PrintStream _out, String _varName, int _level){
		indent(_out, _level);
		_out.println(_varName + elemNames[2]);
		try {
			if(status != null)
				status.print(_out, elemNames[3], _level +1);
			
		} catch(Asn1MissingRequiredException ae){
			throw ae;
		}
		try {
			if(statusString != null)
				statusString.print(_out, elemNames[5], _level +1);
			
		} catch(Asn1MissingRequiredException ae){
			throw ae;
		}
		try {
			if(failInfo != null)
				failInfo.print(_out, elemNames[4], _level +1);
			
		} catch(Asn1MissingRequiredException ae){
			throw ae;
		}
		indent(_out, _level);
		_out.println();
	}

	// Strings are stored XOR-masked and unmasked when the class is loaded.
	private static String decodeString(String encoded) {
		// Uses the same index-modulo-5 XOR scheme as the other types, with this class's own masks.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 5;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 49;
					break;
				case 3:
					mask = 72;
					break;
				default:
					mask = 16;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	private final static String[] elemNames = {
	decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")
	};

	static {
		setKey(KeyHolder.key);
	}

} // end of PKIStatusInfo
