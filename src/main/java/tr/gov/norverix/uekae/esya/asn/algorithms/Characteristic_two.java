/*
 * Holds an INTEGER m, an OBJECT IDENTIFIER basis and an open-type parameters value, and converts
 * them to and from a BER SEQUENCE in that order. decode requires the first two by tag, then takes
 * the next element as parameters. encode writes the fields last-to-first into a buffer that grows
 * from the end, then adds the SEQUENCE header. Both methods read abortFlag from _algorithmsValues
 * once and raise Asn1MissingRequiredException after a field when it is set. print lists the
 * non-null fields, using messageTable for labels.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class Characteristic_two extends Asn1Type {

	// public instance members;
	public Asn1Integer m;
	public Asn1ObjectIdentifier basis;
	/**
	 * Holds a whole encoded element of any type, and this code does not tie its content to basis.
	 */
	public Asn1OpenType parameters;

	// public constructor;
	public Characteristic_two() {
		init();
	}

	public Characteristic_two(Asn1Integer m, Asn1ObjectIdentifier basis,
			Asn1OpenType parameters) {
		this.m = m;
		this.basis = basis;
		this.parameters = parameters;
	}

	/**
	 * basis is built from its arc numbers, for example {1, 2, 3}, while parameters is stored as
	 * given.
	 */
	public Characteristic_two(long m, int[] basis, Asn1OpenType parameters) {
		this.m = new Asn1Integer(m);
		this.basis = new Asn1ObjectIdentifier(basis);
		this.parameters = parameters;
	}

	public void init() {
		this.m = null;
		this.basis = null;
		this.parameters = null;
	}

	/**
	 * explicit true reads the SEQUENCE tag from buf; otherwise implLen gives the content length.
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implLen)
			throws Asn1Exception, IOException {
		boolean abort = _algorithmsValues.abortFlag;
		int l0 = 0;
		if (explicit) {
			try {
				l0 = matchTag(buf, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception e) {
				throw e;
			}
		} else {
			l0 = implLen;
		}
		init();
		Asn1BerDecodeContext aSN1Context = new Asn1BerDecodeContext(buf, l0);
		IntHolder l = new IntHolder();
		try {
			// Tag number 2, the universal INTEGER, must come first, and if it is absent decode
			// throws before it tries basis.
			if (aSN1Context.matchElemTag((short) 0, (short) 0, 2, l, false)) {
				this.m = new Asn1Integer();
				this.m.decode(buf, true, l.value);
				if (abort) {
					throw new Asn1MissingRequiredException(buf, "");
				}
			} else {
				throw new Asn1MissingRequiredException(buf, "");
			}
			// Tag number 6 is the universal OBJECT IDENTIFIER.
			if (aSN1Context.matchElemTag((short) 0, (short) 0, 6, l, false)) {
				this.basis = new Asn1ObjectIdentifier();
				this.basis.decode(buf, true, l.value);
				if (abort) {
					throw new Asn1MissingRequiredException(buf, Characteristic_two.messageTable[3]);
				}
			} else {
				throw new Asn1MissingRequiredException(buf, Characteristic_two.messageTable[3]);
			}
			// parameters is required, so content that ends right after basis fails here instead of
			// being read past its end.
			if (aSN1Context.expired()) {
				throw new Asn1MissingRequiredException(buf);
			}
			this.parameters = new Asn1OpenType();
			// The open type takes the next element whatever its tag.
			this.parameters.decode(buf, true, 0);
			if (abort) {
				throw new Asn1MissingRequiredException(buf);
			}
			// Trailing content is rejected only when it starts with an INTEGER or OBJECT
			// IDENTIFIER tag.
			if (!aSN1Context.expired()) {
				// a known field tag after the last field means the elements are out of order
				Asn1Tag anext = buf.peekTag();
				if(anext.equals((short) 0, (short) 0, 2) || anext.equals((short) 0, (short) 0, 6)){
					throw new Asn1SeqOrderException();
				}


			}
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	/**
	 * Returns the number of bytes written; parameters goes in first and m last, so reading from
	 * the start gives m, basis, parameters.
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer aSN1Buffer, boolean explicit)
			throws Asn1Exception {
		boolean abort = _algorithmsValues.abortFlag;
		int l = 0;
		try {
			if (this.parameters == null) {
				throw new Asn1MissingRequiredException(Characteristic_two.messageTable[5]);
			}
			l += this.parameters.encode(aSN1Buffer, true);
			if (abort) {
				throw new Asn1MissingRequiredException(Characteristic_two.messageTable[5]);
			}
			if (this.basis == null) {
				throw new Asn1MissingRequiredException(Characteristic_two.messageTable[4]);
			}
			l += this.basis.encode(aSN1Buffer, true);
			if (abort) {
				throw new Asn1MissingRequiredException(Characteristic_two.messageTable[4]);
			}
			if (this.m == null) {
				throw new Asn1MissingRequiredException("");
			}
			l += this.m.encode(aSN1Buffer, true);
			if (abort) {
				throw new Asn1MissingRequiredException("");
			}
			// The header length l covers all three encoded fields.
			if (explicit) {
				l += aSN1Buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, l);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		return l;
	}

	/**
	 * Prints varName with a label, then each non-null field one level deeper, then an empty line.
	 */
	@Override
	public void print(PrintStream out, String varName, int level) {
		indent(out, level);
		out.println(varName + Characteristic_two.messageTable[1]);
		if (this.m != null) {
			this.m.print(out, "", level + 1);
		}
		if (this.basis != null) {
			this.basis.print(out, Characteristic_two.messageTable[0], level + 1);
		}
		if (this.parameters != null) {
			this.parameters.print(out, Characteristic_two.messageTable[2], level + 1);
		}
		indent(out, level);
		out.println("");
	}
	private static final long serialVersionUID = 55L;

	private static final String[] messageTable;

	static {
		String[] destination = new String[6];
		String[] data = {"", "", "", "", "", ""};
		for (int size = 0; size < data.length; size++) {
			char[] chars = data[size].toCharArray();
			int position = 0;
			// each character is XORed with a value chosen by its position
			if (chars.length > 0) do {
				int mask;
				// The five masks cycle, so position 5 reuses 53.
				switch (position % 5) {
					case 0:
						mask = 53;
						break;
					case 1:
						mask = 101;
						break;
					case 2:
						mask = 77;
						break;
					case 3:
						mask = 57;
						break;
					default:
						mask = 97;
						break;
				}
				chars[position] = (char) (chars[position] ^ mask);
				position++;
			} while (position < chars.length);
			destination[size] = new String(chars).intern();
		}
		messageTable = destination;
		setKey(KeyConstants.KEY);
	}
}
