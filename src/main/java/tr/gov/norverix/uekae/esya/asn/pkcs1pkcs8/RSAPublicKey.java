package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class RSAPublicKey extends Asn1Type {

	private static final long serialVersionUID = 55L;
	
	// Internal strings are set up
	private static final String[] _str_ = new String[7];
	static {
		int _decode_counter_ = 0;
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
					key = 20;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 33;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public  RSAPublicKey  () {
	      init  ();
	  }

	public  RSAPublicKey  (Asn1BigInteger modulus_0, Asn1BigInteger publicExponent_0) {
	      modulus = modulus_0;
	      publicExponent = publicExponent_0;
	}

	public  void init  () {
	      modulus = null;
	      publicExponent = null;
	}

	@Override
	public  void decode  (Asn1BerDecodeBuffer  buffer_0, boolean explicit_0, int anylen_0)
	       throws Asn1Exception, IOException {

	          Asn1BerDecodeContext  context_0;
	          boolean          skipChecks_0 = PrivateKeyInfo.skipChecks;
	          IntHolder        lenHolder_0 = new IntHolder ();
	          int              seqLen_0 = 0;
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
	              modulus = new Asn1BigInteger ();
	              modulus.decode (buffer_0, true, lenHolder_0.value);
	              if (skipChecks_0) {
	                  throw new Asn1MissingRequiredException (buffer_0, _str_[6]);
	              }
	          }
	          else {
	              throw new Asn1MissingRequiredException (buffer_0, _str_[6]);
	          }


	          if (context_0.matchElemTag ((short)0x00, (short)0x00, 0x02,
	                                      lenHolder_0, false)) {
	              publicExponent = new Asn1BigInteger ();
	              publicExponent.decode (buffer_0, true, lenHolder_0.value);
	              if (skipChecks_0) {
	                  throw new Asn1MissingRequiredException (buffer_0, _str_[5]);
	              }
	          }
	          else {
	              throw new Asn1MissingRequiredException (buffer_0, _str_[5]);
	          }


	          /* See if there is any unexpected data within this sequence */
	          if (!context_0.expired()) {
	              taggedType_0 = buffer_0.peekTag ();

	              if (taggedType_0.equals ((short)0x00, (short)0x00, 0x02)) {
	                  throw new Asn1SeqOrderException ();
	              }
	          }
	          return;
	      }

	@Override
	public  int encode  (Asn1BerEncodeBuffer  buffer_0, boolean explicit_0)
	       throws Asn1Exception {

	          int              totLen_0 = 0;
	          boolean          skipChecks_0 = PrivateKeyInfo.skipChecks;

	          if (publicExponent == null) {
                  throw new Asn1MissingRequiredException(_str_[0]);
              }
	          totLen_0 += publicExponent.encode(buffer_0, true);
	          if (skipChecks_0) {
	              throw new Asn1MissingRequiredException(_str_[0]);
	          }

	          if (modulus == null) {
                  throw new Asn1MissingRequiredException(_str_[1]);
              }
	          totLen_0 += modulus.encode(buffer_0, true);
	          if (skipChecks_0) {
	              throw new Asn1MissingRequiredException(_str_[1]);
	          }


	          if (explicit_0) {
	              totLen_0 += buffer_0.encodeTagAndLength (Asn1Tag.SEQUENCE, totLen_0);
	          }

	          return totLen_0;
	  }

	@Override
	public  void print  (PrintStream _out, String _varName, int _level) {

	          indent (_out, _level);
	          _out.println (_varName + _str_[2]);

	          if (modulus != null) {
	              modulus.print (_out, _str_[3], _level+1);
	          }


	          if (publicExponent != null) {
	              publicExponent.print (_out, _str_[4], _level+1);
	          }
	          indent (_out, _level);
	          _out.println ("");
	      }

	public  Asn1BigInteger modulus;
	public  Asn1BigInteger publicExponent;

}
