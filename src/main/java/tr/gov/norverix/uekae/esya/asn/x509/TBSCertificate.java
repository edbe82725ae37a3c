package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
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

public class TBSCertificate
        extends Asn1Type {

    private static final long serialVersionUID = 55L;
    

    public Version version;
    public Asn1BigInteger serialNumber;
    public AlgorithmIdentifier signature;
    public Name issuer;
    public Validity validity;
    public Name subject;
    public SubjectPublicKeyInfo subjectPublicKeyInfo;
    public Asn1BitString issuerUniqueID;
    public Asn1BitString subjectUniqueID;
    public Extensions extensions;

    public TBSCertificate() {
        init();
    }

    public TBSCertificate(
            Version version_,
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_,
            Asn1BitString issuerUniqueID_,
            Asn1BitString subjectUniqueID_,
            Extensions extensions_) {

        version = version_;
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
        issuerUniqueID = issuerUniqueID_;
        subjectUniqueID = subjectUniqueID_;
        extensions = extensions_;

    }

    public TBSCertificate(
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_
    ) {

        version = new Version(0L);
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;

    }

    public TBSCertificate(
            long version_,
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_,
            Asn1BitString issuerUniqueID_,
            Asn1BitString subjectUniqueID_,
            Extensions extensions_) {

        version = new Version(version_);
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
        issuerUniqueID = issuerUniqueID_;
        subjectUniqueID = subjectUniqueID_;
        extensions = extensions_;

    }

    public void init() {
        version = new Version(0L);
        serialNumber = null;
        signature = null;
        issuer = null;
        validity = null;
        subject = null;
        subjectPublicKeyInfo = null;
        issuerUniqueID = null;
        subjectUniqueID = null;
        extensions = null;
    }

    @Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof TBSCertificate)) return false;
		TBSCertificate other = (TBSCertificate) object;
		if (version == null) {
			if (other.version != null) return false;
		} else if (!version.equals(other.version)) return false;
		if (serialNumber == null) {
			if (other.serialNumber != null) return false;
		} else if (!serialNumber.equals(other.serialNumber)) return false;
		if (signature == null) {
			if (other.signature != null) return false;
		} else if (!signature.equals(other.signature)) return false;
		if (issuer == null) {
			if (other.issuer != null) return false;
		} else if (!issuer.equals(other.issuer)) return false;
		if (validity == null) {
			if (other.validity != null) return false;
		} else if (!validity.equals(other.validity)) return false;
		if (subject == null) {
			if (other.subject != null) return false;
		} else if (!subject.equals(other.subject)) return false;
		if (subjectPublicKeyInfo == null) {
			if (other.subjectPublicKeyInfo != null) return false;
		} else if (!subjectPublicKeyInfo.equals(other.subjectPublicKeyInfo)) return false;
		if (issuerUniqueID == null) {
			if (other.issuerUniqueID != null) return false;
		} else if (!issuerUniqueID.equals(other.issuerUniqueID)) return false;
		if (subjectUniqueID == null) {
			if (other.subjectUniqueID != null) return false;
		} else if (!subjectUniqueID.equals(other.subjectUniqueID)) return false;
		if (extensions == null) {
			if (other.extensions != null) return false;
		} else if (!extensions.equals(other.extensions)) return false;
		return true;
	}
    
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// absent fields are skipped rather than mixed in as zero
		if (version != null)
			result = prime * result + version.hashCode();
		if (serialNumber != null)
			result = prime * result + serialNumber.hashCode();
		if (signature != null)
			result = prime * result + signature.hashCode();
		if (issuer != null)
			result = prime * result + issuer.hashCode();
		if (validity != null)
			result = prime * result + validity.hashCode();
		if (subject != null)
			result = prime * result + subject.hashCode();
		if (subjectPublicKeyInfo != null)
			result = prime * result + subjectPublicKeyInfo.hashCode();
		if (issuerUniqueID != null)
			result = prime * result + issuerUniqueID.hashCode();
		if (subjectUniqueID != null)
			result = prime * result + subjectUniqueID.hashCode();
		if (extensions != null)
			result = prime * result + extensions.hashCode();
		return result;
	}
    
    @Override
    public void decode(Asn1BerDecodeBuffer _decodeBuf,
                       boolean _explicit,
                       int implicitLength)
            throws Asn1Exception, IOException {
        boolean controlFlag = AlgorithmIdentifier.controlFlag;
        int decodedLength = _explicit ? matchTag(_decodeBuf, Asn1Tag.SEQUENCE) : implicitLength;

        init();
        Asn1BerDecodeContext _lcxt =
                new Asn1BerDecodeContext(_decodeBuf, decodedLength);
        IntHolder _lenh = new IntHolder();


        if (_lcxt.matchElemTag((short) 128, (short) (32), 0, _lenh, true)) {


            int _llen = _decodeBuf.getByteCount();
            version = new Version();
            version.decode(_decodeBuf, true, _lenh.value);
            if (!((_decodeBuf.getByteCount() - _llen == _lenh.value) || (_lenh.value == -9999))) {
				throw new Asn1InvalidLengthException();
			}
        }


        if (!_lcxt.matchElemTag((short) (0), (short) (0), 2, _lenh, false)) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[17]);
        }
        serialNumber = new Asn1BigInteger();
        serialNumber.decode(_decodeBuf, true, _lenh.value);
        if (controlFlag) {
            BaseASNWrapper.controlCounter++;
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[17]);
        }


        if (!_lcxt.matchElemTag((short) (0), (short) (32), 16, _lenh, false)) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[20]);
        }
        signature = new AlgorithmIdentifier();
        signature.decode(_decodeBuf, true, _lenh.value);
        if (controlFlag) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[20]);
        }


        if (!_lcxt.matchElemTag((short) (0), (short) (32), 16, _lenh, false)) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[22]);
        }
        issuer = new Name();
        issuer.decode(_decodeBuf, true, _lenh.value);
        if (controlFlag) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[22]);
        }


        if (!_lcxt.matchElemTag((short) (0), (short) (32), 16, _lenh, false)) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[18]);
        }
        validity = new Validity();
        validity.decode(_decodeBuf, true, _lenh.value);
        if (controlFlag) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[18]);
        }


        if (!_lcxt.matchElemTag((short) (0), (short) (32), 16, _lenh, false)) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[21]);
        }
        subject = new Name();
        subject.decode(_decodeBuf, true, _lenh.value);
        if (controlFlag) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[21]);
        }


        if (!_lcxt.matchElemTag((short) (0), (short) (32), 16, _lenh, false)) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[19]);
        }
        subjectPublicKeyInfo = new SubjectPublicKeyInfo();
        subjectPublicKeyInfo.decode(_decodeBuf, true, _lenh.value);
        if (controlFlag) {
            throw new Asn1MissingRequiredException(_decodeBuf, elementNames[19]);
        }


        if (_lcxt.matchElemTag((short) 128, (short) (0), 1, _lenh, true)) {
            issuerUniqueID = new Asn1BitString();
            issuerUniqueID.decode(_decodeBuf, false, _lenh.value);

        }


        if (_lcxt.matchElemTag((short) 128, (short) (0), 2, _lenh, true)) {
            subjectUniqueID = new Asn1BitString();
            subjectUniqueID.decode(_decodeBuf, false, _lenh.value);

        }


        if (_lcxt.matchElemTag((short) 128, (short) (32), 3, _lenh, true)) {
            int _llen = _decodeBuf.getByteCount();
            extensions = new Extensions();
            extensions.decode(_decodeBuf, true, _lenh.value);
            if (!((_decodeBuf.getByteCount() - _llen == _lenh.value)
                    || (_lenh.value == -9999))) {
				throw new Asn1InvalidLengthException();
			}
        }
        if (!_lcxt.expired()) {
            Asn1Tag _ltag = _decodeBuf.peekTag();
            if (!_ltag.equals((short) 128, (short) (32), 0)) {
                if (!_ltag.equals((short) 0, (short) (0), 2)) {
                    if (!_ltag.equals((short) (0), (short) (32), 16)) {
                        if (!_ltag.equals((short) 128, (short) (0), 1)) {
                            if (!_ltag.equals((short) 128, (short) (0), 2)) {
                                if (!_ltag.equals((short) 128, (short) (32), 3)) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            throw new Asn1SeqOrderException();
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _encodeBuf,
                      boolean _explicit)
            throws Asn1Exception {
        boolean controlFlag = AlgorithmIdentifier.controlFlag;
        int _seqLen = 0;
        int _curLen = 0;

        if (extensions != null) {
            _curLen = extensions.encode(_encodeBuf, true);
            _curLen += _encodeBuf.encodeTagAndLength((short) 128, (short) (32), 3, _curLen);
            _seqLen += _curLen;
        }

        if (subjectUniqueID != null) {
            _curLen = subjectUniqueID.encode(_encodeBuf, false);
            _curLen += _encodeBuf.encodeTagAndLength((short) 128, (short) (0), 2, _curLen);
            _seqLen += _curLen;
        }

        if (issuerUniqueID != null) {
            _curLen = issuerUniqueID.encode(_encodeBuf, false);
            _curLen += _encodeBuf.encodeTagAndLength((short) 128, (short) (0), 1, _curLen);
            _seqLen += _curLen;
        }

        if (subjectPublicKeyInfo != null) {
            _seqLen += subjectPublicKeyInfo.encode(_encodeBuf, true);
            if (!controlFlag) {
                if (subject != null) {
                    _seqLen += subject.encode(_encodeBuf, true);
                    if (!controlFlag) {
                        if (validity != null) {
                            _seqLen += validity.encode(_encodeBuf, true);
                            if (!controlFlag) {
                                if (issuer != null) {
                                    _seqLen += issuer.encode(_encodeBuf, true);
                                    if (!controlFlag) {
                                        if (signature != null) {
                                            _seqLen += signature.encode(_encodeBuf, true);
                                            if (!controlFlag) {
                                                if (serialNumber != null) {
                                                    _seqLen += serialNumber.encode(_encodeBuf, true);
                                                    if (!controlFlag) {
                                                        if (version != null) {
                                                            if (!version.equals(0L)) {
                                                                _curLen = version.encode(_encodeBuf, true);
                                                                _curLen += _encodeBuf.encodeTagAndLength(
                                                                        (short) 128, (short) (32), 0, _curLen);
                                                                _seqLen += _curLen;
                                                            }
                                                        }
                                                        if (_explicit) {
                                                            _seqLen += _encodeBuf.
                                                                    encodeTagAndLength(
                                                                            Asn1Tag.SEQUENCE, _seqLen);
                                                        }
                                                        return _seqLen;
                                                    } else {
														throw new Asn1MissingRequiredException(elementNames[0]);
													}
                                                } else {
													throw new Asn1MissingRequiredException(elementNames[0]);
												}
                                            } else {
												throw new Asn1MissingRequiredException(elementNames[2]);
											}
                                        } else {
											throw new Asn1MissingRequiredException(elementNames[2]);
										}
                                    } else {
										throw new Asn1MissingRequiredException(elementNames[1]);
									}
                                } else {
									throw new Asn1MissingRequiredException(elementNames[1]);
								}
                            } else {
								throw new Asn1MissingRequiredException(elementNames[3]);
							}
                        } else {
							throw new Asn1MissingRequiredException(elementNames[3]);
						}
                    } else {
						throw new Asn1MissingRequiredException(elementNames[4]);
					}
                } else {
					throw new Asn1MissingRequiredException(elementNames[4]);
				}
            } else {
				throw new Asn1MissingRequiredException(elementNames[5]);
			}
        } else {
			throw new Asn1MissingRequiredException(elementNames[5]);
		}
    }

    @Override
    public void print(PrintStream _ps, String _tagName, int _indentLevel) {
        indent(_ps, _indentLevel);
        _ps.println(_tagName + elementNames[11]);
        if (version != null) {
            version.print(_ps, elementNames[6], _indentLevel + 1);
        }

        if (serialNumber != null) {
            serialNumber.print(_ps, elementNames[12], _indentLevel + 1);
        }

        if (signature != null) {
            signature.print(_ps, elementNames[15], _indentLevel + 1);
        }

        if (issuer != null) {
            issuer.print(_ps, elementNames[13], _indentLevel + 1);
        }

        if (validity != null) {
            validity.print(_ps, elementNames[14], _indentLevel + 1);
        }

        if (subject != null) {
            subject.print(_ps, elementNames[7], _indentLevel + 1);
        }

        if (subjectPublicKeyInfo != null) {
            subjectPublicKeyInfo.print(_ps, elementNames[8], _indentLevel + 1);
        }

        if (issuerUniqueID != null) {
            issuerUniqueID.print(_ps, elementNames[10], _indentLevel + 1);
        }

        if (subjectUniqueID != null) {
            subjectUniqueID.print(_ps, elementNames[16], _indentLevel + 1);
        }

        if (extensions != null) {
            extensions.print(_ps, elementNames[9], _indentLevel + 1);
        }
        indent(_ps, _indentLevel);
        _ps.println("");
    }
    
    private static final String[] elementNames;

    static {
        String[] t = {
            "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
        };

        // each entry is masked with a repeating five-value XOR pattern
        for (int index = 0; index < t.length; index++) {
            char[] chars = t[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 123;
                        break;
                    case 3:
                        mask = 105;
                        break;
                    default:
                        mask = 33;
                        break;
                }
                chars[i] ^= mask;
            }
            t[index] = new String(chars).intern();
        }

        elementNames = t;

        setKey(KeyHolder.AsnKeyStore);
    }
}
