package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * ASN1 Type : ObjectDigestInfo
 */
public class ObjectDigestInfo
    extends Asn1Type
{
	private static final long serialVersionUID = 55L;


    /* Abstract syntax elements */
    public ObjectDigestInfo_digestedObjectType digestedObjectType = null;
    public Asn1ObjectIdentifier otherObjectTypeID;
    public AlgorithmIdentifier digestAlgorithm;
    public Asn1BitString objectDigest;


    /* default constructor */
    public ObjectDigestInfo(){
		init();
     }

     public ObjectDigestInfo(
				ObjectDigestInfo_digestedObjectType digestedObjectType_
				, Asn1ObjectIdentifier otherObjectTypeID_
				, AlgorithmIdentifier digestAlgorithm_
				, Asn1BitString objectDigest_
				) {
		digestedObjectType = digestedObjectType_;
		otherObjectTypeID = otherObjectTypeID_;
		digestAlgorithm = digestAlgorithm_;
		objectDigest = objectDigest_;
     }

     public ObjectDigestInfo(
				ObjectDigestInfo_digestedObjectType digestedObjectType_
				, AlgorithmIdentifier digestAlgorithm_
				, Asn1BitString objectDigest_
				) {
		digestedObjectType = digestedObjectType_;
		digestAlgorithm = digestAlgorithm_;
		objectDigest = objectDigest_;
     }

     public ObjectDigestInfo(
				ObjectDigestInfo_digestedObjectType digestedObjectType_
				, int[] otherObjectTypeID_
				, AlgorithmIdentifier digestAlgorithm_
				, Asn1BitString objectDigest_
				) {
		digestedObjectType = digestedObjectType_;
		otherObjectTypeID = new Asn1ObjectIdentifier( otherObjectTypeID_ );
		digestAlgorithm = digestAlgorithm_;
		objectDigest = objectDigest_;
     }

	public void init() {
		digestedObjectType = null;
		otherObjectTypeID = null;
		digestAlgorithm = null;
		objectDigest = null;
	}

	/**
	 * BER Decode method for class.
	 * 
	 * @param   _Buf     Receptor of decoded PDU
	 * @param   _Explicit  Explicit encoding flag
	 * @param   _Tlen    Length of element when implicit encoding
	*/
	@Override
	public void decode(
		Asn1BerDecodeBuffer _Buf
		, boolean _Explicit
		, int _Tlen
		)
		throws Asn1Exception, IOException
	{
		try {
			int _xlen = _Tlen;
			if ( _Explicit == true ) {
				_xlen = matchTag( _Buf, Asn1Tag.SEQUENCE );
			}

			/* initialize result instance */

			init();

			Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext( _Buf, _xlen );
			IntHolder _elmtLen = new IntHolder();
			/* decode component digestedObjectType */
			if ( _ctxt.matchElemTag((short)0,(short)0,10,_elmtLen,false)) {
				int _Tmp = _Buf.decodeEnumValue(ObjectDigestInfo_digestedObjectType.TAG, true, _elmtLen.value );
				digestedObjectType = ObjectDigestInfo_digestedObjectType.valueOf( _Tmp );
			} else {
				throw new Asn1MissingRequiredException( _Buf ,ObjectDigestInfo.labels[4]);
			}
			/* decode component otherObjectTypeID */
			if ( _ctxt.matchElemTag((short)0,(short)0,6,_elmtLen,false)) {
				otherObjectTypeID = new Asn1ObjectIdentifier();
				otherObjectTypeID.decode( _Buf, true, _elmtLen.value );
			}
			/* decode component digestAlgorithm */
			if ( _ctxt.matchElemTag((short)0,(short)32,16,_elmtLen,false)) {
				digestAlgorithm = new AlgorithmIdentifier();
				digestAlgorithm.decode( _Buf, true, _elmtLen.value );
			} else {
				throw new Asn1MissingRequiredException( _Buf ,ObjectDigestInfo.labels[3]);
			}
			/* decode component objectDigest */
			if ( _ctxt.matchElemTag((short)0,(short)0,3,_elmtLen,false)) {
				objectDigest = new Asn1BitString();
				objectDigest.decode( _Buf, true, _elmtLen.value );
			} else {
				throw new Asn1MissingRequiredException( _Buf ,ObjectDigestInfo.labels[5]);
			}
			/*
			 * Tag is in sequence, but not expected here.
			 */
			if ( _ctxt.expired() ) return;
			Asn1Tag _tmpTag = _Buf.peekTag();
			if ( _tmpTag.equals((short)0,(short)0,10) ||
			     _tmpTag.equals((short)0,(short)0,6) ||
			     _tmpTag.equals((short)0,(short)32,16) ||
			     _tmpTag.equals((short)0,(short)0,3)
 			) {
				throw new Asn1SeqOrderException();
			}
		}
		catch ( Asn1Exception _ex ) {
			throw _ex;
		}
	}

	/**
	 * BER Encode method for class.
	 * 
	 * @param   _Buf     Receptor of encoded PDU
	 * @param   _Explicit  Explicit encoding flag
	*/
	@Override
	public int encode(
		Asn1BerEncodeBuffer _Buf
		, boolean _Explicit
		)
		throws Asn1Exception
	{
		int _totalLen = 0;
		if ( objectDigest != null ) {
			_totalLen += objectDigest.encode(_Buf, true );
		} else {
			throw new Asn1MissingRequiredException( ObjectDigestInfo.labels[2]);
		}

		if ( digestAlgorithm != null ) {
			_totalLen += digestAlgorithm.encode(_Buf, true );
		} else {
			throw new Asn1MissingRequiredException( ObjectDigestInfo.labels[0]);
		}

		if ( otherObjectTypeID != null ) {
			_totalLen += otherObjectTypeID.encode(_Buf, true );
		}

		if ( digestedObjectType != null ) {
			_totalLen += digestedObjectType.encode(_Buf, true );
		} else {
			throw new Asn1MissingRequiredException( ObjectDigestInfo.labels[1]);
		}

		if ( _Explicit ) {
			_totalLen += _Buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
		}

		return _totalLen;
	}

	@Override
	public void print( PrintStream _out,  String _varName, int _level) {
		try {
			indent( _out ,_level);
			_out.println(_varName+ObjectDigestInfo.labels[10]);

			if ( digestedObjectType != null ) {
				digestedObjectType.print( _out ,ObjectDigestInfo.labels[9], _level+1 );
			}

			if ( otherObjectTypeID != null ) {
				otherObjectTypeID.print( _out ,ObjectDigestInfo.labels[7], _level+1 );
			}

			if ( digestAlgorithm != null ) {
				digestAlgorithm.print( _out ,ObjectDigestInfo.labels[6], _level+1 );
			}

			if ( objectDigest != null ) {
				objectDigest.print( _out ,ObjectDigestInfo.labels[8], _level+1 );
			}
		indent( _out ,_level);
		_out.println("");
		}
		catch ( Asn1MissingRequiredException _ex ) {
			throw _ex;
		}
	}

	/********* constants **********/
	private static final String[] labels = {
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel(""),
		decodeLabel("")
	};

	static
	{
		setKey(KeyConstants.KEY);

	}

	/* XOR-decodes a label with this class's five-value key */
	private static String decodeLabel(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 24;
					break;
				default:
					key = 87;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


}
