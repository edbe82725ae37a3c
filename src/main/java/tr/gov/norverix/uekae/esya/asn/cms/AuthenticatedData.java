/*
 * Holds the fields of a CMS AuthenticatedData structure and converts it to and from BER with the
 * asn1j runtime. decode reads the SEQUENCE elements in their fixed order, creating each field
 * object and handing the buffer to that field's own decode. It throws when a required element is
 * missing, and also when a known element turns up again after the last field. encode walks the
 * same fields in reverse, adds tags around the implicitly tagged optional fields and finally adds
 * the SEQUENCE header. print dumps the non-null fields as an indented tree, taking its labels from
 * a string table built in the static initializer.
 */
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

public class AuthenticatedData
    extends Asn1Type
{

    
	private static final long      serialVersionUID = 55L;

	/**
	 * Required; read from a universal INTEGER and placed first in the encoded sequence.
	 */
	public CMSVersion version;

    /**
     * Optional, carried under the implicit context tag [0]; null when absent.
     */
    public OriginatorInfo originatorInfo;

    /**
     * Required, encoded as a universal SET.
     */
    public RecipientInfos recipientInfos;

    /**
     * Required, encoded as a universal SEQUENCE.
     */
    public AlgorithmIdentifier macAlgorithm;

    /**
     * Optional, carried under the implicit context tag [1].
     */
    public AlgorithmIdentifier digestAlgorithm;

    /**
     * Required, encoded as a universal SEQUENCE.
     */
    public EncapsulatedContentInfo encapContentInfo;

    /**
     * Optional, carried under the implicit context tag [2].
     */
    public AuthAttributes authAttrs;

    /**
     * Required, encoded as a universal OCTET STRING.
     */
    public Asn1OctetString mac;

    /**
     * Optional, carried under the implicit context tag [3]; it is the last element of the
     * sequence.
     */
    public UnauthAttributes unauthAttrs;

    /**
     * Every field starts as null, so encode throws at once until at least the required fields are
     * set.
     */
    public AuthenticatedData()
    {
        init();
    }

    /**
     * Stores every argument as given, nulls included; nothing is checked until encode or print
     * runs.
     */
    public AuthenticatedData(CMSVersion version,
                             OriginatorInfo originatorInfo,
                             RecipientInfos recipientInfos,
                             AlgorithmIdentifier macAlgorithm,
                             AlgorithmIdentifier digestAlgorithm,
                             EncapsulatedContentInfo encapContentInfo,
                             AuthAttributes authAttrs,
                             Asn1OctetString mac,
                             UnauthAttributes unauthAttrs)
    {
        this.version = version;
        this.originatorInfo = originatorInfo;
        this.recipientInfos = recipientInfos;
        this.macAlgorithm = macAlgorithm;
        this.digestAlgorithm = digestAlgorithm;
        this.encapContentInfo = encapContentInfo;
        this.authAttrs = authAttrs;
        this.mac = mac;
        this.unauthAttrs = unauthAttrs;
    }

    /**
     * Sets only the five required fields; the four optional ones stay null and are left out of the
     * encoding.
     */
    public AuthenticatedData(CMSVersion version,
                             RecipientInfos recipientInfos,
                             AlgorithmIdentifier macAlgorithm,
                             EncapsulatedContentInfo encapContentInfo,
                             Asn1OctetString mac)
    {
        this.version = version;
        this.recipientInfos = recipientInfos;
        this.macAlgorithm = macAlgorithm;
        this.encapContentInfo = encapContentInfo;
        this.mac = mac;
    }

    /**
     * Same as the full constructor, but wraps the version number in a CMSVersion and the MAC bytes
     * in an Asn1OctetString.
     */
    public AuthenticatedData(long version,
                             OriginatorInfo originatorInfo,
                             RecipientInfos recipientInfos,
                             AlgorithmIdentifier macAlgorithm,
                             AlgorithmIdentifier digestAlgorithm,
                             EncapsulatedContentInfo encapContentInfo,
                             AuthAttributes authAttrs,
                             byte[] mac,
                             UnauthAttributes unauthAttrs)
    {
        this.version = new CMSVersion(version);
        this.originatorInfo = originatorInfo;
        this.recipientInfos = recipientInfos;
        this.macAlgorithm = macAlgorithm;
        this.digestAlgorithm = digestAlgorithm;
        this.encapContentInfo = encapContentInfo;
        this.authAttrs = authAttrs;
        this.mac = new Asn1OctetString(mac);
        this.unauthAttrs = unauthAttrs;
    }

    /**
     * Required-fields-only variant that wraps the version number and the MAC bytes the same way
     * the long/byte[] full constructor does.
     */
    public AuthenticatedData(long version,
                             RecipientInfos recipientInfos,
                             AlgorithmIdentifier macAlgorithm,
                             EncapsulatedContentInfo encapContentInfo,
                             byte[] mac)
    {
        this.version = new CMSVersion(version);
        this.recipientInfos = recipientInfos;
        this.macAlgorithm = macAlgorithm;
        this.encapContentInfo = encapContentInfo;
        this.mac = new Asn1OctetString(mac);
    }

    /**
     * decode calls this after it matches the outer tag, so optional fields left over from an
     * earlier decode into the same object do not survive.
     */
    public void init()
    {
        version = null;
        originatorInfo = null;
        recipientInfos = null;
        macAlgorithm = null;
        digestAlgorithm = null;
        encapContentInfo = null;
        authAttrs = null;
        mac = null;
        unauthAttrs = null;
    }

    /**
     * With _explicit the outer SEQUENCE tag is read here; otherwise _implicitLen is the content
     * length of a tag the caller already matched. Each element is matched in sequence order, and
     * the nesting depth follows its position.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer _decodeBuf,
                       boolean _explicit,
                       int _implicitLen)
        throws Asn1Exception, IOException
    {
        // The flag is read once, so every branch below tests the same value; any nonzero value
        // makes decoding stop with a missing-element exception right after the version.
        int flowFlag = CMSVersion.flowFlag;
        int bytesDecoded = 0;
        int explicitLen;
        try {
                        explicitLen = _explicit ? matchTag(_decodeBuf, Asn1Tag.SEQUENCE) : _implicitLen;
        }
        catch (Asn1Exception ex) {
            throw ex;
        }

        init();
        // The context limits element matching to explicitLen content bytes, so matchElemTag
        // reports an element as absent once that content is used up.
        Asn1BerDecodeContext context =
            new Asn1BerDecodeContext(_decodeBuf, explicitLen);
        IntHolder implicitLen = new IntHolder();

        // Tag arguments are class, form and number: (0, 0, 2) is a universal primitive INTEGER.
        // implicitLen receives the length of each matched element.
        if (context.matchElemTag((short) 0, (short) 0, 2, implicitLen, false)) {
            version = new CMSVersion();
            version.decode(_decodeBuf, true, implicitLen.value);

            if (flowFlag == 0) {
                // (128, 32, 0) is context-specific constructed [0]. Because the tag is implicit,
                // OriginatorInfo decodes with explicit set to false and takes the length from the
                // matched tag.
                if (context.matchElemTag((short) 128, (short) 32, 0, implicitLen, true)) {
                    // The buffer's byte count before and after measures what the field consumed.
                    // It must equal the tag's length unless that length is -9999, which the code
                    // treats as indefinite and closes by matching an end-of-contents tag.
                    bytesDecoded = _decodeBuf.getByteCount();
                    originatorInfo = new OriginatorInfo();
                    originatorInfo.decode(_decodeBuf, false, implicitLen.value);
                    bytesDecoded = _decodeBuf.getByteCount()-bytesDecoded;
                    if (bytesDecoded != implicitLen.value && implicitLen.value != -9999)
                        throw new Asn1InvalidLengthException();
                    if (implicitLen.value == -9999)
                        matchTag(_decodeBuf,Asn1Tag.EOC);
                }

                // (0, 32, 17) is a universal constructed SET.
                if (context.matchElemTag((short) 0, (short) 32, 17, implicitLen, false)) {
                    recipientInfos = new RecipientInfos();
                    recipientInfos.decode(_decodeBuf, true, implicitLen.value);

                    if (flowFlag == 0) {
                        // (0, 32, 16) is a universal constructed SEQUENCE.
                        if (context.matchElemTag((short) 0, (short) 32, 16, implicitLen, false)) {
                            macAlgorithm = new AlgorithmIdentifier();
                            macAlgorithm.decode(_decodeBuf, true, implicitLen.value);

                            if (flowFlag == 0) {
                                // Optional [1]. If it is absent, the next SEQUENCE tag belongs to
                                // encapContentInfo instead.
                                if (context.matchElemTag((short) 128, (short) 32, 1, implicitLen, true)) {
                                    digestAlgorithm = new AlgorithmIdentifier();
                                    digestAlgorithm.decode(_decodeBuf, false, implicitLen.value);

                                    if (implicitLen.value == -9999)
                                        matchTag(_decodeBuf,Asn1Tag.EOC);
                                }

                                // A SEQUENCE here is taken as encapContentInfo; without one,
                                // decoding fails as a missing element.
                                if (context.matchElemTag((short) 0, (short) 32, 16, implicitLen, false)) {
                                    encapContentInfo = new EncapsulatedContentInfo();
                                    encapContentInfo.decode(_decodeBuf, true, implicitLen.value);

                                    if (flowFlag == 0) {
                                        // Optional [2], checked against its tag length the same
                                        // way as originatorInfo.
                                        if (context.matchElemTag((short) 128, (short) 32, 2, implicitLen, true)) {
                                            bytesDecoded = _decodeBuf.getByteCount();
                                            authAttrs = new AuthAttributes();
                                            authAttrs.decode(_decodeBuf, false, implicitLen.value);
                                            bytesDecoded = _decodeBuf.getByteCount()-bytesDecoded;
                                            if (bytesDecoded != implicitLen.value && implicitLen.value != -9999)
                                                throw new Asn1InvalidLengthException();
                                            if (implicitLen.value == -9999)
                                                matchTag(_decodeBuf,Asn1Tag.EOC);
                                        }

                                        // (0, 0, 4) is a universal primitive OCTET STRING.
                                        if (context.matchElemTag((short) 0, (short) 0, 4, implicitLen, false)) {
                                            mac = new Asn1OctetString();
                                            mac.decode(_decodeBuf, true, implicitLen.value);

                                            if (flowFlag == 0) {
                                                // Optional [3], the last element, checked against
                                                // its tag length like the other implicit fields.
                                                if (context.matchElemTag((short) 128, (short) 32, 3, implicitLen, true)) {
                                                    bytesDecoded = _decodeBuf.getByteCount();
                                                    unauthAttrs = new UnauthAttributes();
                                                    unauthAttrs.decode(_decodeBuf, false, implicitLen.value);
                                                    bytesDecoded = _decodeBuf.getByteCount()-bytesDecoded;
                                                    if (bytesDecoded != implicitLen.value && implicitLen.value != -9999)
                                                        throw new Asn1InvalidLengthException();
                                                    if (implicitLen.value == -9999)
                                                        matchTag(_decodeBuf,Asn1Tag.EOC);
                                                }

                                                // Content left after the last field is rejected only
                                                // when its tag is one of this type's element tags,
                                                // which catches repeated or misplaced elements;
                                                // other trailing tags raise nothing here.
                                                if (!context.expired()) {
                                                    Asn1Tag tag = _decodeBuf.peekTag();
                                                    if (tag.equals((short) 0, (short) 0, 2) ||
                                                        tag.equals((short) 128, (short) 32, 0) ||
                                                        tag.equals((short) 0, (short) 32, 17) ||
                                                        tag.equals((short) 0, (short) 32, 16) ||
                                                        tag.equals((short) 128, (short) 32, 1) ||
                                                        tag.equals((short) 128, (short) 32, 2) ||
                                                        tag.equals((short) 0, (short) 0, 4) ||
                                                        tag.equals((short) 128, (short) 32, 3))
                                                        throw new Asn1SeqOrderException();
                                                }

                                                // When this method read the outer tag itself and its
                                                // length was indefinite, the closing end-of-contents
                                                // tag must be consumed here.
                                                if (_explicit)
                                                    if (explicitLen == -9999)
                                                        matchTag(_decodeBuf,Asn1Tag.EOC);
                                            }
                                            else
                                                throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[18]);
                                        }
                                        else
                                            throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[18]);
                                    }
                                    else
                                        throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[19]);
                                }
                                else
                                    throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[19]);
                            }
                            else
                                throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[16]);
                        }
                        else
                            throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[16]);
                    }
                    else
                        throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[15]);
                }
                else
                    throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[15]);
            }
            else {
                BaseASNWrapper.flowCounter++;
                throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[17]);
            }
        }
        else
            throw new Asn1MissingRequiredException(_decodeBuf, _TypeTable_[17]);
    }

    /**
     * Returns the number of bytes written. Fields go in from last to first because the length of
     * each part must be known before its tag and length are written in front of it.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer _b,
             boolean _explicit)
        throws Asn1Exception
    {
        int flowFlag = CMSVersion.flowFlag;
        int size = 0;

        // A null optional field is skipped. The implicit [3] tag is added here around the contents
        // that UnauthAttributes wrote without a tag of its own.
        if (unauthAttrs != null) {
            int dataLen_ = unauthAttrs.encode(_b, false);

            // For example, 40 content bytes take a one-byte tag and a one-byte short-form length,
            // so dataLen_ becomes 42.
            dataLen_ += _b.encodeTagAndLength((short) 128,
                                              (short) 32,
                                              3,
                                              dataLen_);
            size += dataLen_;
        }

        // Each required field that is null throws Asn1MissingRequiredException at the point in
        // this reverse walk where it would have been written.
        if (mac != null) {
            size += mac.encode(_b, true);

            if (flowFlag == 0) {
                // Optional [2], wrapped with its implicit tag like unauthAttrs.
                if (authAttrs != null) {
                    int dataLen_ = authAttrs.encode(_b, false);

                    dataLen_ += _b.encodeTagAndLength((short) 128,
                                                      (short) 32,
                                                      2,
                                                      dataLen_);
                    size += dataLen_;
                }

                if (encapContentInfo != null) {
                    size += encapContentInfo.encode(_b, true);

                    if (flowFlag == 0) {
                        // Optional [1], encoded without its own tag and then wrapped with the
                        // implicit tag.
                        if (digestAlgorithm != null) {
                            int dataLen_ = digestAlgorithm.encode(_b, false);

                            dataLen_ += _b.encodeTagAndLength((short) 128,
                                                              (short) 32,
                                                              1,
                                                              dataLen_);
                            size += dataLen_;
                        }

                        if (macAlgorithm != null) {
                            size += macAlgorithm.encode(_b, true);

                            if (flowFlag == 0) {
                                if (recipientInfos != null) {
                                    size += recipientInfos.encode(_b, true);

                                    if (flowFlag == 0) {
                                        // Optional [0], wrapped the same way before the version
                                        // goes in front of it.
                                        if (originatorInfo != null) {
                                            int dataLen_ = originatorInfo.encode(_b, false);

                                            dataLen_ += _b.encodeTagAndLength((short) 128,
                                                                              (short) 32,
                                                                              0,
                                                                              dataLen_);
                                            size += dataLen_;
                                        }

                                        if (version != null) {
                                            size += version.encode(_b, true);

                                            if (flowFlag == 0) {
                                                // The SEQUENCE header is added only when _explicit
                                                // is set, and size then covers header and contents.
                                                // For example, 300 content bytes take one tag byte
                                                // and a three-byte long-form length, so the method
                                                // returns 304.
                                                if (_explicit) {
                                                    size += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
                                                }
                                            }
                                            else
                                                throw new Asn1MissingRequiredException(_TypeTable_[11]);
                                        }
                                        else
                                            throw new Asn1MissingRequiredException(_TypeTable_[11]);
                                    }
                                    else
                                        throw new Asn1MissingRequiredException(_TypeTable_[14]);
                                }
                                else
                                    throw new Asn1MissingRequiredException(_TypeTable_[14]);
                            }
                            else
                                throw new Asn1MissingRequiredException(_TypeTable_[10]);
                        }
                        else
                            throw new Asn1MissingRequiredException(_TypeTable_[10]);
                    }
                    else
                        throw new Asn1MissingRequiredException(_TypeTable_[13]);
                }
                else
                    throw new Asn1MissingRequiredException(_TypeTable_[13]);
            }
            else
                throw new Asn1MissingRequiredException(_TypeTable_[12]);
        }
        else
            throw new Asn1MissingRequiredException(_TypeTable_[12]);

        return size;
    }

    /**
     * Writes the variable name with its label, then each non-null field one level deeper, then an
     * indented blank line.
     */
    @Override
    public void print(PrintStream _out,
                      String _varName,
                      int _level)
    {
        indent(_out, _level);
        _out.println(_varName + _TypeTable_[5]);
        if(version != null)
            version.print(_out, _TypeTable_[6], _level + 1);
        if(originatorInfo != null)
            originatorInfo.print(_out, _TypeTable_[3], _level + 1);
        if(recipientInfos != null)
            recipientInfos.print(_out, _TypeTable_[7], _level + 1);
        if(macAlgorithm != null)
            macAlgorithm.print(_out, _TypeTable_[2], _level + 1);
        if(digestAlgorithm != null)
            digestAlgorithm.print(_out, _TypeTable_[1], _level + 1);
        if(encapContentInfo != null)
            encapContentInfo.print(_out, _TypeTable_[9], _level + 1);
        if(authAttrs != null)
            authAttrs.print(_out, _TypeTable_[0], _level + 1);
        if(mac != null)
            mac.print(_out, _TypeTable_[8], _level + 1);
        if(unauthAttrs != null)
            unauthAttrs.print(_out, _TypeTable_[4], _level + 1);
        indent(_out, _level);
        _out.println("");
    }

    /**
     * Labels for print and names for missing-element exceptions, looked up by index. encode and
     * decode report a missing field with different indices into this table.
     */
    private static final String  _TypeTable_[];

    static {
        // Each entry is passed through decodeString before the array is assigned to the table.
        String _vals_[] = new String[] {
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", ""
        };
        for (int i = 0; i < _vals_.length; i++) {
            _vals_[i] = decodeString(_vals_[i]);
        }
        _TypeTable_ = _vals_;
        setKey(CertFormatKeys.keyStore);
    }

    // Reverses the XOR encoding of the string table entries.
    private static String decodeString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five character positions, so for example position 7 uses the
            // same key as position 2.
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 55;
                    break;
            }
            // XOR with the same key restores the original character, so applying this method twice
            // gives back its input.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal labels share one String instance.
        return new String(chars).intern();
    }
}
