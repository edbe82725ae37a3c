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

public class ESYAVTVeri extends Asn1Type {

	private static final long serialVersionUID = 55L;
	public Asn1Integer anahNo;
	public Asn1OctetString veri;

	public ESYAVTVeri() {
		init();
	}

	public ESYAVTVeri(
		Asn1Integer anahNo_,
		Asn1OctetString veri_) {

		anahNo = anahNo_;
		veri = veri_;
	}
	public ESYAVTVeri(
		long         anahNo_,
		byte[]         veri_)
	{
		anahNo = new Asn1Integer(anahNo_);
		veri = new Asn1OctetString(veri_);
	}

	public void init() {

		anahNo = null;
		veri = null;
	}

	@Override
	 public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen)
		 throws Asn1Exception, IOException
	 {
		 int content_len = implicitLen;

		 if(explicit)
			 content_len = matchTag(buffer,Asn1Tag.SEQUENCE);
		 init();
		 Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer,content_len);
		 IntHolder lenh = new IntHolder();
		try {
		if(context.matchElemTag((short)0x00 ,(short)0x00 ,2,lenh,false)){
			anahNo = new Asn1Integer();
			anahNo.decode(buffer, true, lenh.value);
		}
		else
		{
		throw new Asn1MissingRequiredException(buffer, asnNames[1]);
		}
		} catch (Asn1Exception ex) {
			throw ex;
		}		
		if(_esyaValues.AuthKeys)
		{
		throw new Asn1MissingRequiredException(buffer, asnNames[1]);
		}
		try {
		if(context.matchElemTag((short)0x00 ,(short)0x00 ,4,lenh,false)){
			veri = new Asn1OctetString();
			veri.decode(buffer, true, lenh.value);
		}
		else
		{
		throw new Asn1MissingRequiredException(buffer, asnNames[0]);
		}
		} catch (Asn1Exception ex) {
			throw ex;
		}		
		if(_esyaValues.AuthKeys)
		{
		throw new Asn1MissingRequiredException(buffer, asnNames[0]);
		}
		 //is there more !
		 if(!context.expired())
		 {
			Asn1Tag tag = buffer.peekTag();
			if( tag.equals((short)0,(short)0x00, 2)|| 
			 tag.equals((short)0,(short)0x00, 4))
				throw new Asn1SeqOrderException();
		 } 
	 }

	@Override
	 public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		 throws Asn1Exception
	 {
		int 内容长度 = 0;
		if(veri != null){
			内容长度 += veri.encode(buffer, true);
		}
		else
			 
		{
		throw new Asn1MissingRequiredException( asnNames[3]);
		}
		if(_esyaValues.AuthKeys)
		{
		throw new Asn1MissingRequiredException( asnNames[3]);
		}
		if(anahNo != null){
			内容长度 += anahNo.encode(buffer, true);
		}
		else
			 
		{
		throw new Asn1MissingRequiredException( asnNames[2]);
		}
		if(_esyaValues.AuthKeys)
		{
		throw new Asn1MissingRequiredException( asnNames[2]);
		}
		if(explicit)
			内容长度 += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE,内容长度);
		return 内容长度;
	 }

	 //**************************************************************
		// debug print
	 //**************************************************************
	
	 @Override
	 public void print(PrintStream _out, String _varName, int _level){
		 try{
			indent(_out, _level);
			_out.println(_varName + asnNames[4]);
			{
				if(anahNo !=null) {
					anahNo.print(_out,asnNames[6],_level+1);
				}
			}}
			catch (Asn1MissingRequiredException e){throw e;}
		try{
			{
				if(veri !=null) {
					veri.print(_out,asnNames[5],_level+1);
				}
			}}
			catch (Asn1MissingRequiredException e){throw e;}
		indent(_out, _level);
		_out.println("");
	}
		


	private static final String asnNames[] = new String[7];
	static {
		// each name is stored XOR-masked with a repeating five-value key
		String[] masked = { "", "", "", "", "", "", "" };
		for (int n = 0; n < masked.length; n++) {
			char[] chars = masked[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 5) {
				case 0: mask = 80; break;
				case 1: mask = 123; break;
				case 2: mask = 101; break;
				case 3: mask = 115; break;
				default: mask = 94;
				}
				chars[i] = (char) (chars[i] ^ mask);
			}
			asnNames[n] = new String(chars).intern();
		}
	}
		static { setKey(KeyConstants.AsnKeyStore); }
		 
}
