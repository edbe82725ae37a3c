package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

public class PassportCVCerticate extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public static final com.objsys.asn1j.runtime.Asn1Tag TAG = new com.objsys.asn1j.runtime.Asn1Tag((short) 64, (short) 32, 33);
	public tr.gov.norverix.uekae.esya.asn.passport.PassportCVCertificateBody certificateBody;
	public com.objsys.asn1j.runtime.Asn1OctetString signature;


public PassportCVCerticate(){
	
	init();
}

public PassportCVCerticate(tr.gov.norverix.uekae.esya.asn.passport.PassportCVCertificateBody certificateBody_, com.objsys.asn1j.runtime.Asn1OctetString signature_){
			certificateBody = certificateBody_;
			signature = signature_;
}
	

public PassportCVCerticate(tr.gov.norverix.uekae.esya.asn.passport.PassportCVCertificateBody certificateBody_, byte[] signature_){
	    certificateBody =certificateBody_;
		this.signature = new Asn1OctetString(signature_);
}
		
	
public void init(){
certificateBody = null ;
signature = null ;
}


public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int elemLen) 
	throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException
	{
	int implicitLen, explicitLen;
	
	try {
		explicitLen = explicit ? matchTag(_b, TAG) : elemLen;
	}
	catch (com.objsys.asn1j.runtime.Asn1Exception e) {
		throw e;
	}

	implicitLen = explicitLen;

	init();
	Asn1BerDecodeContext _context =
		new Asn1BerDecodeContext (_b, implicitLen);
	com.objsys.asn1j.runtime.IntHolder _lenHolder = new  com.objsys.asn1j.runtime.IntHolder();

		try {
			if (_context.matchElemTag ((short) 64, (short) 32, 78, _lenHolder, 
			false)) 
			{
				certificateBody = new tr.gov.norverix.uekae.esya.asn.passport.PassportCVCertificateBody();
				certificateBody.decode (_b, true, _lenHolder.value);
				if (PassportCVCertificateBody.skipValidation)
					throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, fieldLabels[3]);
			}
			else
				throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, fieldLabels[3]);
		
			if (_context.matchElemTag ((short) 64, (short) 0, 55, _lenHolder, 
			true)) 
			{
				int bytesDecoded_save = _b.getByteCount();
				signature = new com.objsys.asn1j.runtime.Asn1OctetString();
				signature.decode (_b, false, _lenHolder.value);
				int actualDecoded = _b.getByteCount() - bytesDecoded_save;
				// The signature must fill its announced length exactly,
				// unless the length is indefinite (-9999).
				if (actualDecoded != _lenHolder.value &&
					_lenHolder.value != -9999) {
					throw new Asn1InvalidLengthException ();
				}
				if (PassportCVCertificateBody.skipValidation)
					throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, fieldLabels[4]);
			}
			else
				throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, fieldLabels[4]);
		
			if (!_context.expired()) {
				com.objsys.asn1j.runtime.Asn1Tag t = _b.peekTag();
				if (t.equals((short) 64, (short) 32, 78) ||
				t.equals((short) 64, (short) 0, 55))
				throw new Asn1SeqOrderException ();
				}
			if ((explicit) && (explicitLen == -9999))
				matchTag(_b, Asn1Tag.EOC);
		}
		catch (com.objsys.asn1j.runtime.Asn1Exception e) {
			throw e;
		}
	}


public int encode(Asn1BerEncodeBuffer b, boolean explicit) throws com.objsys.asn1j.runtime.Asn1Exception
	{
	int size = 0;


	if (signature != null)
		{
		int size2 = signature.encode(b, false);
		size2 += b.encodeTagAndLength((short) 64, (short) 0, 55, size2);
		size += size2;
		if (PassportCVCertificateBody.skipValidation)
			throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (fieldLabels[6]);
}

	else
		throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (fieldLabels[6]);

	if (certificateBody != null)
		{
		size += certificateBody.encode(b, true);
		if (PassportCVCertificateBody.skipValidation)
			throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (fieldLabels[5]);
		}
	else
		throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (fieldLabels[5]);

	if (explicit)
		{
		size += b.encodeTagAndLength(TAG, size);
		}

	return size;
	} 


public void print(java.io.PrintStream _out, String _varName, int _level)
	{

	try {
		indent(_out, _level);
		_out.println(_varName
		+ fieldLabels[2]);
		if (certificateBody != null)
			certificateBody.print(_out, fieldLabels[0], _level + 1);
	}

	catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException e) {
		throw e;
	}

	try {
		if (signature != null)
			signature.print(_out, fieldLabels[1], _level + 1);
	}

	catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException e) {
		throw e;
	}

	indent(_out, _level);
	_out.println("");
	}

	// XOR value applied to the label character at the given position
	private static int labelKey(int position) {
		switch (position % 5) {
			case 0: return 7;
			case 1: return 105;
			case 2: return 44;
			case 3: return 25;
			default: return 29;
		}
	}

	private static final String[] fieldLabels;
	static {
		String[] tmpArray = new String[7];
		tmpArray[0] = "";{ int i_ = 0; char[] chars_ = tmpArray[i_].toCharArray(); int len_ = chars_.length;
			for (int j_ = 0; j_ <= len_ - 1; j_++)
				{
				chars_[j_] = (char)(((int)(chars_[j_])) ^ labelKey(j_));
				}
			tmpArray[i_] = new String(chars_).intern();
			}
tmpArray[1] = "";{ int i_ = 1; char[] chars_ = tmpArray[i_].toCharArray(); int len_ = chars_.length;
			for (int j_ = 0; j_ <= len_ - 1; j_++)
				{
				chars_[j_] = (char)(((int)(chars_[j_])) ^ labelKey(j_));
				}
			tmpArray[i_] = new String(chars_).intern();
			}
tmpArray[2] = "";{ int i_ = 2; char[] chars_ = tmpArray[i_].toCharArray(); int len_ = chars_.length;
			for (int j_ = 0; j_ <= len_ - 1; j_++)
				{
				chars_[j_] = (char)(((int)(chars_[j_])) ^ labelKey(j_));
				}
			tmpArray[i_] = new String(chars_).intern();
			}
tmpArray[3] = "";{ int i_ = 3; char[] chars_ = tmpArray[i_].toCharArray(); int len_ = chars_.length;
			for (int j_ = 0; j_ <= len_ - 1; j_++)
				{
				chars_[j_] = (char)(((int)(chars_[j_])) ^ labelKey(j_));
				}
			tmpArray[i_] = new String(chars_).intern();
			}
tmpArray[4] = "";{ int i_ = 4; char[] chars_ = tmpArray[i_].toCharArray(); int len_ = chars_.length;
			for (int j_ = 0; j_ <= len_ - 1; j_++)
				{
				chars_[j_] = (char)(((int)(chars_[j_])) ^ labelKey(j_));
				}
			tmpArray[i_] = new String(chars_).intern();
			}
tmpArray[5] = "";{ int i_ = 5; char[] chars_ = tmpArray[i_].toCharArray(); int len_ = chars_.length;
			for (int j_ = 0; j_ <= len_ - 1; j_++)
				{
				chars_[j_] = (char)(((int)(chars_[j_])) ^ labelKey(j_));
				}
			tmpArray[i_] = new String(chars_).intern();
			}
tmpArray[6] = "";{ int i_ = 6; char[] chars_ = tmpArray[i_].toCharArray(); int len_ = chars_.length;
			for (int j_ = 0; j_ <= len_ - 1; j_++)
				{
				chars_[j_] = (char)(((int)(chars_[j_])) ^ labelKey(j_));
				}
			tmpArray[i_] = new String(chars_).intern();
			}
fieldLabels = tmpArray;

		setKey(KeyConstants.PASSPORT_KEY);
		}
	}
