package tr.gov.norverix.uekae.esya.asn.pkcs10;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo;

public class CertificationRequestInfo extends Asn1Type {

    /**
     * Constructor.  Initializes data members.
     */
    public CertificationRequestInfo() {
        init();
    }

    /**
     * Constructor.  Sets all data members to supplied values.
     *
     * @param version_       ASN.1 Integer
     * @param subject_       tr.gov.norverix.uekae.esya.asn.x509.Name
     * @param subjectPKInfo_ tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo
     * @param attributes_    tr.gov.norverix.uekae.esya.asn.pkcs10.Attributes
     */
    public CertificationRequestInfo(Asn1Integer version_,
                                    Name subject_,
                                    SubjectPublicKeyInfo subjectPKInfo_,
                                    Attributes attributes_) {

        version = version_;
        subject = subject_;
        subjectPKInfo = subjectPKInfo_;
        attributes = attributes_;
    }

    /**
     * Constructor.  Sets all data members to supplied values.
     *
     * @param version_       long
     * @param subject_       tr.gov.norverix.uekae.esya.asn.x509.Name
     * @param subjectPKInfo_ tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo
     * @param attributes_    tr.gov.norverix.uekae.esya.asn.pkcs10.Attributes
     */
    public CertificationRequestInfo(long version_,
                                    Name subject_,
                                    SubjectPublicKeyInfo subjectPKInfo_,
                                    Attributes attributes_) {

        version = new Asn1Integer(version_);
        subject = subject_;
        subjectPKInfo = subjectPKInfo_;
        attributes = attributes_;
    }

    /**
     * Initializes data members.
     */
    public void init() {
        version = null;
        subject = null;
        subjectPKInfo = null;
        attributes = null;
    }

    /**
     * Decodes ASN.1 BER encoded input stream. Throws {@link Asn1Exception}
     * if decoding failed.
     *
     * @param _decBuf  Decode buffer containing a BER encoded input stream.
     * @param _explicit True if explicit tagging used when encoding this element.
     * @param _elemLen  Length of element (both explicitly and implicitly tagged types).
     * @throws Asn1Exception
     * @throws IOException
     */
    @Override
    public void decode(Asn1BerDecodeBuffer _decBuf, boolean _explicit, int _elemLen)
            throws Asn1Exception, IOException {

        int elemLen;

        try {
            if (_explicit)
                elemLen = matchTag(_decBuf, Asn1Tag.SEQUENCE);
            else
                elemLen = _elemLen;


            init();

            Asn1BerDecodeContext _dc = new Asn1BerDecodeContext(_decBuf, elemLen);
            IntHolder lenHolder = new IntHolder();

            if (! _dc.matchElemTag((short)0x00, (short)0x00, 2, lenHolder, false)) {
                throw new Asn1MissingRequiredException(_decBuf, labels[2]);
            }

            version = new Asn1Integer();
            version.decode(_decBuf, true, lenHolder.value);


            if (! _dc.matchElemTag((short)0x00, (short)0x20, 16, lenHolder, false)) {
                throw new Asn1MissingRequiredException(_decBuf, labels[0]);
            }

            subject = new Name();
            subject.decode(_decBuf, true, lenHolder.value);


            if (! _dc.matchElemTag((short)0x00, (short)0x20, 16, lenHolder, false)) {
                throw new Asn1MissingRequiredException(_decBuf, labels[3]);
            }

            subjectPKInfo = new SubjectPublicKeyInfo();
            subjectPKInfo.decode(_decBuf, true, lenHolder.value);


            if (_dc.matchElemTag((short)0x80, (short)0x20, 0, lenHolder, true)) {
                int before = _decBuf.getByteCount();

                attributes = new Attributes();
                attributes.decode(_decBuf, false, lenHolder.value);
                int after = _decBuf.getByteCount();

                // -9999 marks an indefinite length
                if (((after - before) != lenHolder.value)  &&
                        (lenHolder.value != -9999))
                    throw new Asn1InvalidLengthException();
            }
            else {
                throw new Asn1MissingRequiredException(_decBuf, labels[1]);
            }


            if (!_dc.expired()) {
                Asn1Tag tag  = _decBuf.peekTag();
                if ((tag.equals((short)0x00, (short)0x00, 2))
                        || (tag.equals((short)0x00, (short)0x20, 16))
                        || (tag.equals((short)0x80, (short)0x20, 0))
                   )
                    throw new Asn1SeqOrderException();
            }

        }

        catch (Asn1Exception ex) {
            throw ex;
        }
    }


    /**
     * Encodes this element as an ASN.1 BER encoded output stream. Encoding
     * is performed starting at the end of the encode buffer. A final
     * call to {@link Asn1BerEncodeBuffer#getMsgCopy} is required
     * to produce the final encoded message. Throws
     * {@link Asn1Exception} if encoding failed.
     *
     * @param _encBuf a valid {@link Asn1BerEncodeBuffer} instance.
     * @param explicit true if explicit encoding is to be performed.
     * @return Integer containing the length of the encoded type in bytes.
     * @throws Asn1Exception
     */
    @Override
    public int encode(Asn1BerEncodeBuffer _encBuf, boolean explicit)
            throws Asn1Exception  {
        int totalLen = 0;

        try {
            if (attributes != null) {
                int encodeLen = attributes.encode(_encBuf, false);
                totalLen += encodeLen + _encBuf.encodeTagAndLength((short)0x80, (short)0x20, 0, encodeLen);
            }
            else {
                throw new Asn1MissingRequiredException(labels[5]);
            }


            if (subjectPKInfo != null) {
                totalLen += subjectPKInfo.encode(_encBuf, true);
            }
            else {
                throw new Asn1MissingRequiredException(labels[4]);
            }


            if (subject != null) {
                totalLen += subject.encode(_encBuf, true);
            }
            else {
                throw new Asn1MissingRequiredException(labels[7]);
            }


            if (version != null) {
                totalLen += version.encode(_encBuf, true);
            }
            else {
                throw new Asn1MissingRequiredException(labels[6]);
            }


            if (explicit) {
                totalLen +=
                        _encBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
            }

            return (totalLen);
        }

        catch (Asn1Exception ex) {
            throw ex;
        }
    }

    /**
     * Outputs this instance to the supplied {@link PrintStream} instance. Primarily
     * used for diagnostic or debugging needs.
     *
     * @param _out   a valid {@link PrintStream} instance that
     *               will be used for printing
     * @param _varName is the name to represent this instance within the printed output.
     * @param _level   to be used as the initial indentation level when printing.
     */
    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level); _out.println(_varName + labels[11]);

        if (version != null) {
            version.print(_out, labels[8], _level + 1);
        }
        if (subject != null) {
            subject.print(_out, labels[9], _level + 1);
        }
        if (subjectPKInfo != null) {
            subjectPKInfo.print(_out, labels[12], _level + 1);
        }
        if (attributes != null) {
            attributes.print(_out, labels[10], _level + 1);
        }

        indent(_out, _level); _out.println("");
    }

    /**
     * Element version.  Mandatory.
     *
     * @see Asn1Integer
     */
    public Asn1Integer version;

    /**
     * Element subject.  Mandatory.
     *
     * @see Name
     */
    public Name subject;

    /**
     * Element subjectPKInfo.  Mandatory.
     *
     * @see SubjectPublicKeyInfo
     */
    public SubjectPublicKeyInfo subjectPKInfo;

    /**
     * Element attributes.  Mandatory.
     *
     * @see Attributes
     */
    public Attributes attributes;

    private static final long serialVersionUID = 55L;

    /**
     * Strings used in error messages and printed output.
     */
    static private final String labels[];

    // The strings are stored XOR-masked and decoded when the class is loaded.
    static {
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] cc = encoded[n].toCharArray();
            for (int i = 0; i < cc.length; i++) {
                cc[i]=(char)(cc[i]^((i%5==0)?0x75:(i%5==1)?0x1c:(i%5==2)?0x55:(i%5==3)?0x36:0x1f));
            }
            decoded[n] = new String(cc).intern();
        }
        labels = decoded;
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
