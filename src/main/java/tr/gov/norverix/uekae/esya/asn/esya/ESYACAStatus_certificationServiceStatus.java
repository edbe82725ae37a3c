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

public class ESYACAStatus_certificationServiceStatus extends Asn1Enumerated {

	private static final long serialVersionUID = 55L;

	public static final int _NOTSTARTED = 0;

	public static final int _STARTED = 1;

	public static final int _STOPPED = 2;

	protected static final ESYACAStatus_certificationServiceStatus _notstarted;

	protected static final ESYACAStatus_certificationServiceStatus _started;

	protected static final ESYACAStatus_certificationServiceStatus _stopped;

	public static final ESYACAStatus_certificationServiceStatus.Decoder DECODER;

	private static final String[] statusLabels;

	public static ESYACAStatus_certificationServiceStatus notstarted() {
		return _notstarted;
	}

	public static ESYACAStatus_certificationServiceStatus started() {
		return _started;
	}

	public static ESYACAStatus_certificationServiceStatus stopped() {
		return _stopped;
	}

	public static ESYACAStatus_certificationServiceStatus valueOf(
			int _value) throws Asn1InvalidEnumException {
		switch (_value) {
		case _NOTSTARTED:
			return notstarted();

		case _STARTED:
			return started();

		case _STOPPED:
			return stopped();

		default:
			throw new Asn1InvalidEnumException(_value);
		}
	}

	protected ESYACAStatus_certificationServiceStatus(final int value_) {
		super(value_);
	}

	public int encode(final Asn1BerEncodeBuffer _buf, final boolean explicit)
			throws Asn1Exception {
		switch (value) {
		case _NOTSTARTED:
		case _STARTED:
		case _STOPPED:
			return super.encode(_buf, explicit);

		default:
			throw new Asn1InvalidEnumException(value);
		}
	}

	public String toString() {
		switch (value) {
		case _NOTSTARTED:
			return statusLabels[3];

		case _STARTED:
			return statusLabels[2];

		case _STOPPED:
			return statusLabels[1];

		default:
			return statusLabels[0];
		}
	}

	public void print(final PrintStream _out, final String _varName,
			final int _level) {
		indent(_out, _level);
		_out.println(_varName + statusLabels[4] + toString());
	}

	static {
		final String[] labels = new String[5];
		for (int index = 0; index < labels.length; index++) {
			// each entry is XOR-masked with a repeating five-value key
			char[] chars = "".toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				chars[pos] ^= pos % 5 == 0 ? 68
						: pos % 5 == 1 ? 87
								: pos % 5 == 2 ? 43
										: pos % 5 != 3 ? 42
												: 29;
			}
			labels[index] = new String(chars).intern();
		}
		statusLabels = labels;
		setKey(KeyConstants.AsnKeyStore);
		_notstarted = new ESYACAStatus_certificationServiceStatus(0);
		_started = new ESYACAStatus_certificationServiceStatus(1);
		_stopped = new ESYACAStatus_certificationServiceStatus(2);
		DECODER = new Decoder();
	}

	public static class Decoder implements Asn1BerDecoder {

		public Asn1Type decode(final Asn1BerDecodeBuffer _buf,
				final boolean explicit, final int implicitLength)
				throws Asn1Exception, IOException {
			return ESYACAStatus_certificationServiceStatus.valueOf(_buf
					.decodeEnumValue(explicit, implicitLength));
		}
	}

}
