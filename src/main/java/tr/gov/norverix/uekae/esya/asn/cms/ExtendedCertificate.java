package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ExtendedCertificate extends Asn1Type
	{
	private static final long serialVersionUID = 55L;
	public ExtendedCertificateInfo extendedCertificateInfo;
	public AlgorithmIdentifier signatureAlgorithm;
	public Asn1BitString signature;
	
	public ExtendedCertificate ()	{
		init ();
	}
	
	public ExtendedCertificate (ExtendedCertificateInfo extendedCertificateInfo_, AlgorithmIdentifier signatureAlgorithm_, Asn1BitString signature_)	{
		extendedCertificateInfo = extendedCertificateInfo_;
		signatureAlgorithm = signatureAlgorithm_;
		signature = signature_;
	}
	
	public void init ()	{
		extendedCertificateInfo = null;
		signatureAlgorithm = null;
		signature = null;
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
		
		//Elem : ExtendedCertificateInfo
		matchElem = _decBufContext.matchElemTag ((short)0, (short)32, 16, lenHolder, false);
		if (matchElem)	{
			extendedCertificateInfo = new ExtendedCertificateInfo ();
			extendedCertificateInfo.decode (_decBuf,true,lenHolder.value);
		}
		else	{
			throw new Asn1MissingRequiredException (_decBuf, strings[9]);
		}
		//Elem : signatureAlgorithm
		matchElem = _decBufContext.matchElemTag ((short)0, (short)32, 16, lenHolder, false);
		if (matchElem)	{
			signatureAlgorithm = new AlgorithmIdentifier ();
			signatureAlgorithm.decode (_decBuf,true,lenHolder.value);
		}
		else	{
			throw new Asn1MissingRequiredException (_decBuf, strings[7]);
		}
		//Elem : signature
		matchElem = _decBufContext.matchElemTag ((short)0, (short)0, 3, lenHolder, false);
		if (matchElem)	{
			signature = new Asn1BitString ();
			signature.decode (_decBuf,true,lenHolder.value);
		}
		else	{
			throw new Asn1MissingRequiredException (_decBuf, strings[8]);
		}
		if (!_decBufContext.expired())	{
			Asn1Tag nextTag = _decBuf.peekTag ();
			if (nextTag.equals((short)0, (short)32, 16) || nextTag.equals((short)0, (short)0, 3))	{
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
		//Elem: signature
		if (signature != null)	{
			bytecnt += signature.encode (_encBuf,true);
		}
		else	{
			throw new Asn1MissingRequiredException (strings[6]);
		}
		//Elem: signatureAlgorithm
		if (signatureAlgorithm != null)	{
			bytecnt += signatureAlgorithm.encode (_encBuf,true);
		}
		else	{
			throw new Asn1MissingRequiredException (strings[5]);
		}
		//Elem: ExtendedCertificateInfo
		if (extendedCertificateInfo != null)	{
			bytecnt += extendedCertificateInfo.encode (_encBuf,true);
		}
		else	{
			throw new Asn1MissingRequiredException (strings[4]);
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
			if (extendedCertificateInfo != null)	{
				extendedCertificateInfo.print (_out, strings[2], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e)	{
			throw e;
		}
		try	{
			if (signatureAlgorithm != null)	{
				signatureAlgorithm.print (_out, strings[3], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e)	{
			throw e;
		}
		try	{
			if (signature != null)	{
				signature.print (_out, strings[1], _level+1);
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
						xorkey=0x28;
					   break;
					case 1:
						xorkey=0x31;
					   break;
					case 2:
						xorkey=0x41;
					   break;
					case 3:
						xorkey=0x61;
					   break;
					default:
						xorkey=0x50;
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
