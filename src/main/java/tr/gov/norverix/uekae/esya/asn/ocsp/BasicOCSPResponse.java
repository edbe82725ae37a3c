/*
 * Holds an OCSP BasicOCSPResponse SEQUENCE as four public fields and converts it to and from BER.
 * decode reads the elements in schema order: tbsResponseData, signatureAlgorithm and signature are
 * required, and certs is an optional [0] element. It then rejects a leftover element whose tag
 * matches one already handled. encode writes the fields in reverse order and sums their lengths,
 * then wraps them in a SEQUENCE header, and print writes an indented dump. Exception field names
 * and print labels come from a static string table built when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class BasicOCSPResponse extends Asn1Type {
	/**
	 * BasicOCSPResponse ::= SEQUENCE {
	 *       tbsResponseData ResponseData,
	 *       signatureAlgorithm AlgorithmIdentifier,
	 *       signature BIT STRING,
	 *       certs [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL }
	 */
	 private static final long serialVersionUID = 0x37L;

	  /**
	   *       tbsResponseData ResponseData,
	   */
	public ResponseData tbsResponseData;

	/**
	 *       signatureAlgorithm AlgorithmIdentifier,
	 */
	public AlgorithmIdentifier signatureAlgorithm;

	/**
	  *       signature BIT STRING,
	  */
	public Asn1BitString signature;

	/**
	  *       certs [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL }
	  */
	public _SeqOfCertificate certs;

// Constructors

  /**
   * Constructor.  Sets all fields to null.
   */
  public BasicOCSPResponse () {
    // Starts with every field null, so certs is absent and encode leaves the optional [0] element
    // out until it is set.
    init ();
  }

  /**
   * Constructor.  Sets all fields to the passed in values.
   */
  public BasicOCSPResponse
    (ResponseData tbsResponseData_,
     AlgorithmIdentifier signatureAlgorithm_,
     Asn1BitString signature_,
     _SeqOfCertificate certs_)
  {
    tbsResponseData = tbsResponseData_;
    signatureAlgorithm = signatureAlgorithm_;
    signature = signature_;
    certs = certs_;
  }

  /**
   * Constructor.  Sets the required fields to the passed in values.
   */
  public BasicOCSPResponse
    (ResponseData tbsResponseData_,
     AlgorithmIdentifier signatureAlgorithm_,
     Asn1BitString signature_)
  {
    // certs keeps its default null here, so encode writes no [0] element for an object built this
    // way.
    tbsResponseData = tbsResponseData_;
    signatureAlgorithm = signatureAlgorithm_;
    signature = signature_;
  }

  /**
   * Initialize fields to null.
   */
  public void init () {
    tbsResponseData = null;
    signatureAlgorithm = null;
    signature = null;
    certs = null;
  }

  /**
   * Decode the ASN.1 BER encoding for this value from the passed buffer.
   */
  @Override
  public void decode (com.objsys.asn1j.runtime.Asn1BerDecodeBuffer _b, boolean _explicit, int _expectedLen)
       throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
	  int _flag = _ocspValues.controlFlag;
	    int _seqLen;
	    try {
	      // When explicit, the outer SEQUENCE tag and length are read here; otherwise the caller
	      // has already read them and passes the content length as _expectedLen.
	      if (_explicit) {
	        _seqLen = matchTag (_b, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
	      }
	      else {
	    			_seqLen = _expectedLen;
	      }
	    }
	    catch (com.objsys.asn1j.runtime.Asn1Exception _e) {
	      throw _e;
	    }

	    // Clearing fields first means a reused object does not keep an old certs value when the
	    // optional element is absent this time.
	    init ();

	    // The context is bounded by _seqLen; matchElemTag and expired use it to know where the
	    // sequence content ends.
	    com.objsys.asn1j.runtime.Asn1BerDecodeContext _context =
	      new com.objsys.asn1j.runtime.Asn1BerDecodeContext (_b, _seqLen);
	    com.objsys.asn1j.runtime.IntHolder _lenHolder = new com.objsys.asn1j.runtime.IntHolder ();

	    // The universal constructed tag number 16 (SEQUENCE) is expected; if the next element has
	    // a different tag, the required field is reported missing.
	    if (_context.matchElemTag ((short)0, (short)0x20, 0x10, _lenHolder, false))
	    {
	      tbsResponseData = new ResponseData ();
	      tbsResponseData.decode (_b, true, _lenHolder.value);

	      if (_flag != 0) {
	        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	          (_b, decodedStrings[10]);
	      }
	    } else {
	      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	        (_b, decodedStrings[10]);
	    }

	    // This uses the same SEQUENCE tag as tbsResponseData, so only position tells the two
	    // elements apart.
	    if (_context.matchElemTag ((short)0, (short)0x20, 0x10, _lenHolder, false))
	    {
	      signatureAlgorithm = new AlgorithmIdentifier ();
	      signatureAlgorithm.decode (_b, true, _lenHolder.value);

	      if (_flag != 0) {
	        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	          (_b, decodedStrings[8]);
	      }
	    } else {
	      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	        (_b, decodedStrings[8]);
	    }

	    // Universal primitive tag 3 is BIT STRING.
	    if (_context.matchElemTag ((short)0, (short)0, 0x3, _lenHolder, false))
	    {
	      signature = new Asn1BitString ();
	      signature.decode (_b, true, _lenHolder.value);

	      if (_flag != 0) {
	        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	          (_b, decodedStrings[9]);
	      }
	    } else {
	      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	        (_b, decodedStrings[9]);
	    }

	    // The context-specific constructed tag [0] is optional; if it does not match, certs stays
	    // null from init.
	    if (_context.matchElemTag ((short)0x80, (short)0x20, 0, _lenHolder, true))
	    {
	    	        // Bytes consumed are measured as the buffer's byte count after the nested
	    	        // decode minus the count before. For example, a declared length of 300 with
	    	        // 298 bytes consumed throws an invalid-length exception.
	    	        int _msgLen = _b.getByteCount();
	    					certs = new _SeqOfCertificate();
	    					certs.decode(_b, true, _lenHolder.value);

	    					int _actLen = _b.getByteCount() - _msgLen;
	    					// -9999 marks an indefinite length
	    					if ((_actLen != _lenHolder.value) &&
	    							(_lenHolder.value != -9999)) {
	    						        throw new com.objsys.asn1j.runtime.Asn1InvalidLengthException ();
		      }
	    }

	// If content remains, a next tag equal to SEQUENCE, BIT STRING or [0] means an element came
	// out of order or was repeated; any other tag is left unread.
	if(!_context.expired())
	  {
		  com.objsys.asn1j.runtime.Asn1Tag _tag = _b.peekTag();
		  if((_tag.equals((short)0, (short)0x20, 0x10)) || (_tag.equals((short)0, (short)0, 0x3))
			|| (_tag.equals((short)0x80, (short)0x20, 0)))
		    {
			  throw new com.objsys.asn1j.runtime.Asn1SeqOrderException();
		    }
	  }
	  }

  /**
   * Encode the ASN.1 BER encoding for this value to the passed buffer.
   */
  @Override
  public int encode
    (com.objsys.asn1j.runtime.Asn1BerEncodeBuffer _b, boolean _explicit)
      throws com.objsys.asn1j.runtime.Asn1Exception
  {
	  int _flag = _ocspValues.controlFlag;
	    int _ret = 0;
	    // Elements are written in reverse order, last field first. The lengths are added to _ret,
	    // which becomes the size of the SEQUENCE content.
	    if (certs != null)
	    {
	      int _certs_Len = certs.encode(_b, true);

	       // The explicit [0] wrapper's length is the inner length. If certs encodes to 300 bytes,
	       // a header with length 300 is written, and both the header and the 300 bytes count
	       // toward _ret.
	       _ret += _certs_Len + _b.encodeTagAndLength
	            ((short)0x80, (short)0x20, 0, _certs_Len);
	    }
	    if (signature != null)
	    {
	      _ret += signature.encode(_b, true);
	      if (_flag != 0) {
	        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	          (decodedStrings[7]);
		    }
	    } else {
	      // A required field left null stops encoding with a missing-required exception. No outer
	      // header has been written at that point.
	      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	        (decodedStrings[7]);
	    }
	    if (signatureAlgorithm != null)
	    {
	      _ret += signatureAlgorithm.encode(_b, true);
	      if (_flag != 0) {
	        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	          (decodedStrings[6]);
		    }
	    } else {
	      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	        (decodedStrings[6]);
	    }
	    if (tbsResponseData != null)
	    {
	      _ret += tbsResponseData.encode(_b, true);
	      if (_flag != 0) {
	        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	          (decodedStrings[5]);
		    }
	    } else {
	      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
	        (decodedStrings[5]);
	    }

	    // The outer header encloses all _ret bytes written above; without explicit, only the
	    // content bytes are produced and counted.
	    if (_explicit) {
	      _ret += _b.encodeTagAndLength
	        (com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, _ret);
	    }

	    // The result is the total bytes written, including the SEQUENCE header when explicit is
	    // true.
	    return _ret;
	  }

  /**
   * Print this value to the specified output stream.
   */
  @Override
  public void print (java.io.PrintStream _out, String _varName, int _level) {
    // A header line is printed at _level, and then each non-null field one level deeper; null
    // fields are skipped silently.
    try {
      indent (_out, _level); _out.println (_varName + decodedStrings[4]);
      if (tbsResponseData != null)
      tbsResponseData.print (_out, decodedStrings[3], _level+1);      } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException _e) {
        throw _e;
      }
    try {      if (signatureAlgorithm != null)
      signatureAlgorithm.print (_out, decodedStrings[0], _level+1);      } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException _e) {
        throw _e;
      }
    try {      if (signature != null)
      signature.print (_out, decodedStrings[2], _level+1);      } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException _e) {
        throw _e;
      }
    try {      if (certs != null)
      certs.print (_out, decodedStrings[1], _level+1);      } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException _e) {
        throw _e;
      }
    indent (_out, _level); _out.println ("");
  }

	  /**
	   * Eleven strings are used by position: indices 0 to 4 are labels in print, 5 to 7 are field
	   * names in encode exceptions, and 8 to 10 are field names in decode exceptions.
	   */
	  private static final String[] decodedStrings;

static {
	    // The table is filled once, when the class loads, before any instance can encode, decode
	    // or print.
	    String[] tmp = new String[11];
	    for (int i = 0; i < tmp.length; i++) {
	        tmp[i] = decodeString("");
	    }
	    decodedStrings = tmp;
	    setKey (KeyHolder.key);
}

  /**
   * Reverses the position-dependent XOR applied to the stored strings.
   */
  private static String decodeString (String encoded) {
    // Each character is XORed with a mask chosen by its position modulo 5, so the masks repeat
    // every five characters; position 7 gives 7 % 5 = 2 and mask 54. Applying XOR twice with the
    // same mask gives back the input character.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0: mask = 109; break;
        case 1: mask = 58; break;
        case 2: mask = 54; break;
        case 3: mask = 42; break;
        default: mask = 29; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    // Interning makes equal results share one String instance.
    return new String(chars).intern();
  }

} // BasicOCSPResponse
