package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ESYASimAnahtari extends Asn1Type {

	private static final String[] elementNames = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};

	// registers the ASN.1 runtime key for this generated type
	static {
		setKey(RuntimeKey.value);
	}

public ESYASimAnahtari(Asn1Integer anahNo,AlgorithmIdentifier hashAlg,AlgorithmIdentifier simetrikAlg,Asn1OctetString anahtarBytes) {this.anahNo=anahNo;this.hashAlg=hashAlg;this.simetrikAlg=simetrikAlg;this.anahtarBytes=anahtarBytes;}

	public ESYASimAnahtari(long anahNo,AlgorithmIdentifier hashAlg,AlgorithmIdentifier simetrikAlg,byte[] anahtarBytes){this.anahNo=new Asn1Integer(anahNo);this.hashAlg=hashAlg;this.simetrikAlg=simetrikAlg;this.anahtarBytes=new Asn1OctetString(anahtarBytes);
	
}

	public ESYASimAnahtari() {
		init();
	}

	public Asn1Integer anahNo;
public AlgorithmIdentifier hashAlg;
public AlgorithmIdentifier simetrikAlg;
public Asn1OctetString anahtarBytes;


	public void init() {
		anahNo = null;
hashAlg = null;
simetrikAlg = null;
anahtarBytes = null;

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

	if (uzunluk1k.matchElemTag((short) 0, (short) 0, 2, intHolder, false)) {
	 anahNo = new Asn1Integer();
	
 anahNo.decode(decodeBuffer, true, intHolder.value);
	} else {
		throw new Asn1MissingRequiredException(decodeBuffer, elementNames[0]);
	}

	if (uzunluk1k.matchElemTag((short) 0, (short) 32, 16, intHolder, false)) {
	 hashAlg = new AlgorithmIdentifier();
	
 hashAlg.decode(decodeBuffer, true, intHolder.value);
	} else {
		throw new Asn1MissingRequiredException(decodeBuffer, elementNames[3]);
	}

	if (uzunluk1k.matchElemTag((short) 0, (short) 32, 16, intHolder, false)) {
	 simetrikAlg = new AlgorithmIdentifier();
	
 simetrikAlg.decode(decodeBuffer, true, intHolder.value);
	} else {
		throw new Asn1MissingRequiredException(decodeBuffer, elementNames[1]);
	}

	if (uzunluk1k.matchElemTag((short) 0, (short) 0, 4, intHolder, false)) {
	 anahtarBytes = new Asn1OctetString();
	
 anahtarBytes.decode(decodeBuffer, true, intHolder.value);
	} else {
		throw new Asn1MissingRequiredException(decodeBuffer, elementNames[2]);
	}

	if (!uzunluk1k.expired()) {
	Asn1Tag reqTag = decodeBuffer.peekTag();
	if (reqTag.equals((short) 0, (short) 0, 2)||reqTag.equals((short) 0, (short) 32, 16)||reqTag.equals((short) 0, (short) 0, 4)) {
	throw new Asn1SeqOrderException();
	}
	}
	}

	@Override
	public int encode(Asn1BerEncodeBuffer berEncodeBuffer,
			boolean explicitTagging) throws Asn1Exception {
			int totalLen = 0;
		
	if(anahtarBytes!=null){	totalLen += anahtarBytes.encode(berEncodeBuffer, true);
	}else{
			throw new Asn1MissingRequiredException(elementNames[11]);}
	if(simetrikAlg!=null){	totalLen += simetrikAlg.encode(berEncodeBuffer, true);
	}else{
			throw new Asn1MissingRequiredException(elementNames[10]);}
	if(hashAlg!=null){	totalLen += hashAlg.encode(berEncodeBuffer, true);
	}else{
			throw new Asn1MissingRequiredException(elementNames[12]);}
	if(anahNo!=null){	totalLen += anahNo.encode(berEncodeBuffer, true);
	}else{
			throw new Asn1MissingRequiredException(elementNames[9]);}
	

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
strm.println(varName + elementNames[8]);
if (anahNo!=null) {
anahNo.print(strm, elementNames[6], level+1);
}
} catch (Asn1MissingRequiredException e) {
throw e;
}
try {
if (hashAlg!=null) {
hashAlg.print(strm, elementNames[4], level+1);
}
} catch (Asn1MissingRequiredException e) {
throw e;
}
try {
if (simetrikAlg!=null) {
simetrikAlg.print(strm, elementNames[5], level+1);
}
} catch (Asn1MissingRequiredException e) {
throw e;
}
try {
if (anahtarBytes!=null) {
anahtarBytes.print(strm, elementNames[7], level+1);
}
} catch (Asn1MissingRequiredException e) {
throw e;
}
indent(strm, level); strm.println("");
	}

	private static final long serialVersionUID = 55;

}
