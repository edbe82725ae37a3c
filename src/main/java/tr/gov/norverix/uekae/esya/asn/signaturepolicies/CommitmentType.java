package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.DirectoryString;

public class CommitmentType extends Asn1Type {

	public CommitmentType() {
		init();
	}

	public CommitmentType(Asn1ObjectIdentifier identifier_, DirectoryString fieldOfApplication_,
			DirectoryString semantics_) {
		identifier = identifier_;
		fieldOfApplication = fieldOfApplication_;
		semantics = semantics_;
	}

	public CommitmentType(Asn1ObjectIdentifier identifier_) {
		identifier = identifier_;
	}

	public CommitmentType(int identifier_[], DirectoryString fieldOfApplication_, DirectoryString semantics_) {
		identifier = new Asn1ObjectIdentifier(identifier_);
		fieldOfApplication = fieldOfApplication_;
		semantics = semantics_;
	}

	public CommitmentType(int identifier_[]) {
		identifier = new Asn1ObjectIdentifier(identifier_);
	}

	public void init() {
		identifier = null;
		fieldOfApplication = null;
		semantics = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean flag, int i) throws Asn1Exception,
			IOException {
		if (flag) {
			try {
				i = matchTag(asn1BerDecodeBuffer, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
			} catch (Asn1Exception exception) {
				throw exception;
			}
		}
label0: {
			int j = i;
			init();
			Asn1BerDecodeContext asn1BerDecodeContext = new Asn1BerDecodeContext(asn1BerDecodeBuffer, j);
			IntHolder intHolder = new IntHolder();
			try {
				if (!asn1BerDecodeContext.matchElemTag((short) 0, (short) 0, 6, intHolder, false))
					break label0;
				identifier = new Asn1ObjectIdentifier();
				identifier.decode(asn1BerDecodeBuffer, true, intHolder.value);
				if (SignPolExtensions.controlFlag)
					break label0;
			} catch (Asn1Exception exception1) {
				throw exception1;
			}
			try {
				if (asn1BerDecodeContext.matchElemTag((short) 128, (short) 32, 0, intHolder, true)) {
					fieldOfApplication = new DirectoryString();
					fieldOfApplication.decode(asn1BerDecodeBuffer, true, intHolder.value);
				}
			} catch (Asn1Exception exception1) {
				throw exception1;
			}
			if (asn1BerDecodeContext.matchElemTag((short) 128, (short) 32, 1, intHolder, true)) {
				int k = asn1BerDecodeBuffer.getByteCount();
				semantics = new DirectoryString();
				semantics.decode(asn1BerDecodeBuffer, true, intHolder.value);
				int l = asn1BerDecodeBuffer.getByteCount() - k;
				try {
					// -9999 marks an indefinite length
					if (l != intHolder.value && intHolder.value != -9999)
						throw new Asn1InvalidLengthException();
				} catch (Asn1Exception exception2) {
					throw exception2;
				}
			}
			if (!asn1BerDecodeContext.expired()) {
				Asn1Tag asn1Tag = asn1BerDecodeBuffer.peekTag();
				try {
					if (asn1Tag.equals((short) 0, (short) 0, 6)
							|| asn1Tag.equals((short) 128, (short) 32, 0)
							|| asn1Tag.equals((short) 128, (short) 32, 1))
						throw new Asn1SeqOrderException();
				} catch (Asn1Exception exception3) {
					throw exception3;
				}
			}
			return;
		}
		try {
			throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, texts[0]);
		} catch (Asn1Exception exception4) {
			throw exception4;
		}
	}

	@Override
	public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean flag) throws Asn1Exception {
		int i = 0;
		if (semantics != null) {
			int j = semantics.encode(asn1BerEncodeBuffer, true);
			i += j;
			i += asn1BerEncodeBuffer.encodeTagAndLength((short) 128, (short) 32, 1, j);
		}
		if (fieldOfApplication != null) {
			int k = fieldOfApplication.encode(asn1BerEncodeBuffer, true);
			i += k;
			i += asn1BerEncodeBuffer.encodeTagAndLength((short) 128, (short) 32, 0, k);
		}
label0: {
			if (identifier != null) {
				i += identifier.encode(asn1BerEncodeBuffer, true);
				try {
					if (SignPolExtensions.controlFlag)
						break label0;
				} catch (Asn1Exception exception) {
					throw exception;
				}
				if (flag)
					i += asn1BerEncodeBuffer.encodeTagAndLength(
							com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, i);
				return i;
			}
		}
		try {
			throw new Asn1MissingRequiredException(texts[5]);
		} catch (Asn1Exception exception1) {
			throw exception1;
		}
	}

	@Override
	public void print(PrintStream printstream, String s, int i) {
		try {
			indent(printstream, i);
			printstream.println(s + texts[4]);
			try {
				if (identifier != null)
					identifier.print(printstream, texts[1], i + 1);
			} catch (Asn1MissingRequiredException _ex) {
				throw _ex;
			}
			try {
				if (fieldOfApplication != null)
					fieldOfApplication.print(printstream, texts[3], i + 1);
			} catch (Asn1MissingRequiredException _ex) {
				throw _ex;
			}
			try {
				if (semantics != null)
					semantics.print(printstream, texts[2], i + 1);
			} catch (Asn1MissingRequiredException _ex) {
				throw _ex;
			}
			indent(printstream, i);
			printstream.println("");
		} catch (Asn1MissingRequiredException _ex) {
			throw _ex;
		}
	}

	public Asn1ObjectIdentifier identifier;
	public DirectoryString fieldOfApplication;
	public DirectoryString semantics;
	private static final long serialVersionUID = 55L;
	private static final String texts[];

	static {
		String encoded[] = { "", "", "", "", "", "" };
		String as[] = new String[6];
		for (int n = 0; n < as.length; n++)
			as[n] = decodeText(encoded[n]);
		texts = as;
		setKey(KeyConstants.AsnKeyStore);
	}

	// Reverses the XOR scrambling of the stored texts; an empty text is left as it is
	private static String decodeText(String s1) {
		char ac[] = s1.toCharArray();
		int k = ac.length;
		int l = 0;
		if (k > 0) do {
			char c = ac[l];
			int i1;
			switch (l % 5) {
			case 0:
				i1 = 23;
				break;

			case 1:
				i1 = 56;
				break;

			case 2:
				i1 = 107;
				break;

			case 3:
				i1 = 97;
				break;

			default:
				i1 = 38;
				break;
			}
			ac[l] = (char) (c ^ i1);
			l++;
		} while (l < k);
		return (new String(ac)).intern();
	}
}
