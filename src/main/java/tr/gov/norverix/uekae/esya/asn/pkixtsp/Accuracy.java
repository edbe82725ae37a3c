package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class Accuracy extends Asn1Type {

	private static final long serialVersionUID = 55L;
	
	// Internal strings are set up
	private static final String[] _str_ = new String[8];
	static {
		int _decode_counter_ = 0;
		_str_[_decode_counter_++] = _decode_("");
		_str_[_decode_counter_++] = _decode_("");
		_str_[_decode_counter_++] = _decode_("");
		_str_[_decode_counter_++] = _decode_("");
		_str_[_decode_counter_++] = _decode_("");
		_str_[_decode_counter_++] = _decode_("");
		_str_[_decode_counter_++] = _decode_("");
		_str_[_decode_counter_++] = _decode_("");
		setKey(RuntimeKey.KEY);
	}

	// Each character is XORed with a five-entry key, chosen by its position
	private static String _decode_(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 31;
					break;
				case 1:
					key = 50;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 46;
					break;
				default:
					key = 85;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public  Accuracy  () {
	      init  ();
	  }

	public  Accuracy  (Asn1Integer seconds_0, Asn1Integer millis_0, Asn1Integer micros_0) {
	      seconds = seconds_0;
	      millis = millis_0;
	      micros = micros_0;
	}

	public  Accuracy  (long seconds_0, long millis_0, long micros_0) {
	      seconds = new Asn1Integer (seconds_0);
	      millis = new Asn1Integer (millis_0);
	      micros = new Asn1Integer (micros_0);
	}

	public  void init  () {
	      seconds = null;
	      millis = null;
	      micros = null;
	}

	@Override
	public  void decode  (Asn1BerDecodeBuffer  buffer_0, boolean explicit_0, int anylen_0)
	       throws Asn1Exception, IOException {

	          Asn1BerDecodeContext  context_0;
	          IntHolder        lenHolder_0 = new IntHolder ();
	          int              seqLen_0 = 0;
	          int              startCount_0;
	          Asn1Tag          taggedType_0;

	          if (explicit_0) {
	              seqLen_0 = matchTag (buffer_0, Asn1Tag.SEQUENCE);
	          }
	          else {
	              seqLen_0 = anylen_0;
	          }

	          init ();
	          context_0 = new Asn1BerDecodeContext(buffer_0, seqLen_0);




	          if (context_0.matchElemTag ((short)0x00, (short)0x00, 0x02,
	                                      lenHolder_0, false)) {
	              seconds = new Asn1Integer ();
	              seconds.decode (buffer_0, true, lenHolder_0.value);
	          }

	          if (context_0.matchElemTag ((short)0x80, (short)0x00, 0x00,
	                                      lenHolder_0, true)) {
	              startCount_0 = buffer_0.getByteCount();
	              millis = new Asn1Integer ();
	              millis.decode (buffer_0, false, lenHolder_0.value);
	              if (millis.value < 1L || millis.value > 999L) {
	                  throw new Asn1ConsVioException (_str_[7], millis.value);
	              }
	              if (((buffer_0.getByteCount() - startCount_0) != lenHolder_0.value) && (lenHolder_0.value != -9999)) throw new Asn1InvalidLengthException ();
	          }


	          if (context_0.matchElemTag ((short)0x80, (short)0x00, 0x01,
	                                      lenHolder_0, true)) {
	              startCount_0 = buffer_0.getByteCount();
	              micros = new Asn1Integer ();
	              micros.decode (buffer_0, false, lenHolder_0.value);
	              if (micros.value < 1L || micros.value > 999L) {
	                  throw new Asn1ConsVioException (_str_[6], micros.value);
	              }
	              if (((buffer_0.getByteCount() - startCount_0) != lenHolder_0.value) && (lenHolder_0.value != -9999)) throw new Asn1InvalidLengthException ();
	          }


	          /* See if there is any unexpected data within this sequence */
	          if (!context_0.expired()) {
	              taggedType_0 = buffer_0.peekTag ();

	              if (taggedType_0.equals ((short)0x00, (short)0x00, 0x02) ||
	                  taggedType_0.equals ((short)0x80, (short)0x00, 0x00) ||
	                  taggedType_0.equals ((short)0x80, (short)0x00, 0x01)) {
	                  throw new Asn1SeqOrderException ();
	              }
	          }
	          return;
	      }

	@Override
	public  int encode  (Asn1BerEncodeBuffer  buffer_0, boolean explicit_0)
	       throws Asn1Exception {

	          int              totLen_0 = 0;


	          if (micros != null) {
	              if (micros.value < 1L || micros.value > 999L) {
                      throw new Asn1ConsVioException(_str_[0], micros.value);
                  }
	              int lenLen_0_0 = micros.encode (buffer_0, false);
	              totLen_0 += lenLen_0_0 + buffer_0.encodeTagAndLength ((short)0x80, (short)0x00, 0x01, lenLen_0_0);
	          }


	          if (millis != null) {
	              if (millis.value < 1L || millis.value > 999L) {
                      throw new Asn1ConsVioException(_str_[1], millis.value);
                  }
	              int lenLen_0_1 = millis.encode (buffer_0, false);
	              totLen_0 += lenLen_0_1 + buffer_0.encodeTagAndLength ((short)0x80, (short)0x00, 0x00, lenLen_0_1);
	          }

	          if(seconds != null)
	        	  totLen_0 += seconds.encode (buffer_0, true);

	          if (explicit_0) {
	              totLen_0 += buffer_0.encodeTagAndLength (Asn1Tag.SEQUENCE, totLen_0);
	          }

	          return totLen_0;
	  }

	@Override
	public  void print  (PrintStream _out, String _varName, int _level) {

	          indent (_out, _level);
	          _out.println (_varName + _str_[2]);

	          if (seconds != null) {
	              seconds.print (_out, _str_[3], _level+1);
	          }


	          if (millis != null) {
	              millis.print (_out, _str_[4], _level+1);
	          }


	          if (micros != null) {
	              micros.print (_out, _str_[5], _level+1);
	          }
	          indent (_out, _level);
	          _out.println ("");
	      }

	public  Asn1Integer seconds;
	public  Asn1Integer millis;
	public  Asn1Integer micros;

}
