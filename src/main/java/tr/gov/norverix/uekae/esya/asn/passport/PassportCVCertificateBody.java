package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class PassportCVCertificateBody
		extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public static final Asn1Tag TAG;
	public Asn1Integer cpi;
	public Asn1OctetString car;
	public ElcPuK puk;
	public Asn1OctetString chr;
	public Chat chat;
	public Asn1OctetString ced;
	public Asn1OctetString cxd;
	public static boolean skipValidation;
	private static final String[] messages;

	static {
		// Fills the message table, unmasking each entry with a repeating five-value XOR key
		String[] result = new String[20];
		String[] target = result;
		int index = 0;
		String encoded = "";
		int state = -1;
		outer: while (true) {
			int current = state;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] work = chars;
			int mode;
			if (length == 1) {
				mode = 0;
			} else {
				mode = 1;
			}
			while (true) {
				if (mode == 0) {
					char[] buf = work;
					int at = pos;
					while (true) {
						char c = buf[at];
						int mask;
						switch (pos % 5) {
						case 0:
							mask = 124;
							break;
						case 1:
							mask = 82;
							break;
						case 2:
							mask = 56;
							break;
						case 3:
							mask = 89;
							break;
						default:
							mask = 86;
							break;
						}
						buf[at] = (char) (c ^ mask);
						pos++;
						if (limit != 0) {
							break;
						}
						buf = work;
						at = limit;
					}
					mode = 1;
					continue;
				}
				if (limit <= pos) {
					String decoded = new String(work).intern();
					switch (current) {
					case 0:
						target[index] = decoded;
						target = result;
						index = 2;
						encoded = "";
						state = 1;
						continue outer;
					case 1:
						target[index] = decoded;
						target = result;
						index = 3;
						encoded = "";
						state = 2;
						continue outer;
					case 2:
						target[index] = decoded;
						target = result;
						index = 4;
						encoded = "";
						state = 3;
						continue outer;
					case 3:
						target[index] = decoded;
						target = result;
						index = 5;
						encoded = "";
						state = 4;
						continue outer;
					case 4:
						target[index] = decoded;
						target = result;
						index = 6;
						encoded = "";
						state = 5;
						continue outer;
					case 5:
						target[index] = decoded;
						target = result;
						index = 7;
						encoded = "";
						state = 6;
						continue outer;
					case 6:
						target[index] = decoded;
						target = result;
						index = 8;
						encoded = "";
						state = 7;
						continue outer;
					case 7:
						target[index] = decoded;
						target = result;
						index = 9;
						encoded = "";
						state = 8;
						continue outer;
					case 8:
						target[index] = decoded;
						target = result;
						index = 10;
						encoded = "";
						state = 9;
						continue outer;
					case 9:
						target[index] = decoded;
						target = result;
						index = 11;
						encoded = "";
						state = 10;
						continue outer;
					case 10:
						target[index] = decoded;
						target = result;
						index = 12;
						encoded = "";
						state = 11;
						continue outer;
					case 11:
						target[index] = decoded;
						target = result;
						index = 13;
						encoded = "";
						state = 12;
						continue outer;
					case 12:
						target[index] = decoded;
						target = result;
						index = 14;
						encoded = "";
						state = 13;
						continue outer;
					case 13:
						target[index] = decoded;
						target = result;
						index = 15;
						encoded = "";
						state = 14;
						continue outer;
					case 14:
						target[index] = decoded;
						target = result;
						index = 16;
						encoded = "";
						state = 15;
						continue outer;
					case 15:
						target[index] = decoded;
						target = result;
						index = 17;
						encoded = "";
						state = 16;
						continue outer;
					case 16:
						target[index] = decoded;
						target = result;
						index = 18;
						encoded = "";
						state = 17;
						continue outer;
					case 17:
						target[index] = decoded;
						target = result;
						index = 19;
						encoded = "";
						state = 18;
						continue outer;
					case 18:
						target[index] = decoded;
						messages = result;
						TAG = new Asn1Tag((short) 64, (short) 32, 78);
						setKey(KeyConstants.KEY);
						break outer;
					default:
						target[index] = decoded;
						target = result;
						index = 1;
						encoded = "";
						state = 0;
						continue outer;
					}
				}
				mode = 0;
			}
		}
	}

	public PassportCVCertificateBody() {
		init();
	}

	public PassportCVCertificateBody(Asn1Integer cpi, Asn1OctetString car, ElcPuK puk,
			Asn1OctetString chr, Chat chat, Asn1OctetString ced, Asn1OctetString cxd) {
		this.cpi = cpi;
		this.car = car;
		this.puk = puk;
		this.chr = chr;
		this.chat = chat;
		this.ced = ced;
		this.cxd = cxd;
	}

	public PassportCVCertificateBody(Asn1Integer cpi, Asn1OctetString car, ElcPuK puk,
			Asn1OctetString chr, Chat chat) {
		this.cpi = cpi;
		this.car = car;
		this.puk = puk;
		this.chr = chr;
		this.chat = chat;
	}

	public PassportCVCertificateBody(long cpi, byte car[], ElcPuK puk, byte chr[], Chat chat, byte ced[],
			byte cxd[]) {
		this.cpi = new Asn1Integer(cpi);
		this.car = new Asn1OctetString(car);
		this.puk = puk;
		this.chr = new Asn1OctetString(chr);
		this.chat = chat;
		this.ced = new Asn1OctetString(ced);
		this.cxd = new Asn1OctetString(cxd);
	}

	public PassportCVCertificateBody(long cpi, byte car[], ElcPuK puk, byte chr[], Chat chat) {
		this.cpi = new Asn1Integer(cpi);
		this.car = new Asn1OctetString(car);
		this.puk = puk;
		this.chr = new Asn1OctetString(chr);
		this.chat = chat;
	}

	public void init() {
		cpi = null;
		car = null;
		puk = null;
		chr = null;
		chat = null;
		ced = null;
		cxd = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
			throws Asn1Exception, IOException {
		boolean skip = skipValidation;
		int length;
		try {
			length = explicit ? matchTag(buffer, TAG) : implicitLength;
		} catch (Asn1Exception asn1Exception) {
			throw asn1Exception;
		}
		init();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
		IntHolder elemLength = new IntHolder();
		if (context.matchElemTag((short) 64, (short) 0, 41, elemLength, true)) {
			int startCount = buffer.getByteCount();
			cpi = new Asn1Integer();
			cpi.decode(buffer, false, elemLength.value);
			int decodedCount = buffer.getByteCount() - startCount;
			// -9999 marks an indefinite length
			if (decodedCount != elemLength.value && elemLength.value != -9999)
				throw new Asn1InvalidLengthException();
			if (!skip) {
				try {
					if (!context.matchElemTag((short) 64, (short) 0, 2, elemLength, true))
						throw new Asn1MissingRequiredException(buffer, messages[16]);
					startCount = buffer.getByteCount();
					car = new Asn1OctetString();
					car.decode(buffer, false, elemLength.value);
					if (car.getLength() < 8 || car.getLength() > 16)
						throw new Asn1ConsVioException(messages[18], car.getLength());
					decodedCount = buffer.getByteCount() - startCount;
					if (decodedCount != elemLength.value && elemLength.value != -9999)
						throw new Asn1InvalidLengthException();
					if (!context.matchElemTag((short) 64, (short) 32, 73, elemLength, false))
						throw new Asn1MissingRequiredException(buffer, messages[14]);
					puk = new ElcPuK();
					puk.decode(buffer, true, elemLength.value);
					if (!context.matchElemTag((short) 64, (short) 0, 32, elemLength, true))
						throw new Asn1MissingRequiredException(buffer, messages[17]);
					startCount = buffer.getByteCount();
					chr = new Asn1OctetString();
					chr.decode(buffer, false, elemLength.value);
					decodedCount = buffer.getByteCount() - startCount;
					if (decodedCount != elemLength.value && elemLength.value != -9999)
						throw new Asn1InvalidLengthException();
					if (!context.matchElemTag((short) 64, (short) 32, 76, elemLength, false))
						throw new Asn1MissingRequiredException(buffer, messages[19]);
					chat = new Chat();
					chat.decode(buffer, true, elemLength.value);
					if (context.matchElemTag((short) 64, (short) 0, 37, elemLength, true)) {
						startCount = buffer.getByteCount();
						ced = new Asn1OctetString();
						ced.decode(buffer, false, elemLength.value);
						decodedCount = buffer.getByteCount() - startCount;
						if (decodedCount != elemLength.value && elemLength.value != -9999)
							throw new Asn1InvalidLengthException();
					}
					if (context.matchElemTag((short) 64, (short) 0, 36, elemLength, true)) {
						startCount = buffer.getByteCount();
						cxd = new Asn1OctetString();
						cxd.decode(buffer, false, elemLength.value);
						decodedCount = buffer.getByteCount() - startCount;
						if (decodedCount != elemLength.value && elemLength.value != -9999)
							throw new Asn1InvalidLengthException();
					}
					if (!context.expired()) {
						Asn1Tag asn1Tag = buffer.peekTag();
						if (asn1Tag.equals((short) 64, (short) 0, 41)
								|| asn1Tag.equals((short) 64, (short) 0, 2)
								|| asn1Tag.equals((short) 64, (short) 32, 73)
								|| asn1Tag.equals((short) 64, (short) 0, 32)
								|| asn1Tag.equals((short) 64, (short) 32, 76)
								|| asn1Tag.equals((short) 64, (short) 0, 37)
								|| asn1Tag.equals((short) 64, (short) 0, 36)) {
							throw new Asn1SeqOrderException();
						}
					}
					if (explicit && length == -9999)
						matchTag(buffer, Asn1Tag.EOC);
					return;
				} catch (Asn1Exception asn1Exception) {
					throw asn1Exception;
				}
			}
			BaseASNWrapper.counter++;
		}
		throw new Asn1MissingRequiredException(buffer, messages[15]);
	}

	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
		boolean skip = skipValidation;
		int len = 0;
		if (cxd != null) {
			int cxdLen = cxd.encode(buffer, false);
			len += (cxdLen + buffer.encodeTagAndLength((short) 64, (short) 0, 36, cxdLen));
		}
		if (ced != null) {
			int cedLen = ced.encode(buffer, false);
			len += (cedLen + buffer.encodeTagAndLength((short) 64, (short) 0, 37, cedLen));
		}
		try {
			if (chat == null)
				throw new Asn1MissingRequiredException(messages[4]);
			len += chat.encode(buffer, true);
			if (skip)
				throw new Asn1MissingRequiredException(messages[4]);
			try {
				if (chr == null)
					throw new Asn1MissingRequiredException(messages[5]);
				int chrLen = chr.encode(buffer, false);
				len += (chrLen + buffer.encodeTagAndLength((short) 64, (short) 0, 32, chrLen));
				if (puk == null)
					throw new Asn1MissingRequiredException(messages[1]);
				len += puk.encode(buffer, true);
				if (car == null)
					throw new Asn1MissingRequiredException(messages[0]);
				if (car.getLength() < 8 || car.getLength() > 16)
					throw new Asn1ConsVioException(messages[3], car.getLength());
				int carLen = car.encode(buffer, false);
				len += (carLen + buffer.encodeTagAndLength((short) 64, (short) 0, 2, carLen));
				if (cpi == null)
					throw new Asn1MissingRequiredException(messages[2]);
				int cpiLen = cpi.encode(buffer, false);
				len += (cpiLen + buffer.encodeTagAndLength((short) 64, (short) 0, 41, cpiLen));
			} catch (Asn1Exception asn1Exception) {
				throw asn1Exception;
			}
		} catch (Asn1Exception asn1Exception) {
			throw asn1Exception;
		}
		if (explicit)
			len += buffer.encodeTagAndLength(TAG, len);
		return len;
	}

	@Override
	public void print(PrintStream printstream, String id, int level) {
		try {
			indent(printstream, level);
			printstream.println(id + messages[10]);
			if (cpi != null)
				cpi.print(printstream, messages[6], level + 1);
		} catch (Asn1InvalidLengthException asn1invalidlengthexception) {
			throw asn1invalidlengthexception;
		}
		try {
			if (car != null)
				car.print(printstream, messages[9], level + 1);
		} catch (Asn1InvalidLengthException asn1invalidlengthexception) {
			throw asn1invalidlengthexception;
		}
		try {
			if (puk != null)
				puk.print(printstream, messages[11], level + 1);
		} catch (Asn1InvalidLengthException asn1invalidlengthexception) {
			throw asn1invalidlengthexception;
		}
		try {
			if (chr != null)
				chr.print(printstream, messages[7], level + 1);
		} catch (Asn1InvalidLengthException asn1invalidlengthexception) {
			throw asn1invalidlengthexception;
		}
		try {
			if (chat != null)
				chat.print(printstream, messages[8], level + 1);
		} catch (Asn1InvalidLengthException asn1invalidlengthexception) {
			throw asn1invalidlengthexception;
		}
		try {
			if (ced != null)
				ced.print(printstream, messages[13], level + 1);
		} catch (Asn1InvalidLengthException asn1invalidlengthexception) {
			throw asn1invalidlengthexception;
		}
		try {
			if (cxd != null)
				cxd.print(printstream, messages[12], level + 1);
		} catch (Asn1InvalidLengthException asn1invalidlengthexception) {
			throw asn1invalidlengthexception;
		}
		indent(printstream, level);
		printstream.println("");
	}
}
