package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class PFX_version extends Asn1Integer {

	private static final long serialVersionUID = 55L;

	public static final int v3 = 3;

	/**
	 * Creates a new PFX_version.
	 */
	public PFX_version() {
	}

	/**
	 * Creates a new PFX_version with given integer value.
	 * 
	 * @param value_
	 *            An integer value for right initialization.
	 */
	public PFX_version(long value_) {
		super(value_);
	}

	// Label printed between the variable name and the value.
	private static final String label = decode("");

	static {
		setKey(LicenseKey.KEY);
	}

	/**
	 * Reverses the XOR scrambling applied to the string constant.
	 */
	private static String decode(String value) {
		char[] c = value.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 24;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 86;
				break;
			case 3:
				key = 114;
				break;
			default:
				key = 29;
				break;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c).intern();
	}

	/**
	 * Print this PFX_version to the stream.
	 * 
	 * @param _out
	 *            Print stream to write to
	 * @param _varName
	 *            The variable name to use
	 * @param _level
	 *            the initial indent level
	 */
	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + PFX_version.label + toString());
	}
}
