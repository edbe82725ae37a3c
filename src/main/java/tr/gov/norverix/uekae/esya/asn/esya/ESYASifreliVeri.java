package tr.gov.norverix.uekae.esya.asn.esya;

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

public class ESYASifreliVeri extends Asn1Type {

	private static final String[] elementNames = new String[]{"", "", "", "", "", "", ""};

	// registers the ASN.1 runtime key for this generated type
	static {
		setKey(RuntimeKey.value);
	}

public ESYASifreliVeri(Asn1OctetString anahtar,Asn1OctetString veri) {this.sifreliAnahtar=anahtar;this.sifreliVeri=veri;}

	public ESYASifreliVeri(byte[] anah,byte[] ver){this.sifreliAnahtar=new Asn1OctetString(anah);this.sifreliVeri=new Asn1OctetString(ver);
	
}

	public ESYASifreliVeri() {
		init();
	}

	public Asn1OctetString sifreliAnahtar;
public Asn1OctetString sifreliVeri;


	public void init() {
		sifreliAnahtar = null;
sifreliVeri = null;

	}

	@Override
	public void decode(Asn1BerDecodeBuffer decodeBuffer,
			boolean explicitTagging, int implictExplictTagLength)
			throws Asn1Exception, IOException {

		Asn1BerDecodeContext uzunluk = null;
			int totalLen = 0;
			totalLen = explicitTagging ? matchTag(decodeBuffer,
					Asn1Tag.SEQUENCE) : implictExplictTagLength;
	
	init();

	uzunluk = new Asn1BerDecodeContext(decodeBuffer, totalLen);
	Asn1BerDecodeContext uzunluk1k = uzunluk;
	IntHolder intHolder = new IntHolder();

	if (uzunluk1k.matchElemTag((short) 0, (short) 0, 4, intHolder, false)) {
	 sifreliAnahtar = new Asn1OctetString();
	
 sifreliAnahtar.decode(decodeBuffer, true, intHolder.value);
	} else {
		throw new Asn1MissingRequiredException(decodeBuffer, elementNames[5]);
	}

	if (uzunluk1k.matchElemTag((short) 0, (short) 0, 4, intHolder, false)) {
	 sifreliVeri = new Asn1OctetString();
	
 sifreliVeri.decode(decodeBuffer, true, intHolder.value);
	} else {
		throw new Asn1MissingRequiredException(decodeBuffer, elementNames[6]);
	}

	if (!uzunluk1k.expired()) {
	Asn1Tag reqTag = decodeBuffer.peekTag();
	if (reqTag.equals((short) 0, (short) 0, 4)) {
	throw new Asn1SeqOrderException();
	}
	}
	}

	@Override
	public int encode(Asn1BerEncodeBuffer berEncodeBuffer,
			boolean explicitTagging) throws Asn1Exception {
			int totalLen = 0;
		
	if(sifreliVeri!=null){	totalLen += sifreliVeri.encode(berEncodeBuffer, true);
	}else{
			throw new Asn1MissingRequiredException(elementNames[4]);}
	if(sifreliAnahtar!=null){	totalLen += sifreliAnahtar.encode(berEncodeBuffer, true);
	}else{
			throw new Asn1MissingRequiredException(elementNames[3]);}
	

	if (explicitTagging) {
	totalLen += berEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
			totalLen);
	}
	return totalLen;
	}

	@Override
	public void print(java.io.PrintStream strm, String varName, int level) {

	try {
indent(strm, level);
strm.println(varName + elementNames[2]);
if (sifreliAnahtar!=null) {
sifreliAnahtar.print(strm, elementNames[0], level+1);
}
} catch (Asn1MissingRequiredException e) {
throw e;
}
try {
if (sifreliVeri!=null) {
sifreliVeri.print(strm, elementNames[1], level+1);
}
} catch (Asn1MissingRequiredException e) {
throw e;
}
indent(strm, level); strm.println("");
	}

	private static final long serialVersionUID = 55;

}
