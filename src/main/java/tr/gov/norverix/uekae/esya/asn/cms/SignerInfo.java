package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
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
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class SignerInfo extends Asn1Type {
    public CMSVersion version;
    public SignerIdentifier sid;
    public AlgorithmIdentifier digestAlgorithm;
    public SignedAttributes signedAttrs;
    public AlgorithmIdentifier signatureAlgorithm;
    public Asn1OctetString signature;
    public UnsignedAttributes unsignedAttrs;

    public SignerInfo () {
    	init ();
    } // end constructor

    public SignerInfo (
		CMSVersion version_,
		SignerIdentifier sid_,
		AlgorithmIdentifier digestAlgorithm_,
		SignedAttributes signedAttrs_,
		AlgorithmIdentifier signatureAlgorithm_,
		Asn1OctetString signature_,
		UnsignedAttributes unsignedAttrs_) {
		version = version_;
		sid = sid_;
		digestAlgorithm = digestAlgorithm_;
		signedAttrs = signedAttrs_;
		signatureAlgorithm = signatureAlgorithm_;
		signature = signature_;
		unsignedAttrs = unsignedAttrs_;
    } // end constructor

    public SignerInfo (
		CMSVersion version_,
		SignerIdentifier sid_,
		AlgorithmIdentifier digestAlgorithm_,
        AlgorithmIdentifier signatureAlgorithm_,
		Asn1OctetString signature_) {
		version = version_;
		sid = sid_;
		digestAlgorithm = digestAlgorithm_;
		signatureAlgorithm = signatureAlgorithm_;
		signature = signature_;
    } // end constructor

    public SignerInfo (
		long version_,
		SignerIdentifier sid_,
		AlgorithmIdentifier digestAlgorithm_,
		SignedAttributes signedAttrs_,
		AlgorithmIdentifier signatureAlgorithm_,
		byte [] signature_,
		UnsignedAttributes unsignedAttrs_) {
		version = new CMSVersion(version_);
		sid = sid_;
		digestAlgorithm = digestAlgorithm_;
		signedAttrs = signedAttrs_;
		signatureAlgorithm = signatureAlgorithm_;
		signature = new Asn1OctetString(signature_);
		unsignedAttrs = unsignedAttrs_;
    } // end constructor

    public SignerInfo (
		long version_,
		SignerIdentifier sid_,
		AlgorithmIdentifier digestAlgorithm_,
        AlgorithmIdentifier signatureAlgorithm_,
		byte [] signature_) {
		version = new CMSVersion(version_);
		sid = sid_;
		digestAlgorithm = digestAlgorithm_;
		signatureAlgorithm = signatureAlgorithm_;
		signature = new Asn1OctetString(signature_);
    } // end constructor

    public void init () {
		version = null;
		sid = null;
		digestAlgorithm = null;
		signedAttrs = null;
		signatureAlgorithm = null;
		signature = null;
		unsignedAttrs = null;
    } // end init

    /**
     * decode used for tagged and explicit decoding
     */
    @Override
    public void decode (Asn1BerDecodeBuffer _berBuf,
			boolean explicit,
			int implicitLen) 
		throws Asn1Exception, IOException {
		// a nonzero check count makes every required element count as missing
		int checkCount = CMSVersion.checkCount;
		int explicitLen_ = explicit ? matchTag (_berBuf, Asn1Tag.SEQUENCE) : implicitLen;
		init ();

		Asn1BerDecodeContext _sequenceContext =
			new Asn1BerDecodeContext (_berBuf, explicitLen_);
		IntHolder lenHolder = new IntHolder ();
		if (_sequenceContext.matchElemTag ((short)0x00,
											(short)0x00,
											0x02,
											lenHolder,
											false)) {
			version = new CMSVersion ();
			version.decode (_berBuf, true, lenHolder.value);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					_berBuf, lookupStrings[7]);
		} else {
			throw new Asn1MissingRequiredException (
				_berBuf, lookupStrings[7]);
		} // end if

		if (_sequenceContext.expired ())
			throw new Asn1MissingRequiredException (
				_berBuf, lookupStrings[9]);
		Asn1Tag _sequenceTag = _berBuf.peekTag ();
		if (_sequenceTag.equals ((short)0x00,
								(short)0x20,
								0x10) ||
			_sequenceTag.equals ((short)0x80,
								(short)0x00,
								0x00)) {
			sid = new SignerIdentifier ();
			sid.decode (_berBuf, true, lenHolder.value);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					_berBuf, lookupStrings[10]);
		} else {
			throw new Asn1MissingRequiredException (
				_berBuf, lookupStrings[10]);
		} // end if

		if (_sequenceContext.matchElemTag ((short)0x00,
											(short)0x20,
											0x10,
											lenHolder,
											false)) {
			digestAlgorithm = new AlgorithmIdentifier ();
			digestAlgorithm.decode (_berBuf, true, lenHolder.value);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					_berBuf, lookupStrings[5]);
		} else {
			throw new Asn1MissingRequiredException (
				_berBuf, lookupStrings[5]);
		} // end if

		if (_sequenceContext.matchElemTag ((short)0x80,
											(short)0x20,
											0x00,
											lenHolder,
											true)) {
			int startCount = _berBuf.getByteCount ();
			signedAttrs = new SignedAttributes ();
			signedAttrs.decode (_berBuf, false, lenHolder.value);
			int diff = _berBuf.getByteCount () - startCount;
			if (diff != lenHolder.value && lenHolder.value != -9999)
				throw new Asn1InvalidLengthException ();
			if (lenHolder.value == -9999)
				matchTag (_berBuf, Asn1Tag.EOC);
		} // end if

		if (_sequenceContext.matchElemTag ((short)0x00,
											(short)0x20,
											0x10,
											lenHolder,
											false)) {
			signatureAlgorithm = new AlgorithmIdentifier ();
			signatureAlgorithm.decode (_berBuf, true, lenHolder.value);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					_berBuf, lookupStrings[8]);
		} else {
			throw new Asn1MissingRequiredException (
				_berBuf, lookupStrings[8]);
		} // end if

		if (_sequenceContext.matchElemTag ((short)0x00,
											(short)0x00,
											0x04,
											lenHolder,
											false)) {
			signature = new Asn1OctetString ();
			signature.decode (_berBuf, true, lenHolder.value);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					_berBuf, lookupStrings[6]);
		} else {
			throw new Asn1MissingRequiredException (
				_berBuf, lookupStrings[6]);
		} // end if

		if (_sequenceContext.matchElemTag ((short)0x80,
											(short)0x20,
											0x01,
											lenHolder,
											true)) {
			int startCount = _berBuf.getByteCount ();
			unsignedAttrs = new UnsignedAttributes ();
			unsignedAttrs.decode (_berBuf, false, lenHolder.value);
			int diff = _berBuf.getByteCount () - startCount;
			if (diff != lenHolder.value && lenHolder.value != -9999)
				throw new Asn1InvalidLengthException ();
			if (lenHolder.value == -9999)
				matchTag (_berBuf, Asn1Tag.EOC);
		} // end if

		if ( ! _sequenceContext.expired ()) {
			// a known element tag after the last element is out of order
			Asn1Tag _nextTag = _berBuf.peekTag ();
			if (_nextTag.equals ((short)0x00, (short)0x00, 0x02) ||
				_nextTag.equals ((short)0x00, (short)0x20, 0x10) ||
				_nextTag.equals ((short)0x80, (short)0x20, 0x00) ||
				_nextTag.equals ((short)0x00, (short)0x00, 0x04) ||
				_nextTag.equals ((short)0x80, (short)0x20, 0x01))
				throw new Asn1SeqOrderException ();
		}
		if (explicit && explicitLen_ == -9999)
			matchTag (_berBuf, Asn1Tag.EOC);	// tag-end octets

		if (BaseASNWrapper.checkFlag != 0) {
			checkCount++;
			CMSVersion.checkCount = checkCount;
		}
    } // end decode

    @Override
    public int encode (Asn1BerEncodeBuffer _berBuf, boolean explicit)
		throws Asn1Exception {
		int checkCount = CMSVersion.checkCount;
		int _bytesEncoded = 0;

		if (unsignedAttrs != null) {
			int _len = unsignedAttrs
				.encode (_berBuf, false);
			_bytesEncoded += _len + _berBuf.encodeTagAndLength (
				(short)0x80, (short)0x20, 0x01, _len);
		} // end if

		if (signature != null) {
			_bytesEncoded += signature
				.encode (_berBuf, true);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					lookupStrings[4]);
		} else {
			throw new Asn1MissingRequiredException (
				lookupStrings[4]);
		} // end if

		if (signatureAlgorithm != null) {
			_bytesEncoded += signatureAlgorithm
				.encode (_berBuf, true);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					lookupStrings[0]);
		} else {
			throw new Asn1MissingRequiredException (
				lookupStrings[0]);
		} // end if

		if (signedAttrs != null) {
			int _len = signedAttrs
				.encode (_berBuf, false);
			_bytesEncoded += _len + _berBuf.encodeTagAndLength (
				(short)0x80, (short)0x20, 0x00, _len);
		} // end if

		if (digestAlgorithm != null) {
			_bytesEncoded += digestAlgorithm
				.encode (_berBuf, true);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					lookupStrings[2]);
		} else {
			throw new Asn1MissingRequiredException (
				lookupStrings[2]);
		} // end if

		if (sid != null) {
			_bytesEncoded += sid
				.encode (_berBuf, true);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					lookupStrings[3]);
		} else {
			throw new Asn1MissingRequiredException (
				lookupStrings[3]);
		} // end if

		if (version != null) {
			_bytesEncoded += version
				.encode (_berBuf, true);
			if (checkCount != 0)
				throw new Asn1MissingRequiredException (
					lookupStrings[1]);
		} else {
			throw new Asn1MissingRequiredException (
				lookupStrings[1]);
		} // end if

		if (explicit) {
			_bytesEncoded += _berBuf.encodeTagAndLength (
				Asn1Tag.SEQUENCE, _bytesEncoded);
		} // end if

		return _bytesEncoded;
    } // end encode

	@Override
	public void print (PrintStream _out, String _varName, int _indent) {
		indent (_out, _indent);
		_out.println (_varName + lookupStrings[14]);
		try {
			if (version != null)
				version.print (_out, lookupStrings[17], _indent + 1);
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		} // end try
		try {
			if (sid != null)
				sid.print (_out, lookupStrings[13], _indent + 1);
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		} // end try
		try {
			if (digestAlgorithm != null)
				digestAlgorithm.print (_out, lookupStrings[16], _indent + 1);
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		} // end try
		try {
			if (signedAttrs != null)
				signedAttrs.print (_out, lookupStrings[18], _indent + 1);
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		} // end try
		try {
			if (signatureAlgorithm != null)
				signatureAlgorithm.print (_out, lookupStrings[15], _indent + 1);
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		} // end try
		try {
			if (signature != null)
				signature.print (_out, lookupStrings[11], _indent + 1);
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		} // end try
		try {
			if (unsignedAttrs != null)
				unsignedAttrs.print (_out, lookupStrings[12], _indent + 1);
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		} // end try
	 	indent (_out, _indent);
		_out.println ("");
	} // end print

    private static final long serialVersionUID = 55L;
     private static final String[] lookupStrings = new String[19];
	static {
	String [] encoded = 
	new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	for (int sIdx = 0; sIdx < encoded.length; sIdx++)
    {
        StringBuffer strBuf = new StringBuffer(encoded[sIdx]);
        int length = strBuf.length();
        for (int cIdx = 0; cIdx < length; cIdx ++)
			strBuf.setCharAt(cIdx, (char)(strBuf.charAt(cIdx) ^ "\u002d\u000e\u005a\u004f\u005b"
				.charAt(cIdx % 5)));
		lookupStrings[sIdx] = strBuf.toString().intern();
	} // end for sIdx
					setKey (CertFormatKeys.AsnKeyStore);
	} // end static initializer
}
