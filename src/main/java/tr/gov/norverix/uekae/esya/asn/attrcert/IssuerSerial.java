package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

/**
 * ASN1 Type : IssuerSerial
 */
public class IssuerSerial
    extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public static int guardFlag;


    /* Abstract syntax elements */
    public GeneralNames issuer;
    public Asn1BigInteger serial;
    public Asn1BitString issuerUID;


    /* default constructor */
    public IssuerSerial(){
		init();
     }

     public IssuerSerial(
				GeneralNames issuer_
				, Asn1BigInteger serial_
				, Asn1BitString issuerUID_
				) {
		issuer = issuer_;
		serial = serial_;
		issuerUID = issuerUID_;
     }

     public IssuerSerial(
				GeneralNames issuer_
				, Asn1BigInteger serial_
				) {
		issuer = issuer_;
		serial = serial_;
     }

	public void init() {
		issuer = null;
		serial = null;
		issuerUID = null;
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
			/* decode component issuer */
			if ( _ctxt.matchElemTag((short)0,(short)32,16,_elmtLen,false)) {
				issuer = new GeneralNames();
				issuer.decode( _Buf, true, _elmtLen.value );
			} else {
				throw new Asn1MissingRequiredException( _Buf ,IssuerSerial.labels[1]);
			}
			/* decode component serial */
			if ( _ctxt.matchElemTag((short)0,(short)0,2,_elmtLen,false)) {
				serial = new Asn1BigInteger();
				serial.decode( _Buf, true, _elmtLen.value );
			} else {
				throw new Asn1MissingRequiredException( _Buf ,IssuerSerial.labels[0]);
			}
			/* decode component issuerUID */
			if ( _ctxt.matchElemTag((short)0,(short)0,3,_elmtLen,false)) {
				issuerUID = new Asn1BitString();
				issuerUID.decode( _Buf, true, _elmtLen.value );
			}
			/*
			 * Tag is in sequence, but not expected here.
			 */
			if ( _ctxt.expired() ) return;
			Asn1Tag _tmpTag = _Buf.peekTag();
			if ( _tmpTag.equals((short)0,(short)32,16) ||
			     _tmpTag.equals((short)0,(short)0,2) ||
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
		if ( issuerUID != null ) {
			_totalLen += issuerUID.encode(_Buf, true );
		}

		if ( serial != null ) {
			_totalLen += serial.encode(_Buf, true );
		} else {
			throw new Asn1MissingRequiredException( IssuerSerial.labels[3]);
		}

		if ( issuer != null ) {
			_totalLen += issuer.encode(_Buf, true );
		} else {
			throw new Asn1MissingRequiredException( IssuerSerial.labels[2]);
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
			_out.println(_varName+IssuerSerial.labels[4]);

			if ( issuer != null ) {
				issuer.print( _out ,IssuerSerial.labels[5], _level+1 );
			}

			if ( serial != null ) {
				serial.print( _out ,IssuerSerial.labels[6], _level+1 );
			}

			if ( issuerUID != null ) {
				issuerUID.print( _out ,IssuerSerial.labels[7], _level+1 );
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
					key = 46;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 44;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 48;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


}
