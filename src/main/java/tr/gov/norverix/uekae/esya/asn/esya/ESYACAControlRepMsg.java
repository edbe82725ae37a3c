package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ESYACAControlRepMsg extends Asn1Type {
	private static final long serialVersionUID = 55L;

    public ESYACAControlRepMsg_donuskodu donuskodu;
    public ESYACAControlRepMsg_cevapislemtipi cevapislemtipi;
    public Asn1UTF8String message;
    public Asn1UTF8String errorStr;
    public ESYACAStatus status;
    public ESYAParametreleri params;

	public ESYACAControlRepMsg () 
	{ 
		init ();
	}

	public ESYACAControlRepMsg (ESYACAControlRepMsg_donuskodu donuskodu_,
		ESYACAControlRepMsg_cevapislemtipi cevapislemtipi_,
		Asn1UTF8String message_,
		Asn1UTF8String errorStr_,
		ESYACAStatus status_,
		ESYAParametreleri params_ ) 
	{
		this.donuskodu = donuskodu_;
		this.cevapislemtipi = cevapislemtipi_;
		this.message = message_;
		this.errorStr = errorStr_;
		this.status = status_;
		this.params = params_;
	}

	public ESYACAControlRepMsg (ESYACAControlRepMsg_donuskodu donuskodu_) 
	{
		this.donuskodu = donuskodu_;
	}

	public ESYACAControlRepMsg (ESYACAControlRepMsg_donuskodu donuskodu_,
		ESYACAControlRepMsg_cevapislemtipi cevapislemtipi_,
		String message_,
		String errorStr_,
		ESYACAStatus status_,
		ESYAParametreleri params_ ) 
	{
		this.donuskodu = donuskodu_;
		this.cevapislemtipi = cevapislemtipi_;
		this.message = new Asn1UTF8String (message_);
		this.errorStr = new Asn1UTF8String (errorStr_);
		this.status = status_;
		this.params = params_;
	}

	public void init () 
	{
		this.donuskodu = null;
		this.cevapislemtipi = null;
		this.message = null;
		this.errorStr = null;
		this.status = null;
		this.params = null;
	}

	@Override
	public  void decode (Asn1BerDecodeBuffer buf, boolean expTag, int implicitLength ) 
		throws Asn1Exception, IOException 
	{

		int len = implicitLength;
		try {

			if (expTag) {
				len = matchTag (buf, Asn1Tag.SEQUENCE);
				}
		}
		catch (Asn1Exception ex) 
		{
			throw ex;
		}

		init ();

		Asn1BerDecodeContext context = new Asn1BerDecodeContext (buf, len);
		IntHolder tmpLen = new IntHolder ();

		try {
			  if (context.matchElemTag ((short)0, (short)0x0, 0x0a, tmpLen, false) ) 
			  {
				int donuskoduindex = buf.decodeEnumValue (ESYACAControlRepMsg_donuskodu.TAG, true, tmpLen.value);
				donuskodu = ESYACAControlRepMsg_donuskodu.valueOf (donuskoduindex);

				if (_esyaValues.checkFailed) {
					throw new Asn1MissingRequiredException (buf, strings[8]);
				}
			}
			else {
				throw new Asn1MissingRequiredException (buf, strings[8]);
			}

		}
		catch (Asn1Exception ex) 
		{
			throw ex;
		}

		try {
			  if (context.matchElemTag ((short)0, (short)0x0, 0x0a, tmpLen, false) ) 
			  {
				int cevapislemtipiindex = buf.decodeEnumValue (ESYACAControlRepMsg_cevapislemtipi.TAG, true, tmpLen.value);
				cevapislemtipi = ESYACAControlRepMsg_cevapislemtipi.valueOf (cevapislemtipiindex);

            }

		}
		catch (Asn1Exception ex) 
		{
			throw ex;
		}

		try {
			  if (context.matchElemTag ((short)0, (short)0x0, 0x0c, tmpLen, false) ) 
			  {
				message = new Asn1UTF8String ();
				message.decode (buf, true, tmpLen.value);

            }

		}
		catch (Asn1Exception ex) 
		{
			throw ex;
		}

		try {
			  if (context.matchElemTag ((short)0, (short)0x0, 0x0c, tmpLen, false) ) 
			  {
				errorStr = new Asn1UTF8String ();
				errorStr.decode (buf, true, tmpLen.value);

            }

		}
		catch (Asn1Exception ex) 
		{
			throw ex;
		}

		try {
			  if (context.matchElemTag ((short)0, (short)0x20, 0x10, tmpLen, false) ) 
			  {
				status = new ESYACAStatus ();
				status.decode (buf, true, tmpLen.value);

            }

		}
		catch (Asn1Exception ex) 
		{
			throw ex;
		}

		try {
			  if (context.matchElemTag ((short)0, (short)0x20, 0x10, tmpLen, false) ) 
			  {
				params = new ESYAParametreleri ();
				params.decode (buf, true, tmpLen.value);

            }

		}
		catch (Asn1Exception ex) 
		{
			throw ex;
		}

		if (!context.expired ()) 
		{
			Asn1Tag nextTag = buf.peekTag ();

			try {
			
				if (nextTag.equals ((short)0, (short)0x0, 0x0a) ||
					nextTag.equals ((short)0, (short)0x0, 0x0c) ||
					nextTag.equals ((short)0, (short)0x20, 0x10)) 
					throw new Asn1SeqOrderException();

			}
			catch (Asn1Exception ex) 
			{
			throw ex;
			}
		}

	}

	@Override
	public  int encode (Asn1BerEncodeBuffer buf, boolean expTag) 
		throws Asn1Exception 
	{
		int    size = 0;

			if (params != null) {
				size += params.encode (buf, true);
				}

			if (status != null) {
				size += status.encode (buf, true);
				}

			if (errorStr != null) {
				size += errorStr.encode (buf, true);
				}

			if (message != null) {
				size += message.encode (buf, true);
				}

			if (cevapislemtipi != null) {
				size += cevapislemtipi.encode (buf, true);
				}

		if (donuskodu != null) {
			size += donuskodu.encode (buf, true);
			}

		if (donuskodu == null || _esyaValues.checkFailed) {
			throw new Asn1MissingRequiredException(strings[0]);
			}

		if (expTag) {
			size += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
			}

		return size;

	}

	public  void print (PrintStream _out, String _varName, int _level) 
	{

		try {

			indent (_out, _level);
			_out.println (_varName + strings[2]);

			if (donuskodu != null) {
				donuskodu.print (_out, strings[1], _level +1);
				}
		}
		catch (Asn1MissingRequiredException e) 
		{
			throw e;
			}

		try {

			if (cevapislemtipi != null) {
				cevapislemtipi.print (_out, strings[7], _level +1);
				}
		}
		catch (Asn1MissingRequiredException e) 
		{
			throw e;
			}

		try {

			if (message != null) {
				message.print (_out, strings[5], _level +1);
				}
		}
		catch (Asn1MissingRequiredException e) 
		{
			throw e;
			}

		try {

			if (errorStr != null) {
				errorStr.print (_out, strings[6], _level +1);
				}
		}
		catch (Asn1MissingRequiredException e) 
		{
			throw e;
			}

		try {

			if (status != null) {
				status.print (_out, strings[4], _level +1);
				}
		}
		catch (Asn1MissingRequiredException e) 
		{
			throw e;
			}

		try {

			if (params != null) {
				params.print (_out, strings[3], _level +1);
				}
		}
		catch (Asn1MissingRequiredException e) 
		{
			throw e;
			}

		indent (_out, _level);
		_out.println ("");
	}

	private static final String[] strings;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			decoded[n] = decodeString (encoded[n]).intern ();
		}
		strings = decoded;
		setKey (KeyConstants.AsnKeyLoad);
	}

	/**
	 * Decodes an element name stored with a repeating five-value XOR key.
	 */
	private static String decodeString (String s)
	{
		char[] chars = s.toCharArray ();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 36;
					break;
				case 1:
					key = 26;
					break;
				case 2:
					key = 52;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 112;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String (chars);
	}

}
