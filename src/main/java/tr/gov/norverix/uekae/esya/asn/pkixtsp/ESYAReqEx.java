package tr.gov.norverix.uekae.esya.asn.pkixtsp;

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

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class ESYAReqEx extends Asn1Type {
	

	public Asn1Integer	userid;
	
	public Asn1OctetString	salt;
	
	public Asn1Integer	iterationCount;
	
	public Asn1OctetString	iv;
	
	public Asn1OctetString	encryptedMessageImprint;
	
	public ESYAReqEx () {
		init();
	}
	
	
	public ESYAReqEx (
		Asn1Integer userid_,
		Asn1OctetString salt_,
		Asn1Integer iterationCount_,
		Asn1OctetString iv_,
		Asn1OctetString encryptedMessageImprint_
	)
	{
		userid = userid_;
		salt = salt_;
		iterationCount = iterationCount_;
		iv = iv_;
		encryptedMessageImprint = encryptedMessageImprint_;
	}


	public ESYAReqEx(long userid_, byte[] salt_, long iterationCount_, byte[] iv_, byte[] encryptedMessageImprint_)
	{
		userid = new Asn1Integer(userid_);
		salt = new Asn1OctetString(salt_);
		iterationCount = new Asn1Integer(iterationCount_);
		iv = new Asn1OctetString(iv_);
		encryptedMessageImprint = new Asn1OctetString(encryptedMessageImprint_);
	}
	

	public void init ()
	{
		userid = null;
		salt = null;
		iterationCount = null;
		iv = null;
		encryptedMessageImprint = null;
	}
	

	public void decode(Asn1BerDecodeBuffer binBuf, boolean explicit, int implicitLen)
		 throws Asn1Exception, IOException
	{
		int totalLen = implicitLen;
    	boolean checkFlag = MessageImprint.abortOnError;

		if (explicit) {
			totalLen = matchTag(binBuf, Asn1Tag.SEQUENCE);
		}
		
		init ();
		Asn1BerDecodeContext context =
		  new Asn1BerDecodeContext (binBuf, totalLen);
		IntHolder lenHolder = new IntHolder();

		if (context.matchElemTag
			((short) 0, (short) 0, 2, lenHolder, false))
		{
			userid = new Asn1Integer();
			userid.decode(binBuf, true, lenHolder.value);
		}
		if (userid == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (binBuf, decodedNames[14]);
		}

		if (context.matchElemTag
			((short) 0, (short) 0, 4, lenHolder, false))
		{
			salt = new Asn1OctetString();
			salt.decode(binBuf, true, lenHolder.value);
		}
		if (salt == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (binBuf, decodedNames[11]);
		}

		if (context.matchElemTag
			((short) 0, (short) 0, 2, lenHolder, false))
		{
			iterationCount = new Asn1Integer();
			iterationCount.decode(binBuf, true, lenHolder.value);
		}
		if (iterationCount == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (binBuf, decodedNames[12]);
		}

		if (context.matchElemTag
			((short) 0, (short) 0, 4, lenHolder, false))
		{
			iv = new Asn1OctetString();
			iv.decode(binBuf, true, lenHolder.value);
		}
		if (iv == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (binBuf, decodedNames[13]);
		}

		if (context.matchElemTag
			((short) 0, (short) 0, 4, lenHolder, false))
		{
			encryptedMessageImprint = new Asn1OctetString();
			encryptedMessageImprint.decode(binBuf, true, lenHolder.value);
		}
		if (encryptedMessageImprint == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (binBuf, decodedNames[15]);
		}

		if (!context.expired()) {
			Asn1Tag nextTag = binBuf.peekTag();
			if
			  (nextTag.equals((short) 0, (short) 0, 2) ||
			   nextTag.equals((short) 0, (short) 0, 4))
			{
				throw new Asn1SeqOrderException();
			}
		}
		if (BaseASNWrapper.checkCounter != 0) {
    		MessageImprint.abortOnError = !checkFlag;
		}
	}
	
	private static final String[] decodedNames;

	static {
		String[] buf = new String[16];
		String[] cur = buf;
		int idx = 0;
		String chunk = "";
		int prevCase = -1;
		block1: while (true) {
		    int state = prevCase;
			char[] chars = chunk.toCharArray();
			int len = chars.length;
			int pos = 0;
			int end = len;
			char[] chars1 = chars;
			int go;
			if (len == 1) {
				go = 0;
			} else {
				go = 1;
			}
			while (true) {
				if (go == 0) {
					char[] chars2 = chars1;
					int k = pos;
					while (true) {
						char ch = chars2[k];
						int mask;
						switch (pos % 5) {
						case 0:
							mask = 73;
							break;
						case 1:
							mask = 53;
							break;
						case 2:
							mask = 117;
							break;
						case 3:
							mask = 110;
							break;
						default:
							mask = 27;
							break;
						}
						chars2[k] = (char) (ch ^ mask);
						pos++;
						if ((end = end) != 0) {
							break;
						}
						chars2 = chars1;
						k = end;
					}
					go = 1;
					continue;
				}
				if ((end = end) <= pos) {
					String str = new String(chars1).intern();
					int k = end;
					switch (state) {
					case 0:
						cur[idx] = str;
						cur = buf;
						idx = 2;
						chunk = "";
						prevCase = 1;
						continue block1;
					case 1:
						cur[idx] = str;
						cur = buf;
						idx = 3;
						chunk = "";
						prevCase = 2;
						continue block1;
					case 2:
						cur[idx] = str;
						cur = buf;
						idx = 4;
						chunk = "";
						prevCase = 3;
						continue block1;
					case 3:
						cur[idx] = str;
						cur = buf;
						idx = 5;
						chunk = "";
						prevCase = 4;
						continue block1;
					case 4:
						cur[idx] = str;
						cur = buf;
						idx = 6;
						chunk = "";
						prevCase = 5;
						continue block1;
					case 5:
						cur[idx] = str;
						cur = buf;
						idx = 7;
						chunk = "";
						prevCase = 6;
						continue block1;
					case 6:
						cur[idx] = str;
						cur = buf;
						idx = 8;
						chunk = "";
						prevCase = 7;
						continue block1;
					case 7:
						cur[idx] = str;
						cur = buf;
						idx = 9;
						chunk = "";
						prevCase = 8;
						continue block1;
					case 8:
						cur[idx] = str;
						cur = buf;
						idx = 10;
						chunk = "";
						prevCase = 9;
						continue block1;
					case 9:
						cur[idx] = str;
						cur = buf;
						idx = 11;
						chunk = "";
						prevCase = 10;
						continue block1;
					case 10:
						cur[idx] = str;
						cur = buf;
						idx = 12;
						chunk = "";
						prevCase = 11;
						continue block1;
					case 11:
						cur[idx] = str;
						cur = buf;
						idx = 13;
						chunk = "";
						prevCase = 12;
						continue block1;
					case 12:
						cur[idx] = str;
						cur = buf;
						idx = 14;
						chunk = "";
						prevCase = 13;
						continue block1;
					case 13:
						cur[idx] = str;
						cur = buf;
						idx = 15;
						chunk = "";
						prevCase = 14;
						continue block1;
					case 14:
						cur[idx] = str;
						decodedNames = buf;
						setKey(KeyConstants.AsnKeyStore);
						break block1;
					default:
						cur[idx] = str;
						cur = buf;
						idx = 1;
						chunk = "";
						prevCase = 0;
						continue block1;
					}
				}
				go = 0;
			}
		}
	}
	
	public int encode(Asn1BerEncodeBuffer binBuf, boolean explicit)
		throws Asn1Exception
	{
		int   totalBytes = 0;
    	boolean checkFlag = MessageImprint.abortOnError;

		if (encryptedMessageImprint != null) {
			totalBytes = totalBytes + encryptedMessageImprint.encode(binBuf,  true);
		}
		if (encryptedMessageImprint == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (decodedNames[1]);
		}

		if (iv != null) {
			totalBytes = totalBytes + iv.encode(binBuf,  true);
		}
		if (iv == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (decodedNames[3]);
		}

		if (iterationCount != null) {
			totalBytes = totalBytes + iterationCount.encode(binBuf,  true);
		}
		if (iterationCount == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (decodedNames[4]);
		}

		if (salt != null) {
			totalBytes = totalBytes + salt.encode(binBuf,  true);
		}
		if (salt == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (decodedNames[2]);
		}

		if (userid != null) {
			totalBytes = totalBytes + userid.encode(binBuf,  true);
		}
		if (userid == null || checkFlag) {
			throw new Asn1MissingRequiredException
			  (decodedNames[0]);
		}

		if (explicit) {
			totalBytes = totalBytes +
				binBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalBytes);
		}
		return totalBytes;
	}
	
	public void print(PrintStream _out, String _varName, int _level)
		
	{
			indent (_out, _level);
			_out.println (_varName + decodedNames[10]);
		if (userid != null)
			userid.print (_out, decodedNames[6], _level + 1);
		if (salt != null)
			salt.print (_out, decodedNames[7], _level + 1);
		if (iterationCount != null)
			iterationCount.print (_out, decodedNames[8], _level + 1);
		if (iv != null)
			iv.print (_out, decodedNames[9], _level + 1);
		if (encryptedMessageImprint != null)
			encryptedMessageImprint.print (_out, decodedNames[5], _level + 1);
    	indent (_out, _level);
    _out.println ("");
	}

		
	private static final long serialVersionUID = (long)55L;

}
