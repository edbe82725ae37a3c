package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class CertificatePolicies extends Asn1Type {

	/**
	 * Default constructor
	 */
	public CertificatePolicies() {
		elements = null;
	}

	public CertificatePolicies(int n) {
		elements = new PolicyInformation[n];
	}

	/**
	 * Constructor for conformant array
	 */
	public CertificatePolicies(PolicyInformation[] initElements) {
		elements = initElements;
	}

	@Override
	public int getLength() {
		return elements.length;
	}

	/**
	 * Implementation of equals method for SequenceOfType
	 */
	@Override
	public boolean equals(Object obj) {
		try {
			if (this == obj) return true;
		} finally {
		}
		try {
			if (!(obj instanceof CertificatePolicies)) return false;
		} finally {
		}
		PolicyInformation[] arr = ((CertificatePolicies) obj).elements;
		try {
			if (elements == null && arr != null) return false;
		} finally {
		}
		try {
			if (elements != null && arr == null) return false;
		} finally {
		}
		try {
			if (elements == null && arr == null) return true;
		} finally {
		}
		try {
			if (elements.length != arr.length) return false;
		} finally {
		}
		for (int i = 0; i < elements.length; i++) {
			try {
				if (elements[i] == null && arr[i] != null) return false;
			} finally {
			}
			try {
				if (arr[i] == null && elements[i] != null) return false;
			} finally {
			}
			try {
				if (elements[i] != null || arr[i] != null) 
					if (!elements[i].equals (arr[i]))
						return false;
			} finally {
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hashVal = 1;
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] != null)
					hashVal = 31 * hashVal + elements[i].hashCode();
			}
		}
		return hashVal;
	}

	/**
	 * Decodes the conformant array from the given BER buffer
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer buffer,
	                   boolean explicit,
	                   int implicitLength)
		throws Asn1Exception, IOException {
		int mDataLen;
		if (explicit) {
			mDataLen = matchTag(buffer, Asn1Tag.SEQUENCE);
		}
		else { // implicit tagging
			mDataLen = implicitLength;
		}
		LinkedList list = new LinkedList();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, mDataLen);
		while (!context.expired()) {
			PolicyInformation element = new PolicyInformation();
			element.decode(buffer, true, 0);
			list.add(element);
		}
		elements = new PolicyInformation[list.size()];
		list.toArray(elements);
		try {
			if (elements.length < 1)
				throw new Asn1ConsVioException
					(stringTable[0],
					 elements.length);
		}
		finally {
		}
	}

	/**
	 * Encodes the conformant array into the given BER buffer
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception {
		int totalLen = 0;
		try {
			if (elements.length < 1)
				throw new Asn1ConsVioException
					(stringTable[1],
					 elements.length);
		}
		catch (Asn1Exception ex_2) {
			throw ex_2;
		}
		for (int i = elements.length-1; i >= 0; i-- ) {
			totalLen += elements[i].encode(buffer, true);
		}
		if (explicit) {
			totalLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
		}
		return (totalLen);
	}

	/**
	 * Prints the conformant array for debugging
	 */
	@Override
	public void print(PrintStream ps, String name, int indent) {
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				String elementName = name + "" + i + "";
				elements[i].print(ps, elementName, indent);
			}
		}
	}

	public PolicyInformation[] elements;

	private static final long serialVersionUID = 55L;

	private static final String[] stringTable;
	static {
		String[] strings = {
			"", ""
		};
		// each stored string is XOR-masked with a repeating five-value key
		for (int tempIdx = 0; tempIdx < strings.length; tempIdx++) {
			char[] charArray = strings[tempIdx].toCharArray();
			for (int i = 0; i < charArray.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 123;
					break;
				case 1:
					key = 36;
					break;
				case 2:
					key = 82;
					break;
				case 3:
					key = 58;
					break;
				default:
					key = 122;
					break;
				}
				charArray[i] = (char) (charArray[i] ^ key);
			}
			strings[tempIdx] = new String(charArray).intern();
		}
		stringTable = strings;
		setKey(CipherKeys.key);
	}
}
