/*
 * Models a PrintableString whose length must be 1 to 16 characters. The bound is checked after
 * each BER decode and before each encode, and the base string type does the tag, length and
 * content work.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class PDSName extends Asn1PrintableString {

	private static final long serialVersionUID = 55L;

	private static final String lengthErrorMessages[]={
		"".intern(),
		"".intern()
	};

	static {
		setKey(RuntimeKey.KEY);
	}


public PDSName () {
}

public PDSName (final String s) {
	super (s);
}




@Override
public void decode (Asn1BerDecodeBuffer decodeBuf, boolean explicit, int implLength)
    throws Asn1Exception, IOException
{
	super.decode (decodeBuf, explicit, implLength);
	// The check comes after super.decode, so it measures the decoded value. For example, a
	// 17-character name is read in full and then rejected.
	if (!((getLength()>=1 && getLength() <= 16))) {
		throw new Asn1ConsVioException(lengthErrorMessages[0],this.getLength());
	}
}


@Override
public int encode (Asn1BerEncodeBuffer berBuf, boolean explicit)
    throws Asn1Exception
{
	if (!((getLength()>=1 && getLength() <= 16))) {
		throw new Asn1ConsVioException(lengthErrorMessages[1],this.getLength());
	}
	return super.encode (berBuf, explicit);
}


}
