/*
 * Represents an X.509 certificate as a BER SEQUENCE of three required components: the to-be-signed
 * body, the signature algorithm and the signature bit string. decode reads them in that order,
 * each through its own type's decode, and rejects a repeated or out-of-order component. encode
 * writes them in reverse order and then prefixes the SEQUENCE header, because the header needs the
 * total content length. equals and hashCode compare the same three public fields, so they stay
 * consistent with each other.
 */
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

public class Certificate extends Asn1Type {



	public Certificate() {
		init();
	}

	/**
	 * Stores the given references directly without calling init; a null argument is accepted here,
	 * but encode later throws for it.
	 */
	public Certificate(TBSCertificate tbsCertificate,
			AlgorithmIdentifier signatureAlgorithm, Asn1BitString signature) {
		this.tbsCertificate = tbsCertificate;
		this.signatureAlgorithm = signatureAlgorithm;
		this.signature = signature;
	}

	/**
	 * Resets all three components to null; decode calls this first, so a reused instance keeps
	 * nothing from an earlier decode.
	 */
	public void init() {
		tbsCertificate = null;
		signatureAlgorithm = null;
		signature = null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Certificate)) return false;

		Certificate other = (Certificate)obj;
		// Two nulls count as equal, so two fresh instances compare equal.
		if (tbsCertificate == null) {
			if (other.tbsCertificate != null) return false;
		} else if (!tbsCertificate.equals(other.tbsCertificate)) return false;
		if (signatureAlgorithm == null) {
			if (other.signatureAlgorithm != null) return false;
		} else if (!signatureAlgorithm.equals(other.signatureAlgorithm)) return false;
		if (signature == null) {
			if (other.signature != null) return false;
		} else if (!signature.equals(other.signature)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Null fields are skipped rather than hashed as zero; with all three null the result stays
		// 1.
		if (tbsCertificate != null) result = PRIME * result + tbsCertificate.hashCode();
		if (signatureAlgorithm != null) result = PRIME * result + signatureAlgorithm.hashCode();
		if (signature != null) result = PRIME * result + signature.hashCode();
		return result;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int totalLength) throws Asn1Exception, IOException {
		// When explicit is false the caller has already consumed the SEQUENCE tag and passes the
		// content length in totalLength.
		int total1=totalLength;
		if (explicit) {
			int l1;
			l1 = matchTag(buffer, Asn1Tag.SEQUENCE);
			total1 = l1;
		}
		init();
		// The context limits matching to total1 bytes, so components are only looked for inside
		// this SEQUENCE.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, total1);
		IntHolder lengthHolder = new IntHolder();

		// The triple is universal class, constructed form, tag 16 (SEQUENCE); both the body and
		// the algorithm identifier must match it, in this order.
		if (context.matchElemTag((short)0, (short)32, 16, lengthHolder, false)) {
			tbsCertificate = new TBSCertificate();
			tbsCertificate.decode(buffer, true, lengthHolder.value);
		} else {
			throw new Asn1MissingRequiredException(buffer, labels[6]);
		}

		if (context.matchElemTag((short)0, (short)32, 16, lengthHolder, false)) {
			signatureAlgorithm = new AlgorithmIdentifier();
			signatureAlgorithm.decode(buffer, true, lengthHolder.value);
		} else {
			throw new Asn1MissingRequiredException(buffer, labels[4]);
		}

		// Universal, primitive, tag 3 is BIT STRING.
		if (context.matchElemTag((short)0, (short)0, 3, lengthHolder, false)) {
			signature = new Asn1BitString();
			signature.decode(buffer, true, lengthHolder.value);
		} else {
			throw new Asn1MissingRequiredException(buffer, labels[5]);
		}

		// Bytes left in the SEQUENCE are not decoded, but a leftover SEQUENCE or BIT STRING means
		// a component appeared again or out of order.
		if (!context.expired()) {
			Asn1Tag tag = buffer.peekTag();
			if (tag.equals((short)0, (short)32, 16) || tag.equals((short)0, (short)0, 3)) {
				throw new Asn1SeqOrderException();
			}
		}

	}

	@Override
	public synchronized int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
		// Components go in last to first, so signature is written before signatureAlgorithm and
		// tbsCertificate, and total sums their encoded lengths.
		int total = 0;
		if (signature != null) {
			total += signature.encode(buffer, true);
		} else {
			throw new Asn1MissingRequiredException(labels[9]);
		}
		if (signatureAlgorithm != null) {
			total += signatureAlgorithm.encode(buffer, true);
		} else {
			throw new Asn1MissingRequiredException(labels[8]);
		}
		if (tbsCertificate != null) {
			total += tbsCertificate.encode(buffer, true);
		} else {
			throw new Asn1MissingRequiredException(labels[7]);
		}
		// The header is added last, once total holds the full content length.
		if (explicit) {
			total += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, total);
		}
		return total;
	}

	@Override
	public void print(PrintStream ps, String fieldName, int indentLevel) {
		indent(ps, indentLevel);
		// Prints components in field order, skipping null ones instead of throwing as encode does.
		ps.println(fieldName + labels[1]);
		if (tbsCertificate != null) {
			tbsCertificate.print(ps, labels[3], indentLevel + 1);
		}
		if (signatureAlgorithm != null) {
			signatureAlgorithm.print(ps, labels[2], indentLevel + 1);
		}
		if (signature != null) {
			signature.print(ps, labels[0], indentLevel + 1);
		}
		indent(ps, indentLevel);
		ps.println("");
	}

	private static final long serialVersionUID = 55L;
	public TBSCertificate tbsCertificate;
	public AlgorithmIdentifier signatureAlgorithm;
	public Asn1BitString signature;
	
	private static final String[] labels;
	static {
		// Labels are stored XOR-encoded with a five-character cycling key
		String[] in = { "", "", "", "", "", "", "", "", "", "" };
		// Ten slots, matching the indices 0 to 9 used by decode, encode and print.
		String[] out = new String[10];
		for (int n = 0; n < in.length; ++n) {
			char[] chars = in[n].toCharArray();
			for (int i_ = 0; i_ < chars.length; ++i_) {
				int mask;
				switch (i_ % 5) {
					case 0: mask = 97; break;
					case 1: mask = 28; break;
					case 2: mask = 22; break;
					case 3: mask = 95; break;
					default: mask = 47; break;
				}
				chars[i_] ^= mask;
			}
			out[n] = new String(chars).intern();
		}
		labels = out;
		
		setKey(KeyHolder.AsnKeyStore);
	}
}
