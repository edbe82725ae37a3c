package tr.gov.norverix.uekae.esya.asn.pkcs10;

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

public class CertificationRequest extends Asn1Type {
	private static final long serialVersionUID = 55L;

	public CertificationRequestInfo certificationRequestInfo;
	public AlgorithmIdentifier signatureAlgorithm;
	public Asn1BitString signature;

	public CertificationRequest() {
		super();
		init();
	}

	public CertificationRequest(
		CertificationRequestInfo certificationRequestInfoValue,
		AlgorithmIdentifier signatureAlgorithmValue,
		Asn1BitString signatureValue
	) {
		super();
		certificationRequestInfo = certificationRequestInfoValue;
		signatureAlgorithm = signatureAlgorithmValue;
		signature = signatureValue;
	}

	public void init() {
		certificationRequestInfo = null;
		signatureAlgorithm = null;
		signature = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer __b, boolean explicit, int implicitLen)
		throws Asn1Exception, IOException {

		int __tlvLen;

		if (explicit) {
			try {
				__tlvLen = (int) matchTag(__b, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception __ex) {
				throw __ex;
			}
		} else {
			__tlvLen = implicitLen;
		}

		init();
		Asn1BerDecodeContext __c = new Asn1BerDecodeContext(__b, __tlvLen );

		IntHolder lenH = new IntHolder();

		try {
			if (__c.matchElemTag((short)0, (short)32, 16, lenH, false)) {
				certificationRequestInfo = new CertificationRequestInfo();
				certificationRequestInfo.decode(__b, true, lenH.value);
			} else {
				throw new Asn1MissingRequiredException(__b, fieldNames[5]);
			}
		} catch (Asn1Exception __ex) {
			throw __ex;
		}

		try {
			if (__c.matchElemTag((short)0, (short)32, 16, lenH, false)) {
				signatureAlgorithm = new AlgorithmIdentifier();
				signatureAlgorithm.decode(__b, true, lenH.value);
			} else {
				throw new Asn1MissingRequiredException(__b, fieldNames[3]);
			}
		} catch (Asn1Exception __ex) {
			throw __ex;
		}

		try {
			if (__c.matchElemTag((short)0, (short)0, 3, lenH, false)) {
				signature = new Asn1BitString();
				signature.decode(__b, true, lenH.value);
			} else {
				throw new Asn1MissingRequiredException(__b, fieldNames[4]);
			}
		} catch (Asn1Exception __ex) {
			throw __ex;
		}

		if (!__c.expired()) {
			Asn1Tag tag = __b.peekTag();
			try {
				if ((tag.equals((short)0, (short)32, 16)) || (tag.equals((short)0, (short)0, 3)))
					throw new Asn1SeqOrderException();
			} catch (Asn1Exception ex) {
				throw ex;
			}
		}

	}

	@Override
	public int encode(Asn1BerEncodeBuffer __b, boolean explicit) throws Asn1Exception {
		int __len = 0;

		try {
			if (signature != null) {
				__len += signature.encode(__b, true);
			} else {
				throw new Asn1MissingRequiredException(fieldNames[1]);
			}
		} catch (Asn1Exception ex) {
			throw ex;
		}

		try {
			if (signatureAlgorithm != null) {
				__len += signatureAlgorithm.encode(__b, true);
			} else {
				throw new Asn1MissingRequiredException(fieldNames[2]);
			}
		} catch (Asn1Exception ex) {
			throw ex;
		}

		try {
			if (certificationRequestInfo != null) {
				__len += certificationRequestInfo.encode(__b, true);
			} else {
				throw new Asn1MissingRequiredException(fieldNames[0]);
			}
		} catch (Asn1Exception ex) {
			throw ex;
		}

		if (explicit) {
			__len += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, __len);
		}
		return __len;
	}

	@Override
	public void print(PrintStream __out, String __var, int __indent) {

		try {

			indent(__out, __indent);
			__out.println(__var + fieldNames[9]);

			if (certificationRequestInfo != null) {
				certificationRequestInfo.print(__out, fieldNames[6], __indent + 1);
			}
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		try {
			if (signatureAlgorithm != null) {
				signatureAlgorithm.print(__out, fieldNames[8], __indent + 1);
			}
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		try {
			if (signature != null) {
				signature.print(__out, fieldNames[7], __indent + 1);
			}
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		indent(__out, __indent);
		__out.println("");
	}

	private static final String[] fieldNames;
	// decodes the XOR-masked name table
	static {
		String[] tempFieldNames = new String[10];
		{
			String tempStr="";
			int ia=0;
			int key=-1;
Label:
			while (true) {
				final char[] src = tempStr.toCharArray();
				for(int i = 0; i < src.length; i++) {
					switch (i % 5) {
						case 0 : src[i]^=59;break;
						case 1 : src[i]^=77;break;
						case 2 : src[i]^=103;break;
						case 3 : src[i]^=19;break;
						default : src[i]^=111;break;
					}
				}
				String tempStr2 = new String(src);
				tempStr2 = tempStr2.intern();
				switch (key) {
					case 0 : tempFieldNames[ia]=tempStr2;ia=2;tempStr="";key=1;continue Label;
					case 1 : tempFieldNames[ia]=tempStr2;ia=3;tempStr="";key=2;continue Label;
					case 2 : tempFieldNames[ia]=tempStr2;ia=4;tempStr="";key=3;continue Label;
					case 3 : tempFieldNames[ia]=tempStr2;ia=5;tempStr="";key=4;continue Label;
					case 4 : tempFieldNames[ia]=tempStr2;ia=6;tempStr="";key=5;continue Label;
					case 5 : tempFieldNames[ia]=tempStr2;ia=7;tempStr="";key=6;continue Label;
					case 6 : tempFieldNames[ia]=tempStr2;ia=8;tempStr="";key=7;continue Label;
					case 7 : tempFieldNames[ia]=tempStr2;ia=9;tempStr="";key=8;continue Label;
					case 8 : tempFieldNames[ia]=tempStr2;break Label;
					default : tempFieldNames[ia]=tempStr2;tempStr="";ia=1;key=0;continue Label;
				}
			}

		}
		fieldNames = tempFieldNames;
		setKey(KeyConstants.AsnKeyStore);
	}
}
