package tr.gov.norverix.uekae.esya.asn.x509;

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

public class CertificateList extends Asn1Type {

	/**
	 * Default constructor for CertificateList
	 */
	public CertificateList() {
		init();
	}

	/**
	 * Constructor for CertificateList which
	 *        initializes complex or optional elements with supplied values
	 */
	public CertificateList(TBSCertList initTbsCertList
				, AlgorithmIdentifier initSignatureAlgorithm
				, Asn1BitString initSignature) {
		tbsCertList = initTbsCertList;
		signatureAlgorithm = initSignatureAlgorithm;
		signature = initSignature;
	}

	public void init() {
		tbsCertList = null;
		signatureAlgorithm = null;
		signature = null;
	}

	/**
	 * Implementation of equals method for CertificateList
	 */
	@Override
	public boolean equals(Object obj) {
		try {
			if (this == obj) return true;
		} finally {
		}
		try {
			if (!(obj instanceof CertificateList)) return false;
		} finally {
		}
		CertificateList lhs = (CertificateList) obj;
		try {
			if (tbsCertList == null) {
				try {
					if (lhs.tbsCertList != null) return false;
				} finally {
				}
			}
			else {
				try {
					if (!tbsCertList.equals (lhs.tbsCertList)) return false;
				} finally {
				}
			}
		} finally {
		}
		try {
			if (signatureAlgorithm == null) {
				try {
					if (lhs.signatureAlgorithm != null) return false;
				} finally {
				}
			}
			else {
				try {
					if (!signatureAlgorithm.equals (lhs.signatureAlgorithm))
						return false;
				} finally {
				}
			}
		} finally {
		}
		try {
			if (signature == null) {
				try {
					if (lhs.signature != null) return false;
				} finally {
				}
			}
			else {
				try {
					if (!signature.equals (lhs.signature))
						return false;
				} finally {
				}
			}
		} finally {
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hashVal = 1;
		if (tbsCertList != null) hashVal = 31 * hashVal + tbsCertList.hashCode();
		if (signatureAlgorithm != null) hashVal = 31 * hashVal + signatureAlgorithm.hashCode();
		if (signature != null) hashVal = 31 * hashVal + signature.hashCode();
		return hashVal;
	}

	/**
	 * Decodes the sequence from the given BER buffer
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer buffer,
	                   boolean explicit,
	                   int implicitLength)
		throws Asn1Exception, IOException {
		Asn1Tag mTag;
		int mDataLen;
		if (explicit) {
			mDataLen = matchTag(buffer, Asn1Tag.SEQUENCE);
		}
		else { // implicit tagging
			mDataLen = implicitLength;
		}
		// make sure complex or optional values are initialized
		this.init();
		Asn1BerDecodeContext seqContext = new Asn1BerDecodeContext (buffer, mDataLen);
		IntHolder lenHolder = new IntHolder();
		try {
			if (seqContext.matchElemTag ((short)(0),(short)(32),16,lenHolder, false))
			{
				tbsCertList = new TBSCertList();
				tbsCertList.decode(buffer, true, lenHolder.value);
			}
			else {
				throw new Asn1MissingRequiredException
					(buffer, stringTable[7]);

			}
		}
		catch (Asn1Exception ex_1) {
			throw ex_1;

		}
		try {
			if (seqContext.matchElemTag ((short)(0),(short)(32),16,lenHolder, false))
			{
				signatureAlgorithm = new AlgorithmIdentifier();
				signatureAlgorithm.decode(buffer, true, lenHolder.value);
			}
			else {
				throw new Asn1MissingRequiredException
					(buffer, stringTable[9]);

			}
		}
		catch (Asn1Exception ex_2) {
			throw ex_2;

		}
		try {
			if (seqContext.matchElemTag ((short)(0),(short)(0),3,lenHolder, false))
			{
				signature = new Asn1BitString();
				signature.decode(buffer, true, lenHolder.value);
			}
			else {
				throw new Asn1MissingRequiredException
					(buffer, stringTable[8]);

			}
		}
		catch (Asn1Exception ex_3) {
			throw ex_3;

		}
		if (!seqContext.expired()) {
			mTag = buffer.peekTag();
			try {
				if (mTag.equals ((short)(0),(short)(32),16) ||
				    mTag.equals ((short)(0),(short)(0),3))
					throw new Asn1SeqOrderException();
			}
			catch (Asn1Exception ex_4) {
				throw ex_4;

			}
		}
	}

	/**
	 * Encodes the sequence into the given BER buffer
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception {
		int totalLen = 0;
		if (signature != null) {
			totalLen += signature.encode (buffer, true);
		}
		else {
			throw new Asn1MissingRequiredException
				(stringTable[4]);

		}
		if (signatureAlgorithm != null) {
			totalLen += signatureAlgorithm.encode (buffer, true);
		}
		else {
			throw new Asn1MissingRequiredException
				(stringTable[6]);

		}
		if (tbsCertList != null) {
			totalLen += tbsCertList.encode (buffer, true);
		}
		else {
			throw new Asn1MissingRequiredException
				(stringTable[5]);

		}
		if (explicit) {
			totalLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
		}
		return (totalLen);
	}

	/**
	 * Print method for debugging
	 */
	@Override
	public void print(PrintStream ps,String name,int indent) {
		indent(ps, indent);
		ps.println(name + stringTable[0]);
		if (tbsCertList != null) 
			tbsCertList.print (ps, stringTable[1], indent+1);
		if (signatureAlgorithm != null) 
			signatureAlgorithm.print (ps, stringTable[2], indent+1);
		if (signature != null) 
			signature.print (ps, stringTable[3], indent+1);
		indent(ps, indent);
		ps.println ("");
	}

	public TBSCertList tbsCertList;
	public AlgorithmIdentifier signatureAlgorithm;
	public Asn1BitString signature;

	private static final long serialVersionUID = 55L;

	private static final String[] stringTable;
	static {
		String[] strings = {
			"", "", "", "", "", "", "", "", "", ""
		};
		// each stored string is XOR-masked with a repeating five-value key
		for (int tempIdx = 0; tempIdx < strings.length; tempIdx++) {
			char[] charArray = strings[tempIdx].toCharArray();
			for (int i = 0; i < charArray.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 20;
					break;
				}
				charArray[i] = (char) (charArray[i] ^ key);
			}
			strings[tempIdx] = new String(charArray).intern();
		}
		stringTable = strings;
		setKey(KeyHolder.key);
	}
}
