/*
 * Holds an evidence record as a five-field ASN.1 SEQUENCE and converts it to and from BER through
 * the asn1j runtime. decode reads the fields in this order: version, digestAlgorithms, an optional
 * [0] cryptoInfos, an optional [1] encryptionInfo, then archiveTimeStampSequence. It rejects any
 * leftover element whose tag matches one of these. encode writes the same fields in reverse order
 * and adds the SEQUENCE header only when explicit. print walks the non-null fields one indent
 * level deeper, taking its labels from a shared table built once in the static initializer.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

public class EvidenceRecord extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * version, digestAlgorithms and archiveTimeStampSequence are required by both encode and
     * decode; cryptoInfos and encryptionInfo are optional and stay null when absent.
     */
    public EvidenceRecord_version version;
    public _SeqOfAlgorithmIdentifier digestAlgorithms;
    public CryptoInfos cryptoInfos;
    public EncryptionInfo encryptionInfo;
    public ArchiveTimeStampSequence archiveTimeStampSequence;

    public EvidenceRecord() {
        this.init();
    }

    public EvidenceRecord(EvidenceRecord_version version_, _SeqOfAlgorithmIdentifier digestAlgorithms_, CryptoInfos cryptoInfos_, EncryptionInfo encryptionInfo_, ArchiveTimeStampSequence archiveTimeStampSequence_) {
        this.version = version_;
        this.digestAlgorithms = digestAlgorithms_;
        this.cryptoInfos = cryptoInfos_;
        this.encryptionInfo = encryptionInfo_;
        this.archiveTimeStampSequence = archiveTimeStampSequence_;
    }

    /**
     * Leaves cryptoInfos and encryptionInfo null, so encode omits both optional tagged elements.
     */
    public EvidenceRecord(EvidenceRecord_version version_, _SeqOfAlgorithmIdentifier digestAlgorithms_, ArchiveTimeStampSequence archiveTimeStampSequence_) {
        this.version = version_;
        this.digestAlgorithms = digestAlgorithms_;
        this.archiveTimeStampSequence = archiveTimeStampSequence_;
    }

    /**
     * Wraps the raw number in an EvidenceRecord_version, so passing EvidenceRecord_version.v1
     * yields version 1.
     */
    public EvidenceRecord(long version_, _SeqOfAlgorithmIdentifier digestAlgorithms_, CryptoInfos cryptoInfos_, EncryptionInfo encryptionInfo_, ArchiveTimeStampSequence archiveTimeStampSequence_) {
        this.version = new EvidenceRecord_version(version_);
        this.digestAlgorithms = digestAlgorithms_;
        this.cryptoInfos = cryptoInfos_;
        this.encryptionInfo = encryptionInfo_;
        this.archiveTimeStampSequence = archiveTimeStampSequence_;
    }

    public EvidenceRecord(long version_, _SeqOfAlgorithmIdentifier digestAlgorithms_, ArchiveTimeStampSequence archiveTimeStampSequence_) {
        this.version = new EvidenceRecord_version(version_);
        this.digestAlgorithms = digestAlgorithms_;
        this.archiveTimeStampSequence = archiveTimeStampSequence_;
    }

    /**
     * decode calls this before reading, so a reused object never keeps an optional field from an
     * earlier decode.
     */
    public void init() {
        this.version = null;
        this.digestAlgorithms = null;
        this.cryptoInfos = null;
        this.encryptionInfo = null;
        this.archiveTimeStampSequence = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len) throws Asn1Exception, IOException {
        int guard = CMSVersion.guard;
        int _lengthUnread;
        try {
            // When explicit, matchTag consumes the outer SEQUENCE tag and length and returns the
            // content length; otherwise the caller's _len is taken as that length.
            _lengthUnread = _explicit ? this.matchTag(_b, Asn1Tag.SEQUENCE) : _len;
        } catch (Asn1Exception _c) {
            throw _c;
        }

        this.init();
        // The context limits element matching to _lengthUnread bytes, so a field past the end of
        // the content is reported as absent rather than read from the next structure.
        Asn1BerDecodeContext _dc = new Asn1BerDecodeContext(_b, _lengthUnread);
        IntHolder _lh = new IntHolder();

        try {
            // version must be a universal primitive INTEGER (tag 2); its length lands in _lh and
            // is handed to the field's decode, and a missing or different tag ends decoding with a
            // missing-element error.
            if (_dc.matchElemTag((short) 0, (short) 0, 2, _lh, false)) {
                this.version = new EvidenceRecord_version();
                this.version.decode(_b, true, _lh.value);
                if (guard != 0) {
                    throw new Asn1MissingRequiredException(_b, stringTable[7]);
                }
            } else {
                throw new Asn1MissingRequiredException(_b, stringTable[7]);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            // digestAlgorithms must be a universal constructed SEQUENCE (tag 16); because
            // archiveTimeStampSequence has the same tag, the two are told apart only by position.
            if (_dc.matchElemTag((short) 0, (short) 32, 16, _lh, false)) {
                this.digestAlgorithms = new _SeqOfAlgorithmIdentifier();
                this.digestAlgorithms.decode(_b, true, _lh.value);
                if (guard != 0) {
                    throw new Asn1MissingRequiredException(_b, stringTable[6]);
                }
            } else {
                throw new Asn1MissingRequiredException(_b, stringTable[6]);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            // Optional context-specific constructed [0]; if the next tag differs, cryptoInfos
            // stays null and decoding moves on to [1].
            if (_dc.matchElemTag((short) 128, (short) 32, 0, _lh, true)) {
                // The buffer's byte count is sampled before and after the inner decode, so the
                // difference is the number of bytes the inner element actually used.
                int _lengthActual = _b.getByteCount();
                this.cryptoInfos = new CryptoInfos();
                this.cryptoInfos.decode(_b, true, _lh.value);
                _lengthActual = _b.getByteCount() - _lengthActual;

                try {
                    // The bytes used must equal the length declared in the [0] header; for
                    // example, a header declaring 20 bytes with only 18 consumed throws
                    // Asn1InvalidLengthException.
                    if (_lengthActual != _lh.value && _lh.value != -9999) {
                        throw new Asn1InvalidLengthException();
                    }
                } catch (Asn1Exception e) {
                    throw e;
                }
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            // Same handling as [0], but for context tag [1] and encryptionInfo, including the
            // byte-count check against the declared length.
            if (_dc.matchElemTag((short) 128, (short) 32, 1, _lh, true)) {
                int _lengthActual = _b.getByteCount();
                this.encryptionInfo = new EncryptionInfo();
                this.encryptionInfo.decode(_b, true, _lh.value);
                _lengthActual = _b.getByteCount() - _lengthActual;

                try {
                    if (_lengthActual != _lh.value && _lh.value != -9999) {
                        throw new Asn1InvalidLengthException();
                    }
                } catch (Asn1Exception e) {
                    throw e;
                }
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            // The last required field; it is matched only after both optional tags have been
            // tried, so it must follow them in the encoding.
            if (_dc.matchElemTag((short) 0, (short) 32, 16, _lh, false)) {
                this.archiveTimeStampSequence = new ArchiveTimeStampSequence();
                this.archiveTimeStampSequence.decode(_b, true, _lh.value);
                if (guard != 0) {
                    throw new Asn1MissingRequiredException(_b, stringTable[8]);
                }
            } else {
                throw new Asn1MissingRequiredException(_b, stringTable[8]);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        // Content that remains after all five fields is checked without being consumed: a repeated
        // or out-of-order field tag raises Asn1SeqOrderException, while any other tag is left
        // unread.
        if (!_dc.expired()) {
            Asn1Tag _tag = _b.peekTag();

            try {
                if (_tag.equals((short) 0, (short) 0, 2) || _tag.equals((short) 0, (short) 32, 16) || _tag.equals((short) 128, (short) 32, 0) || _tag.equals((short) 128, (short) 32, 1)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }

    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        // Returns the number of bytes written; each field's length is added as it is emitted.
        int _totalLen = 0;
        int guard = CMSVersion.guard;

        try {
            // Fields are emitted last to first because the encode buffer builds output from the
            // back, so the finished encoding begins with version.
            if (this.archiveTimeStampSequence != null) {
                _totalLen += this.archiveTimeStampSequence.encode(_b, true);
                if (guard != 0) {
                    throw new Asn1MissingRequiredException(stringTable[9]);
                }
            } else {
                try {
                    throw new Asn1MissingRequiredException(stringTable[9]);
                } catch (Asn1Exception e) {
                    throw e;
                }
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        if (this.encryptionInfo != null) {
            int _seqLen = this.encryptionInfo.encode(_b, true);
            // The inner encoding is wrapped in a [1] constructed header; with a 30-byte inner
            // encoding and a one-byte tag and one-byte short-form length, _totalLen grows by 32.
            _totalLen += _seqLen + _b.encodeTagAndLength((short) 128, (short) 32, 1, _seqLen);
        }

        if (this.cryptoInfos != null) {
            int _seqLen = this.cryptoInfos.encode(_b, true);
            // Same wrapping as encryptionInfo but with context tag [0], written after it so that
            // [0] precedes [1] in the output.
            _totalLen += _seqLen + _b.encodeTagAndLength((short) 128, (short) 32, 0, _seqLen);
        }

        try {
            if (this.digestAlgorithms != null) {
                _totalLen += this.digestAlgorithms.encode(_b, true);
                if (guard != 0) {
                    throw new Asn1MissingRequiredException(stringTable[11]);
                }
            } else {
                try {
                    throw new Asn1MissingRequiredException(stringTable[11]);
                } catch (Asn1Exception e) {
                    throw e;
                }
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (this.version != null) {
                _totalLen += this.version.encode(_b, true);
                if (guard != 0) {
                    throw new Asn1MissingRequiredException(stringTable[10]);
                }
            } else {
                try {
                    throw new Asn1MissingRequiredException(stringTable[10]);
                } catch (Asn1Exception e) {
                    throw e;
                }
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        // The SEQUENCE header covers every field written above, so it can only be added once
        // _totalLen is complete.
        if (_explicit) {
            _totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
        }

        return _totalLen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Writes the name line at the caller's level, each present field one level deeper, and a
        // closing line back at the caller's level.
        indent(_out, _level);
        _out.println(_varName + stringTable[1]);
        if (this.version != null) {
            this.version.print(_out, stringTable[4], _level + 1);
        }

        if (this.digestAlgorithms != null) {
            this.digestAlgorithms.print(_out, stringTable[2], _level + 1);
        }

        if (this.cryptoInfos != null) {
            this.cryptoInfos.print(_out, stringTable[5], _level + 1);
        }

        if (this.encryptionInfo != null) {
            this.encryptionInfo.print(_out, stringTable[0], _level + 1);
        }

        if (this.archiveTimeStampSequence != null) {
            this.archiveTimeStampSequence.print(_out, stringTable[3], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

    /**
     * Labels and messages are indexed by use: print takes entries 0 to 5, decode's missing-element
     * errors take 6 to 8, and encode's take 9 to 11.
     */
    private static final String[] stringTable;

    // Each literal is masked by XOR with a repeating five-value key
    static {
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        int[] mask = new int[]{57, 61, 32, 51, 100};
        stringTable = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                chars[pos] = (char) (chars[pos] ^ mask[pos % 5]);
            }
            // Each entry is interned, so equal labels share one canonical String instance.
            stringTable[index] = new String(chars).intern();
        }
        setKey(RuntimeKey.key);
    }
}
