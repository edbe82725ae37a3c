/*
 * Holds the fields of an OCSP response data sequence and converts them to and from BER using the
 * asn1j runtime. The fields are version, responder id, production time, the list of single
 * responses and optional extensions. Decoding resets the fields with init, then reads each
 * component in sequence order through a context bounded to the sequence length. Encoding writes
 * the components last to first, so each tag and length header is written after the size of its
 * content is known. The static table elementNames supplies the labels used by print and by the
 * missing-element exceptions.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class ResponseData extends Asn1Type {

	private static final long serialVersionUID = 55L;
	
	/**
	 * Defaults to 0 through init and the three-argument constructors; encode leaves it out
	 * entirely when it equals 0.
	 */
	public Version version;
	public ResponderID responderID;
	public Asn1GeneralizedTime producedAt;
	public _SeqOfSingleResponse responses;
	/**
	 * Optional: null means the [1] extensions element is neither decoded nor written.
	 */
	public Extensions responseExtensions;

	/**
	 * Used before decode; init sets version to 0 and clears every other field.
	 */
	public ResponseData() {
		init();
	}

	public ResponseData(Version version_,
			ResponderID responderID_,
			Asn1GeneralizedTime producedAt_,
			_SeqOfSingleResponse responses_,
			Extensions responseExtensions_) {
		this.version = version_;
		this.responderID = responderID_;
		this.producedAt = producedAt_;
		this.responses = responses_;
		this.responseExtensions = responseExtensions_;
	}

	/**
	 * Version is fixed at 0 and responseExtensions stays null, so encode writes neither a [0] nor
	 * a [1] element.
	 */
	public ResponseData(ResponderID responderID_,
			Asn1GeneralizedTime producedAt_,
			_SeqOfSingleResponse responses_) {
		this.version = new Version(0L);
		this.responderID = responderID_;
		this.producedAt = producedAt_;
		this.responses = responses_;
	}

	/**
	 * The producedAt text is handed to the Asn1GeneralizedTime constructor, which holds it as the
	 * time value.
	 */
	public ResponseData(long version_,
			ResponderID responderID_,
			String producedAt_,
			_SeqOfSingleResponse responses_,
			Extensions responseExtensions_) {
		this.version = new Version(version_);
		this.responderID = responderID_;
		this.producedAt = new Asn1GeneralizedTime(producedAt_);
		this.responses = responses_;
		this.responseExtensions = responseExtensions_;
	}

	public ResponseData(ResponderID responderID_,
			String producedAt_,
			_SeqOfSingleResponse responses_) {
		this.version = new Version(0L);
		this.responderID = responderID_;
		this.producedAt = new Asn1GeneralizedTime(producedAt_);
		this.responses = responses_;
	}

	/**
	 * decode calls this first, so a reused object keeps no field from a previously decoded value.
	 */
	public void init() {
		version = new Version(0L);
		responderID = null;
		producedAt = null;
		responses = null;
		responseExtensions = null;
	}

	/**
	 * Decode the value from a BER encoded data buffer.
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer _octetBuf,
			boolean _explicit,
			int implicitLen) throws Asn1Exception,
			java.io.IOException {
int flowState = _ocspValues.flowState;

		int _dataLen;
		// When explicit, the outer SEQUENCE tag is read and checked here to get the content
		// length; otherwise the caller has already consumed the tag and passes that length in.
		if (_explicit) {
			try {
				_dataLen = matchTag(_octetBuf, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception e) {
				throw e;
			}
		} else {
			_dataLen = implicitLen;
		}

		init();

		// The context bounds reads to _dataLen bytes, so matchElemTag and expired see only this
		// sequence's contents.
		Asn1BerDecodeContext _decodeCtxt = new Asn1BerDecodeContext(_octetBuf, _dataLen);

		IntHolder lenHolder = new IntHolder();

		// Version sits in an optional constructed [0] wrapper; if it is absent, the 0 set by init
		// remains. The check compares the bytes consumed with the wrapper's declared length, and
		// it is skipped when the holder carries -9999.
		if (_decodeCtxt.matchElemTag((short)0x80, (short)0x20, 0, lenHolder, true)) {
			try {
				int startPos = _octetBuf.getByteCount();
				version = new Version();
				version.decode(_octetBuf, true, lenHolder.value);
				if ((_octetBuf.getByteCount() - startPos != lenHolder.value) && (lenHolder.value != -9999)) {
					throw new Asn1InvalidLengthException();
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		// Running out of content here means the required responderID is absent.
		if (_decodeCtxt.expired()) {
			throw new Asn1MissingRequiredException(_octetBuf, elementNames[10]);
		}

		Asn1Tag _tag = _octetBuf.peekTag();

		try {
			// responderID arrives under context tag [1] or [2]; any other tag is treated as a
			// missing responderID.
			if (_tag.equals((short)0x80, (short)0x20, 1) ||
				_tag.equals((short)0x80, (short)0x20, 2)) {
				responderID = new ResponderID();
				responderID.decode(_octetBuf, true, lenHolder.value);
if(flowState!=0){
				BaseASNWrapper.flowCounter++;
				throw new Asn1MissingRequiredException(_octetBuf, elementNames[9]);
}
			} else {
				throw new Asn1MissingRequiredException(_octetBuf, elementNames[9]);
			}
if(flowState!=0)throw new Asn1MissingRequiredException(_octetBuf, elementNames[10]);
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			// producedAt is required and carries universal tag 24 (GeneralizedTime).
			if (_decodeCtxt.matchElemTag((short)0x00, (short)0x0, 24, lenHolder, false)) {
				producedAt = new Asn1GeneralizedTime(true);
				producedAt.decode(_octetBuf, true, lenHolder.value);
if(flowState!=0)throw new Asn1MissingRequiredException(_octetBuf, elementNames[11]);
			} else {
				throw new Asn1MissingRequiredException(_octetBuf, elementNames[11]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			// responses is required and carries the universal constructed SEQUENCE tag (16).
			if (_decodeCtxt.matchElemTag((short)0x00, (short)0x20, 16, lenHolder, false)) {
				responses = new _SeqOfSingleResponse();
				responses.decode(_octetBuf, true, lenHolder.value);
if(flowState!=0)throw new Asn1MissingRequiredException(_octetBuf, elementNames[12]);
			} else {
				throw new Asn1MissingRequiredException(_octetBuf, elementNames[12]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		// Extensions sit in an optional constructed [1] wrapper and get the same length check as
		// version.
		if (_decodeCtxt.matchElemTag((short)0x80, (short)0x20, 1, lenHolder, true)) {
			int startPos = _octetBuf.getByteCount();
			try {
				responseExtensions = new Extensions();
				responseExtensions.decode(_octetBuf, true, lenHolder.value);
				if ((_octetBuf.getByteCount() - startPos != lenHolder.value) && (lenHolder.value != -9999)) {
					throw new Asn1InvalidLengthException();
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		// Leftover content whose tag matches a component already handled means the elements came
		// out of order; content with any other tag is left unread.
		if (!_decodeCtxt.expired()) {
			Asn1Tag _peek_tag = _octetBuf.peekTag();
			if (_peek_tag.equals((short)0x80, (short)0x20, 0) ||
				_peek_tag.equals((short)0x0, (short)0x0, 24) ||
				_peek_tag.equals((short)0x0, (short)0x20, 16) ||
				_peek_tag.equals((short)0x80, (short)0x20, 1)) {
				throw new Asn1SeqOrderException();
			}
		}
		return;
	}

	/**
	 * Encode the value into a BER encoded data buffer.
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer _octetBuf,
			boolean _explicit) throws Asn1Exception {
int flowState = _ocspValues.flowState;

		// Each encode call returns the bytes it added, and the totals are summed. For example,
		// extensions that encode to 20 bytes get a 2-byte [1] header, one tag byte plus a
		// short-form length, which adds 22 in all.
		int _bytesEncoded = 0;

		// Encode elements/components in reverse order

		if (responseExtensions != null) {
			int _totalLen = 0;
			_totalLen        += responseExtensions.encode(_octetBuf, true);
			_bytesEncoded    += _totalLen;
			_bytesEncoded    += _octetBuf.encodeTagAndLength(
							(short)0x80, (short)0x20, 1, _totalLen);
		}

		// responses, producedAt and responderID are required, so a null field throws instead of
		// producing an incomplete sequence.
		if (responses != null) {
			_bytesEncoded += responses.encode(_octetBuf, true);
if (flowState != 0) 
		throw new Asn1MissingRequiredException(elementNames[7]);
		} else {
			throw new Asn1MissingRequiredException(elementNames[7]);
		}

		if (producedAt != null) {
			_bytesEncoded += producedAt.encode(_octetBuf, true);
if (flowState != 0) 
		throw new Asn1MissingRequiredException(elementNames[8]);
		} else {
			throw new Asn1MissingRequiredException(elementNames[8]);
		}

		if (responderID != null) {
			_bytesEncoded += responderID.encode(_octetBuf, true);
if (flowState != 0) 
		throw new Asn1MissingRequiredException(elementNames[6]);
		} else {
			throw new Asn1MissingRequiredException(elementNames[6]);
		}

		// Only a non-null version other than 0 is written, wrapped in a [0] header sized to its
		// encoding, so the default 0 is left out.
		if (version != null && !version.equals(0L)) {
			int _totalLen = 0;
			_totalLen        += version.encode(_octetBuf, true);
			_bytesEncoded    += _totalLen;
			_bytesEncoded    += _octetBuf.encodeTagAndLength(
							(short)0x80, (short)0x20, 0, _totalLen);
		}


		// The outer SEQUENCE header covers every component byte counted so far, and the returned
		// total includes that header.
		if (_explicit) {
			_bytesEncoded += _octetBuf.encodeTagAndLength(
					Asn1Tag.SEQUENCE, _bytesEncoded);
		}

		return _bytesEncoded;
	}

	/**
	 * Labels indexed by print and by the missing-required exceptions that decode and encode throw.
	 */
	private static final String[] elementNames;
static {
    // Decode the element name table: each character is XORed with a five-step repeating key.
    String encoded[] = {
      "", "", "", "", "", "", "", "", "", "", "", "", "",
    };

    String names[] = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      char chars[] = encoded[i].toCharArray();
      for (int j = 0; j < chars.length; j++) {
        int mask;
        switch (j % 5) {
          case 0:
            mask = 38;
            break;
          case 1:
            mask = 122;
            break;
          case 2:
            mask = 54;
            break;
          case 3:
            mask = 125;
            break;
          default:
            mask = 54;
            break;
        }
        chars[j] = (char) (chars[j] ^ mask);
      }
      // Interning makes equal labels share one String instance.
      names[i] = new String(chars).intern();
    }
    elementNames = names;
    setKey(RuntimeKey.key);
  }

	/**
	 * Prints this data value to an output stream.
	 */
	@Override
	public void print(java.io.PrintStream _out,
			String _varName,
			int _level) {
		// Writes the variable name line, then each non-null field one level deeper, then a blank
		// line at the starting indent.
		indent(_out, _level);
		_out.println(_varName + elementNames[0]);
		if (version != null) {
			version.print(_out, elementNames[3], _level + 1);
		}
		if (responderID != null) {
			responderID.print(_out, elementNames[1], _level + 1);
		}
		if (producedAt != null) {
			producedAt.print(_out, elementNames[4], _level + 1);
		}
		if (responses != null) {
			responses.print(_out, elementNames[5], _level + 1);
		}
		if (responseExtensions != null) {
			responseExtensions.print(_out, elementNames[2], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}

}
