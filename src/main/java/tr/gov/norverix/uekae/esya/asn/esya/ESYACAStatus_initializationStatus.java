package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class ESYACAStatus_initializationStatus extends Asn1Enumerated {

	private static final long serialVersionUID = 55L;

	public static final int _NOTINITIALIZED = 0;

	public static final int _INITIALIZED = 1;

	protected static final ESYACAStatus_initializationStatus _notinitialized;

	protected static final ESYACAStatus_initializationStatus _initialized;

	public static final ESYACAStatus_initializationStatus.Decoder DECODER;

	private static final String[] statusLabels;

	public static ESYACAStatus_initializationStatus notinitialized() {
		return _notinitialized;
	}

	public static ESYACAStatus_initializationStatus initialized() {
		return _initialized;
	}

	public static ESYACAStatus_initializationStatus valueOf(int _value)
			throws Asn1InvalidEnumException {
		switch (_value) {
		case _NOTINITIALIZED:
			return notinitialized();

		case _INITIALIZED:
			return initialized();

		default:
			throw new Asn1InvalidEnumException(_value);
		}
	}

	protected ESYACAStatus_initializationStatus(final int value_) {
		super(value_);
	}

	public int encode(final Asn1BerEncodeBuffer _buf, final boolean explicit)
			throws Asn1Exception {
		switch (value) {
		case _NOTINITIALIZED:
		case _INITIALIZED:
			return super.encode(_buf, explicit);

		default:
			throw new Asn1InvalidEnumException(value);
		}
	}

	public String toString() {
		switch (value) {
		case _NOTINITIALIZED:
			return statusLabels[0];

		case _INITIALIZED:
			return statusLabels[1];

		default:
			return statusLabels[2];
		}
	}

	public void print(final PrintStream _out, final String _varName,
			final int _level) {
		indent(_out, _level);
		_out.println(_varName + statusLabels[3] + toString());
	}

	static {
		final String[] labels = new String[4];
		for (int index = 0; index < labels.length; index++) {
			// each entry is XOR-masked with a repeating five-value key
			char[] chars = "".toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				chars[pos] ^= pos % 5 == 0 ? 121
						: pos % 5 == 1 ? 46
								: pos % 5 == 2 ? 11
										: pos % 5 != 3 ? 10
												: 6;
			}
			labels[index] = new String(chars).intern();
		}
		statusLabels = labels;
		setKey(KeyConstants.AsnKeyStore);
		_notinitialized = new ESYACAStatus_initializationStatus(0);
		_initialized = new ESYACAStatus_initializationStatus(1);
		DECODER = new Decoder();
	}

	public static class Decoder implements Asn1BerDecoder {

		public Asn1Type decode(final Asn1BerDecodeBuffer _buf,
				final boolean explicit, final int implicitLength)
				throws Asn1Exception, IOException {
			return ESYACAStatus_initializationStatus.valueOf(_buf
					.decodeEnumValue(explicit, implicitLength));
		}
	}

}
