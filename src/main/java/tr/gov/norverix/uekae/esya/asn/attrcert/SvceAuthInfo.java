package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class SvceAuthInfo extends Asn1Type {
	private static final long serialVersionUID = 55L;

	public GeneralName service;

	public GeneralName ident;

	public Asn1OctetString authInfo;

	public SvceAuthInfo() {
		init();
	}

	public SvceAuthInfo(GeneralName service_, GeneralName ident_,
			Asn1OctetString authInfo_) {
		service = service_;
		ident = ident_;
		authInfo = authInfo_;
	}

	public SvceAuthInfo(GeneralName service_, GeneralName ident_) {
		service = service_;
		ident = ident_;
	}

	public SvceAuthInfo(GeneralName service_, GeneralName ident_,
			byte authInfo_[]) {
		service = service_;
		ident = ident_;
		authInfo = new Asn1OctetString(authInfo_);
	}

	public void init() {
		service = null;
		ident = null;
		authInfo = null;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit,
			int total_len) throws Asn1Exception, IOException {
		Asn1Tag tag;

		if (explicit) {
			try {
				total_len = matchTag(buffer, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception ex) {
				throw ex;
			}
		}

		init();

		// Create a decode context to keep track of implicit length.
		Asn1BerDecodeContext seq_ctxt0 = null;
		seq_ctxt0 = new Asn1BerDecodeContext(buffer, total_len);

		IntHolder implLenHolder_ = new IntHolder();
		if (!seq_ctxt0.expired()) {

			tag = buffer.peekTag();

			try {

				if (tag.equals((short) 128, (short) 32, 0)
						|| tag.equals((short) 128, (short) 0, 1)
						|| tag.equals((short) 128, (short) 0, 2)
						|| tag.equals((short) 128, (short) 32, 3)
						|| tag.equals((short) 128, (short) 32, 4)
						|| tag.equals((short) 128, (short) 32, 5)
						|| tag.equals((short) 128, (short) 0, 6)
						|| tag.equals((short) 128, (short) 0, 7)
						|| tag.equals((short) 128, (short) 0, 8)) {

					service = new GeneralName();
					service.decode(buffer, true, implLenHolder_.value);
				}

				else {
					throw new Asn1MissingRequiredException(buffer, messages[0]);
				}

			} catch (Asn1Exception ex) {
				throw ex;
			}

			if (!seq_ctxt0.expired()) {

				tag = buffer.peekTag();

				try {

					if (tag.equals((short) 128, (short) 32, 0)
							|| tag.equals((short) 128, (short) 0, 1)
							|| tag.equals((short) 128, (short) 0, 2)
							|| tag.equals((short) 128, (short) 32, 3)
							|| tag.equals((short) 128, (short) 32, 4)
							|| tag.equals((short) 128, (short) 32, 5)
							|| tag.equals((short) 128, (short) 0, 6)
							|| tag.equals((short) 128, (short) 0, 7)
							|| tag.equals((short) 128, (short) 0, 8)) {

						ident = new GeneralName();
						ident.decode(buffer, true, implLenHolder_.value);
					}

					else {
						throw new Asn1MissingRequiredException(buffer,
								messages[2]);
					}

				} catch (Asn1Exception ex) {
					throw ex;
				}

				try {
					if (seq_ctxt0.matchElemTag((short) 0, (short) 0,
							Asn1Type.OCTET_STRING, implLenHolder_, false)) {
						authInfo = new Asn1OctetString();
						authInfo.decode(buffer, true, implLenHolder_.value);
					}
				}

				catch (Asn1Exception ex) {
					throw ex;
				}

				if (!seq_ctxt0.expired()) {
					tag = buffer.peekTag();
					try {
						if (tag.equals((short) 0, (short) 0,
								Asn1Type.OCTET_STRING)) {

							throw new Asn1SeqOrderException();

						}

					} catch (Asn1Exception ex) {
						throw ex;
					}
				}
			}

			else {
				throw new Asn1MissingRequiredException(buffer, messages[1]);
			}
		}

		else {
			throw new Asn1MissingRequiredException(buffer, messages[3]);
		}
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception {
		int total_len = 0;

		if (authInfo != null) {
			total_len += authInfo.encode(buffer, true);
		}

		if (ident != null) {
			total_len += ident.encode(buffer, true);
		} else {
			throw new Asn1MissingRequiredException(messages[9]);
		}

		if (service != null) {
			total_len += service.encode(buffer, true);
		} else {
			throw new Asn1MissingRequiredException(messages[8]);
		}

		if (explicit) {
			total_len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, total_len);
		}

		return total_len;
	}

	public void print(PrintStream _out, String _varName, int _level) {
		try {
			indent(_out, _level);
			_out.println(_varName + messages[4]);

			if (service != null) {
				service.print(_out, messages[5], _level + 1);
			}

		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		try {
			if (ident != null) {
				ident.print(_out, messages[6], _level + 1);
			}

		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		try {
			if (authInfo != null) {
				authInfo.print(_out, messages[7], _level + 1);
			}

		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		indent(_out, _level);
		_out.println("");
	}

	static final private String[] messages;

	// Strings are stored XOR-masked and unmasked when the class is loaded.
	static {
		String[] masked = { "", "", "", "", "", "", "", "", "", "" };
		messages = new String[masked.length];
		for (int i = 0; i < masked.length; i++) {
			messages[i] = unmask(masked[i]);
		}
		setKey(KeyHolder.key);
	}

	private static String unmask(String s) {
		char[] chars = s.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int mask;
			switch (j % 5) {
			case 0:
				mask = 50;
				break;
			case 1:
				mask = 122;
				break;
			case 2:
				mask = 16;
				break;
			case 3:
				mask = 26;
				break;
			default:
				mask = 110;
				break;
			}
			chars[j] = (char) (chars[j] ^ mask);
		}
		return new String(chars).intern();
	}

}
