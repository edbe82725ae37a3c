package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class AccessDescription extends Asn1Type {
	private static final long serialVersionUID = 55L;

	public Asn1ObjectIdentifier accessMethod;

	public GeneralName accessLocation;

	public AccessDescription() {
		init();
	}

	public AccessDescription(Asn1ObjectIdentifier accessMethod_, GeneralName accessLocation_) {
		accessMethod = accessMethod_;
		accessLocation = accessLocation_;
	}
	public AccessDescription(int accessMethod_[], GeneralName accessLocation_) {
		accessMethod = new Asn1ObjectIdentifier(accessMethod_);
		accessLocation = accessLocation_;
	}

	public void init() {
		accessMethod = null;
		accessLocation = null;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AccessDescription)) {
			return false;
		}
		AccessDescription compareObj = (AccessDescription)obj;
		if (accessMethod == null) {
			if (compareObj.accessMethod != null) {
				return false;
			}
		}
		else if (!accessMethod.equals(compareObj.accessMethod)) {
			return false;
		}
		if (accessLocation == null) {
			if (compareObj.accessLocation != null) {
				return false;
			}
		}
		else if (!accessLocation.equals(compareObj.accessLocation)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		int hash = 1;
		if (accessMethod != null) {
			hash = 31 * hash + accessMethod.hashCode();
		}
		if (accessLocation != null) {
			hash = 31 * hash + accessLocation.hashCode();
		}
		return hash;
	}

	public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int containingTagSize) throws Asn1Exception, IOException {
		int elemSize;
		if (explicit) {
			elemSize = matchTag(buf, Asn1Tag.SEQUENCE);
		}
		else {
			elemSize = containingTagSize;
		}
		init();

		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, elemSize);
		IntHolder lenHolder = new IntHolder();
		if (context.matchElemTag((short)0, (short)0, 6, lenHolder, false)) {
			accessMethod = new Asn1ObjectIdentifier();
			accessMethod.decode(buf, true, lenHolder.value);
			if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[6]);
		}
		else {
			throw new Asn1MissingRequiredException(buf, decodedStrings[6]);
		}

		if (!context.expired()) {
			Asn1Tag tag = buf.peekTag();
			if (tag.equals((short)128, (short)32, 0)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else if (tag.equals((short)128, (short)0, 1)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else if (tag.equals((short)128, (short)0, 2)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else if (tag.equals((short)128, (short)32, 3)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else if (tag.equals((short)128, (short)32, 4)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else if (tag.equals((short)128, (short)32, 5)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else if (tag.equals((short)128, (short)0, 6)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else if (tag.equals((short)128, (short)0, 7)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else if (tag.equals((short)128, (short)0, 8)) {
				accessLocation = new GeneralName();
				accessLocation.decode(buf, true, lenHolder.value);
				if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			else {
				throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
			}
			if (!context.expired()) {
				tag = buf.peekTag();
				if (tag.equals((short)0, (short)0, 6)) {
					throw new Asn1SeqOrderException();
				}
			}
		}
		else {
			throw new Asn1MissingRequiredException(buf, decodedStrings[5]);
		}
	}

	public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
		int size = 0;
		if (accessLocation != null) {
			size += accessLocation.encode(buf, true);
			if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(decodedStrings[4]);
		}
		else {
			throw new Asn1MissingRequiredException(decodedStrings[4]);
		}
		if (accessMethod != null) {
			size += accessMethod.encode(buf, true);
			if (AlgorithmIdentifier.controlFlag) throw new Asn1MissingRequiredException(decodedStrings[3]);
		}
		else {
			throw new Asn1MissingRequiredException(decodedStrings[3]);
		}
		if (explicit) {
			size += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
		}
		return size;
	}

	public void print(PrintStream out, String varName, int level) {
		indent(out, level);
		out.println(varName + decodedStrings[0]);
		if (accessMethod != null) {
			accessMethod.print(out, decodedStrings[2], level + 1);
		}
		if (accessLocation != null) {
			accessLocation.print(out, decodedStrings[1], level + 1);
		}
		indent(out, level);
		out.println("");
	}

	private static final String[] decodedStrings;
	static {
		String decodeStrings[] = new String[8];
		String tmp[];
		int i2 = 0;
		tmp = decodeStrings;
		String str = "";
		int i1 = -1;
	    int k;
	    char[] ac;
	    int j;
	    // each entry is XOR-decoded with a repeating five-value key
		decodeLoop:
		do {
			ac = str.toCharArray();
	        for (j = ac.length, k = 0; j > k; k++) {
	        	int i3 = ac[k];
	        	int m;
	        	switch(k%5) {
	        	case 0: m=23; break;
	        	case 1: m=75; break;
	        	case 2: m=121; break;
	        	case 3: m=62; break;
	        	default: m=72;
	        	}
	            ac[k] = (char)(i3 ^ m);
	        }
	        String str2 = new String(ac).intern();
	        switch(i1) {
	        case 0: tmp[i2] = str2; i2=2; tmp = decodeStrings; str=""; i1=1; break;
	        case 1: tmp[i2] = str2; i2=3; tmp = decodeStrings; str=""; i1=2; break;
	        case 2: tmp[i2] = str2; i2=4; tmp = decodeStrings; str=""; i1=3; break;
	        case 3: tmp[i2] = str2; i2=5; tmp = decodeStrings; str=""; i1=4; break;
	        case 4: tmp[i2] = str2; i2=6; tmp = decodeStrings; str=""; i1=5; break;
	        case 5: tmp[i2] = str2; i2=7; tmp = decodeStrings; str=""; i1=6; break;
	        case 6: tmp[i2] = str2; break decodeLoop;
	        default: tmp[i2] = str2; i2=1; tmp = decodeStrings; str=""; i1=0; break;
	        }
	    }
	    while (true);
		decodedStrings = decodeStrings;
		setKey(cipher.key);
	}

}
