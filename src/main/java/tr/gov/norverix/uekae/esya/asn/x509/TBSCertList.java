package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class TBSCertList extends Asn1Type {

    public TBSCertList() {
        init();
	}

    public TBSCertList (AlgorithmIdentifier signature_, Name issuer_, Time thisUpdate_)
    {
        signature = signature_;
        issuer = issuer_;
        thisUpdate = thisUpdate_;
    }

    public TBSCertList (long version_, AlgorithmIdentifier signature_, Name issuer_, Time thisUpdate_, Time nextUpdate_, _SeqOfTBSCertList_revokedCertificates_element revokedCertificates_, Extensions crlExtensions_)
    {
        version = new Version(version_);
        signature = signature_;
        issuer = issuer_;
        thisUpdate = thisUpdate_;
        nextUpdate = nextUpdate_;
        revokedCertificates = revokedCertificates_;
        crlExtensions = crlExtensions_;
    }

    public TBSCertList (Version version_, AlgorithmIdentifier signature_, Name issuer_, Time thisUpdate_, Time nextUpdate_, _SeqOfTBSCertList_revokedCertificates_element revokedCertificates_, Extensions crlExtensions_)
    {
        version = version_;
        signature = signature_;
        issuer = issuer_;
        thisUpdate = thisUpdate_;
        nextUpdate = nextUpdate_;
        revokedCertificates = revokedCertificates_;
        crlExtensions = crlExtensions_;
    }

    private static final long serialVersionUID = 55L;
    public void init() {
        version = null;
        signature = null;
        issuer = null;
        thisUpdate = null;
        nextUpdate = null;
        revokedCertificates = null;
        crlExtensions = null;

	}

	public boolean equals(java.lang.Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof TBSCertList))
			return false;

		TBSCertList other = (TBSCertList) obj;

		if (version == null) {
			if (other.version != null)
				return false;
		} else if (!version.equals(other.version))
			return false;

		if (signature == null) {
			if (other.signature != null)
				return false;
		} else if (!signature.equals(other.signature))
			return false;

		if (issuer == null) {
			if (other.issuer != null)
				return false;
		} else if (!issuer.equals(other.issuer))
			return false;

		if (thisUpdate == null) {
			if (other.thisUpdate != null)
				return false;
		} else if (!thisUpdate.equals(other.thisUpdate))
			return false;

		if (nextUpdate == null) {
			if (other.nextUpdate != null)
				return false;
		} else if (!nextUpdate.equals(other.nextUpdate))
			return false;

		if (revokedCertificates == null) {
			if (other.revokedCertificates != null)
				return false;
		} else if (!revokedCertificates.equals(other.revokedCertificates))
			return false;

		if (crlExtensions == null) {
			if (other.crlExtensions != null)
				return false;
		} else if (!crlExtensions.equals(other.crlExtensions))
			return false;


		return true;
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;

		if (version != null)
			result = prime * result + version.hashCode();
		
		if (signature != null)
			result = prime * result + signature.hashCode();
		
		if (issuer != null)
			result = prime * result + issuer.hashCode();
		
		if (thisUpdate != null)
			result = prime * result + thisUpdate.hashCode();
		
		if (nextUpdate != null)
			result = prime * result + nextUpdate.hashCode();
		
		if (revokedCertificates != null)
			result = prime * result + revokedCertificates.hashCode();
		
		if (crlExtensions != null)
			result = prime * result + crlExtensions.hashCode();
		
		return result;
	}

	/**
	 * Decode the ASN data.
	 * 
	 * @param	_b     								the buffer to decode ASN data from
	 * @param	_expTag     						whether an explicit SEQUENCE tag is expected
	 * @param	_tagLen     						the length to use when no explicit tag is expected
	 * @throws	Asn1Exception 						if there is an error decoding data
	 * @throws	IOException    						if there is a problem reading the buffer
	 */
	public void decode(Asn1BerDecodeBuffer _b, boolean _expTag, int _tagLen)
			throws Asn1Exception, java.io.IOException  {

		boolean flowFlag = AlgorithmIdentifier.flowFlag;
		int bytelen = (_expTag) ? matchTag(_b, Asn1Tag.SEQUENCE) : _tagLen;
		init();

		Asn1BerDecodeContext _ctx = new Asn1BerDecodeContext(_b, bytelen);
		IntHolder l_lenHolder = new IntHolder();

		
		if (_ctx.matchElemTag((short) 0x00, (short) 0x00, 0x02, l_lenHolder,
				false)) {
			version = new Version();

            ((Version) version).decode(_b, true, l_lenHolder.value);
        }

		if (_ctx.matchElemTag((short) 0x00, (short) 0x20, 0x0010, l_lenHolder,
				false)) {
			signature = new AlgorithmIdentifier();

            ((AlgorithmIdentifier) signature).decode(_b, true, l_lenHolder.value);
            if (flowFlag)
                throw new Asn1MissingRequiredException(_b, stringTable[13]);
        } else  {
			throw new Asn1MissingRequiredException(_b, stringTable[13]);
        }

		if (_ctx.matchElemTag((short) 0x00, (short) 0x20, 0x0010, l_lenHolder,
				false)) {
			issuer = new Name();

            ((Name) issuer).decode(_b, true, l_lenHolder.value);
            if (flowFlag)
                throw new Asn1MissingRequiredException(_b, stringTable[14]);
        } else  {
			throw new Asn1MissingRequiredException(_b, stringTable[14]);
        }

		
		    //Peek for choice time
		    if (!_ctx.expired()) {
			    final Asn1Tag _tmpTag = _b.peekTag();
			    if (
			         _tmpTag.equals((short)0x00, (short)0x00, 0x0017) ||
			         _tmpTag.equals((short)0x00, (short)0x00, 0x0018)
			    )  {
			        thisUpdate = new Time();

                    ((Time) thisUpdate).decode(_b, true, l_lenHolder.value);
                    if (flowFlag)
                        throw new Asn1MissingRequiredException(_b, stringTable[12]);
                }
		        else {
		            throw new Asn1MissingRequiredException(_b, stringTable[12]);
                }
		    } else  {
		        throw new Asn1MissingRequiredException(_b, stringTable[11]);
            }
		

		
		    //Peek for choice time
		    if (!_ctx.expired()) {
			    final Asn1Tag _tmpTag = _b.peekTag();
			    if (
			         _tmpTag.equals((short)0x00, (short)0x00, 0x0017) ||
			         _tmpTag.equals((short)0x00, (short)0x00, 0x0018)
			    )  {
			        nextUpdate = new Time();

                    ((Time) nextUpdate).decode(_b, true, l_lenHolder.value);
                }
		        else {
		            nextUpdate = null;
                }
		    }  else  {
		        nextUpdate = null;
            }
		

		if (_ctx.matchElemTag((short) 0x00, (short) 0x20, 0x0010, l_lenHolder,
				false)) {
			revokedCertificates = new _SeqOfTBSCertList_revokedCertificates_element();

            ((_SeqOfTBSCertList_revokedCertificates_element) revokedCertificates).decode(_b, true, l_lenHolder.value);
        }

		if (_ctx.matchElemTag((short) 0x0080, (short) 0x20, 0x0000, l_lenHolder,
				true)) {
			int _off = _b.getByteCount();

			crlExtensions = new Extensions();

            ((Extensions) crlExtensions).decode(_b, true, l_lenHolder.value);
            int __len = _b.getByteCount() - _off;

			if (!(__len == l_lenHolder.value) && !(l_lenHolder.value == -9999))
				throw new Asn1InvalidLengthException();
		}

		

         if (!_ctx.expired()) {
             Asn1Tag _tmpTag = _b.peekTag();

             if (_tmpTag.equals((short) 0x0000, (short) 0x0000, 0x0002) ||
                 _tmpTag.equals((short) 0x0000, (short) 0x0020, 0x0010) ||
                 _tmpTag.equals((short) 0x0080, (short) 0x0020, 0x0000)) {
                 throw new Asn1SeqOrderException();
             }
         }

         // flip the shared flag unless the wrapper counter is zero
         if (BaseASNWrapper.flowCounter != 0) {
             AlgorithmIdentifier.flowFlag = !flowFlag;
         }
        
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
			throws Asn1Exception {

		boolean flowFlag = AlgorithmIdentifier.flowFlag;
		int _bytesEncoded = 0;

	
		if (crlExtensions != null) {
			_bytesEncoded += ((Extensions) crlExtensions).encode(_b, true);
            int _ext_len = _bytesEncoded;
            _bytesEncoded += _b.encodeTagAndLength((short) 0x80, (short) 0x20,
                0x0, _ext_len);
        }
        

	
		if (revokedCertificates != null)
			_bytesEncoded += ((_SeqOfTBSCertList_revokedCertificates_element) revokedCertificates).encode(_b, true);
        

	
		if (nextUpdate != null)
			_bytesEncoded += ((Time) nextUpdate).encode(_b, true);
        

	
		if (thisUpdate != null)
			_bytesEncoded += ((Time) thisUpdate).encode(_b, true);
        else
            throw new Asn1MissingRequiredException(stringTable[9]);
		if (flowFlag)
			throw new Asn1MissingRequiredException(stringTable[9]);


	
		if (issuer != null)
			_bytesEncoded += ((Name) issuer).encode(_b, true);
        else
            throw new Asn1MissingRequiredException(stringTable[8]);
		if (flowFlag)
			throw new Asn1MissingRequiredException(stringTable[8]);


	
		if (signature != null)
			_bytesEncoded += ((AlgorithmIdentifier) signature).encode(_b, true);
        else
            throw new Asn1MissingRequiredException(stringTable[10]);
		if (flowFlag)
			throw new Asn1MissingRequiredException(stringTable[10]);


	
		if (version != null)
			_bytesEncoded += ((Version) version).encode(_b, true);
        

	

		if (_explicit) {
			_bytesEncoded += _b.encodeTagAndLength(Asn1Tag.SEQUENCE,
					_bytesEncoded);
		}

		return _bytesEncoded;
	}

	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + stringTable[1]);
		
	
		if (version != null)
			((Version) version).print(_out, stringTable[5], _level + 1);
      	

	
		
		if (signature != null)
			((AlgorithmIdentifier) signature).print(_out, stringTable[0], _level + 1);
			

	
		
		if (issuer != null)
			((Name) issuer).print(_out, stringTable[6], _level + 1);
			

	
		
		if (thisUpdate != null)
			((Time) thisUpdate).print(_out, stringTable[3], _level + 1);
			

	
		if (nextUpdate != null)
			((Time) nextUpdate).print(_out, stringTable[7], _level + 1);
      	

	
		if (revokedCertificates != null)
			((_SeqOfTBSCertList_revokedCertificates_element) revokedCertificates).print(_out, stringTable[4], _level + 1);
      	

	
		if (crlExtensions != null)
			((Extensions) crlExtensions).print(_out, stringTable[2],
					_level + 1);
      	

		indent(_out, _level);
		_out.println("");
	}

	public Version version;
	public AlgorithmIdentifier signature;
	public Name issuer;
	public Time thisUpdate;
	public Time nextUpdate;
	public _SeqOfTBSCertList_revokedCertificates_element revokedCertificates;
	public Extensions crlExtensions;

	private static final String[] stringTable;

	static {
		// encoded literals, decoded in order into the table
		String[] encoded = {
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "",
		};
		String[] table = new String[15];
		for (int i = 0; i < encoded.length; i++) {
			table[i] = decodeString(encoded[i]);
		}
		stringTable = table;
		setKey(KeyHolder.key);
	}

	// XORs each character with a repeating five-value mask
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 96;
					break;
				case 1:
					mask = 67;
					break;
				case 2:
					mask = 102;
					break;
				case 3:
					mask = 33;
					break;
				default:
					mask = 57;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
