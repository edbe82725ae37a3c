package tr.gov.norverix.uekae.esya.asn.cms;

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

import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

public class ExtendedCertificateInfo extends Asn1Type
	{
	private static final long serialVersionUID = 55L;
	public CMSVersion version;
	public Certificate certificate;
	public UnauthAttributes attributes;
	
	public ExtendedCertificateInfo ()	{
		init ();
	}
	
	public ExtendedCertificateInfo (CMSVersion version_, Certificate certificate_, UnauthAttributes attributes_)	{
		version = version_;
		certificate = certificate_;
		attributes = attributes_;
	}
	
	public ExtendedCertificateInfo (long version_, Certificate certificate_, UnauthAttributes attributes_)	{
		version = new CMSVersion (version_);
		certificate = certificate_;
		attributes = attributes_;
	}
	
	public void init ()	{
		version = null;
		certificate = null;
		attributes = null;
	}
	
	@Override
	public void decode (Asn1BerDecodeBuffer _decBuf, boolean expTag, int explicitLength)	 throws Asn1Exception, IOException	{
		int bytecnt = 0;
		if (expTag)	{
			bytecnt = matchTag (_decBuf, Asn1Tag.SEQUENCE);
		}
		else	{
			bytecnt = explicitLength;
		}
		init ();
		Asn1BerDecodeContext _decBufContext = new Asn1BerDecodeContext (_decBuf, bytecnt);
		IntHolder lenHolder = new IntHolder ();
		boolean matchElem;
		
		//Elem : version
		matchElem = _decBufContext.matchElemTag ((short)0, (short)0, 2, lenHolder, false);
		if (matchElem)	{
			version = new CMSVersion ();
			version.decode (_decBuf,true,lenHolder.value);
		}
		else	{
			throw new Asn1MissingRequiredException (_decBuf, strings[4]);
		}
		//Elem : certificate
		matchElem = _decBufContext.matchElemTag ((short)0, (short)32, 16, lenHolder, false);
		if (matchElem)	{
			certificate = new Certificate ();
			certificate.decode (_decBuf,true,lenHolder.value);
		}
		else	{
			throw new Asn1MissingRequiredException (_decBuf, strings[5]);
		}
		//Elem : attributes
		matchElem = _decBufContext.matchElemTag ((short)0, (short)32, 17, lenHolder, false);
		if (matchElem)	{
			attributes = new UnauthAttributes ();
			attributes.decode (_decBuf,true,lenHolder.value);
		}
		else	{
			throw new Asn1MissingRequiredException (_decBuf, strings[6]);
		}
		if (!_decBufContext.expired())	{
			Asn1Tag nextTag = _decBuf.peekTag ();
			if (nextTag.equals((short)0, (short)0, 2) || nextTag.equals((short)0, (short)32, 16) || nextTag.equals((short)0, (short)32, 17))	{
				throw new Asn1SeqOrderException ();
			}
		}
		// indefinite-length encoding ends with an end-of-contents marker
		if (expTag && bytecnt == -9999)	{
			matchTag (_decBuf, Asn1Tag.EOC);
		}
	}
	
	@Override
	public int encode (Asn1BerEncodeBuffer _encBuf, boolean expTag)throws Asn1Exception	{
		int bytecnt = 0;
		//Elem: attributes
		if (attributes != null)	{
			bytecnt += attributes.encode (_encBuf,true);
		}
		else	{
			throw new Asn1MissingRequiredException (strings[8]);
		}
		//Elem: certificate
		if (certificate != null)	{
			bytecnt += certificate.encode (_encBuf,true);
		}
		else	{
			throw new Asn1MissingRequiredException (strings[9]);
		}
		//Elem: version
		if (version != null)	{
			bytecnt += version.encode (_encBuf,true);
		}
		else	{
			throw new Asn1MissingRequiredException (strings[7]);
		}
		if (expTag)	{
			bytecnt += _encBuf.encodeTagAndLength (Asn1Tag.SEQUENCE, bytecnt);
		}
		return bytecnt;
	}
	
	@Override
	public void print (PrintStream _out,String _varName,int _level)	 {
		try	{
			indent (_out, _level);_out.println(_varName +strings[0]);
			if (version != null)	{
				version.print (_out, strings[2], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e)	{
			throw e;
		}
		try	{
			if (certificate != null)	{
				certificate.print (_out, strings[3], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e)	{
			throw e;
		}
		try	{
			if (attributes != null)	{
				attributes.print (_out, strings[1], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e)	{
			throw e;
		}
		indent (_out, _level); _out.println("");
	}
	private static final String[] strings;
	static	{
		// strings are stored encoded; each char is XORed with a key chosen by its position modulo 5
		String[] encoded={"", "", "", "", "", "", "", "", "", ""};
		String[] s=new String[10];
		for (int i=0;i<encoded.length;i++)	{
			char[] temp=encoded[i].toCharArray();
			for(int y=0;y<temp.length;y++)	 {
				int xorkey;
				switch (y%5)	{
					case 0:
						xorkey=0x37;
					   break;
					case 1:
						xorkey=0x6b;
					   break;
					case 2:
						xorkey=0x40;
					   break;
					case 3:
						xorkey=0x69;
					   break;
					default:
						xorkey=0x5c;
					   break;
				} 
				temp[y]=(char)(temp[y]^xorkey);
			}
			String v=new String(temp);
			v=v.intern();
			s[i]=v;
		}
		strings=s;
		setKey (RuntimeKey.KEY);
	}
}
