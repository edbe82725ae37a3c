package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ESYASertifikaIptalTalep extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public ESYASertifikaIptalTalep_kartSeriNo kartSeriNo;

	public Asn1UTF8String kayitciAdi;

	public ESYASertifikaIptalTalep_islemTipi islemTipi = null;

	private static final String[] labels;

	static {
		String[] masked = { "", "", "", "", "", "", "", "", "", "" };
		labels = new String[masked.length];
		for (int i = 0; i < masked.length; i++) {
			labels[i] = unmask(masked[i]);
		}
		setKey(AsnKey.KEY);
	}

	// XORs each character with a repeating five-value key
	private static String unmask(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 4;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 46;
				break;
			case 3:
				key = 5;
				break;
			default:
				key = 111;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ESYASertifikaIptalTalep() {
		init();
	}

	public ESYASertifikaIptalTalep(
			ESYASertifikaIptalTalep_kartSeriNo kartSeriNo_,
			Asn1UTF8String kayitciAdi_,
			ESYASertifikaIptalTalep_islemTipi islemTipi_) {
		kartSeriNo = kartSeriNo_;
		kayitciAdi = kayitciAdi_;
		islemTipi = islemTipi_;
	}

	public ESYASertifikaIptalTalep(
			ESYASertifikaIptalTalep_kartSeriNo kartSeriNo_, String kayitciAdi_,
			ESYASertifikaIptalTalep_islemTipi islemTipi_) {
		kartSeriNo = kartSeriNo_;
		kayitciAdi = new Asn1UTF8String(kayitciAdi_);
		islemTipi = islemTipi_;
	}

	public void init() {
		kartSeriNo = null;
		kayitciAdi = null;
		islemTipi = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer $buf, boolean $explicit,
			int $expecting_length) throws Asn1Exception, IOException {
		if ($explicit) {
			try {
				$expecting_length = matchTag($buf, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception f) {
				throw f;
			}
		}
		init();
		Asn1BerDecodeContext $ctx = new Asn1BerDecodeContext($buf,
				$expecting_length);
		IntHolder $tag_length = new IntHolder();
		try {
			if ($ctx.matchElemTag((short) 0, (short) 32, 16, $tag_length,
					false)) {
				kartSeriNo = new ESYASertifikaIptalTalep_kartSeriNo();
				kartSeriNo.decode($buf, true, $tag_length.value);
				if (_esyaValues.flag)
					throw new Asn1MissingRequiredException($buf, labels[7]);
			} else
				throw new Asn1MissingRequiredException($buf, labels[7]);
		} catch (Asn1Exception f) {
			throw f;
		}
		try {
			if ($ctx.matchElemTag((short) 0, (short) 0, 12, $tag_length,
					false)) {
				kayitciAdi = new Asn1UTF8String();
				kayitciAdi.decode($buf, true, $tag_length.value);
				if (_esyaValues.flag)
					throw new Asn1MissingRequiredException($buf, labels[8]);
			} else
				throw new Asn1MissingRequiredException($buf, labels[8]);
		} catch (Asn1Exception f) {
			throw f;
		}
		if ($ctx.matchElemTag((short) 0, (short) 0, 10, $tag_length, false)) {
			int $enum_value = $buf.decodeEnumValue(
					ESYASertifikaIptalTalep_islemTipi.TAG, true,
					$tag_length.value);
			try {
				islemTipi = ESYASertifikaIptalTalep_islemTipi
						.valueOf($enum_value);
				if (_esyaValues.flag)
					throw new Asn1MissingRequiredException($buf, labels[9]);
			} catch (Asn1Exception f) {
				throw f;
			}
		} else
			throw new Asn1MissingRequiredException($buf, labels[9]);
		if ($ctx.expired())
			return;
		Asn1Tag tag_temp = $buf.peekTag();
		try {
			if (tag_temp.equals((short) 0, (short) 32, 16)
					|| tag_temp.equals((short) 0, (short) 0, 12)
					|| tag_temp.equals((short) 0, (short) 0, 10))
				throw new Asn1SeqOrderException();
		} catch (Asn1Exception f) {
			throw f;
		}
	}

	@Override
	public int encode(Asn1BerEncodeBuffer $buf, boolean $explicit)
			throws Asn1Exception {
		int $total_len = 0;

		if (islemTipi != null) {
			$total_len += islemTipi.encode($buf, true);
			if (_esyaValues.flag)
				throw new Asn1MissingRequiredException(labels[1]);
		} else
			throw new Asn1MissingRequiredException(labels[1]);
		if (kayitciAdi != null) {
			$total_len += kayitciAdi.encode($buf, true);
			if (_esyaValues.flag)
				throw new Asn1MissingRequiredException(labels[2]);
		} else
			throw new Asn1MissingRequiredException(labels[2]);
		if (kartSeriNo != null) {
			$total_len += kartSeriNo.encode($buf, true);
			if (_esyaValues.flag)
				throw new Asn1MissingRequiredException(labels[0]);
		} else
			throw new Asn1MissingRequiredException(labels[0]);
		if ($explicit)
			$total_len += $buf.encodeTagAndLength(Asn1Tag.SEQUENCE,
					$total_len);
		return $total_len;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + labels[4]);
		try {
			if (kartSeriNo != null)
				kartSeriNo.print(_out, labels[5], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		try {
			if (kayitciAdi != null)
				kayitciAdi.print(_out, labels[6], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		try {
			if (islemTipi != null)
				islemTipi.print(_out, labels[3], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		indent(_out, _level);
		_out.println("");
	}

}
