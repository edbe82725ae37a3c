/*
 * Holds the four components of a password-based recipient record and converts them to and from BER
 * as a SEQUENCE: an INTEGER version, an optional [0]-tagged key derivation AlgorithmIdentifier, a
 * key encryption AlgorithmIdentifier and an OCTET STRING encrypted key. decode reads them in that
 * order within the enclosing length and throws when a required component is missing or when a
 * component tag shows up again after the last field. encode writes them from last to first and can
 * prepend the SEQUENCE header. init clears all four fields and runs at the start of every decode,
 * so a reused object keeps nothing from an earlier decode. print walks the non-null fields,
 * labelled from the static labels table.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class PasswordRecipientInfo
    extends Asn1Type
{
    // Constructors
    public PasswordRecipientInfo ()
    {
        // Leaves every component null, so encode throws Asn1MissingRequiredException until the
        // required fields are assigned.
        init ();
    }

    public PasswordRecipientInfo (
        tr.gov.norverix.uekae.esya.asn.cms.CMSVersion version_,
        tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier keyDerivationAlgorithm_,
        tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier keyEncryptionAlgorithm_,
        Asn1OctetString encryptedKey_)
    {
        version = version_;
        keyDerivationAlgorithm = keyDerivationAlgorithm_;
        keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        encryptedKey = encryptedKey_;
    }

    /**
     * Omits keyDerivationAlgorithm, which stays null, so encode writes no [0] component.
     */
    public PasswordRecipientInfo (
        tr.gov.norverix.uekae.esya.asn.cms.CMSVersion version_,
        tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier keyEncryptionAlgorithm_,
        Asn1OctetString encryptedKey_)
    {
        version = version_;
        keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        encryptedKey = encryptedKey_;
    }

    public PasswordRecipientInfo (
        long version_,
        tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier keyDerivationAlgorithm_,
        tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier keyEncryptionAlgorithm_,
        byte[] encryptedKey_)
    {
        // Wraps the plain number in a CMSVersion and the raw key bytes in an Asn1OctetString,
        // otherwise matching the four-argument object constructor.
        version = new CMSVersion (version_);
        keyDerivationAlgorithm = keyDerivationAlgorithm_;
        keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        encryptedKey = new Asn1OctetString (encryptedKey_);
    }

    public PasswordRecipientInfo (
        long version_,
        tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier keyEncryptionAlgorithm_,
        byte[] encryptedKey_)
    {
        // Same wrapping as above, without a key derivation algorithm.
        version = new CMSVersion (version_);
        keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        encryptedKey = new Asn1OctetString (encryptedKey_);
    }

    // Methods
    public void init ()
    {
        // Clearing keyDerivationAlgorithm matters most: it is optional and decode assigns it only
        // when the [0] tag is present, so without this reset a second decode into the same object
        // would keep the earlier value.
        version = null;
        keyDerivationAlgorithm = null;
        keyEncryptionAlgorithm = null;
        encryptedKey = null;
    }

    @Override
    public void decode (
        Asn1BerDecodeBuffer _b,
        boolean _explicit,
        int _expTag)
        throws Asn1Exception, java.io.IOException
    {
        int flag = CMSVersion.flag;

            // When _explicit is false the caller has already consumed the SEQUENCE header and
            // passes its content length in _expTag; otherwise matchTag reads the header and
            // returns that length, possibly the indefinite-length marker.
            int seqLen = _expTag;
        if (_explicit) {
            seqLen = matchTag (_b, Asn1Tag.SEQUENCE);
        }

        init ();

        // The context bounds the component matching below to seqLen bytes, so data past the end of
        // this SEQUENCE is never taken as one of its fields.
        Asn1BerDecodeContext _c = new Asn1BerDecodeContext
            (_b, seqLen);

        IntHolder _elemLen = new IntHolder();

        // Universal class, primitive form, tag 2 is INTEGER; version is required, so a mismatch
        // throws instead of being skipped.
        if (_c.matchElemTag ((short) 0, (short) 0, 2, _elemLen, false))
        {
            version = new tr.gov.norverix.uekae.esya.asn.cms.CMSVersion ();
            version.decode (_b, true, _elemLen.value);
        }
        else
            throw new Asn1MissingRequiredException (_b, labels[10]);
        if (flag != 0)
            throw new Asn1MissingRequiredException (_b, labels[10]);

        // Class 128 with form 32 is a context-specific constructed tag [0], identifier byte 0xA0.
        // The tag is implicit, so the AlgorithmIdentifier is decoded with _explicit false and
        // reads its fields straight from the [0] content rather than expecting its own SEQUENCE
        // header.
        if (_c.matchElemTag ((short) 128, (short) 32, 0, _elemLen, true))
        {
            keyDerivationAlgorithm = new tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier ();
            keyDerivationAlgorithm.decode (_b, false, _elemLen.value);
            // -9999 marks an indefinite length
            if (_elemLen.value == -9999) {
                matchTag (_b, Asn1Tag.EOC);
            }
        }

        // Universal constructed tag 16 is SEQUENCE, the outer tag of an AlgorithmIdentifier;
        // passing _explicit true lets it consume that header itself.
        if (_c.matchElemTag ((short) 0, (short) 32, 16, _elemLen, false))
        {
            keyEncryptionAlgorithm = new tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier ();
            keyEncryptionAlgorithm.decode (_b, true, _elemLen.value);
        }
        else
            throw new Asn1MissingRequiredException (_b, labels[8]);
        if (flag != 0)
            throw new Asn1MissingRequiredException (_b, labels[8]);

        // Universal primitive tag 4 is OCTET STRING.
        if (_c.matchElemTag ((short) 0, (short) 0, 4, _elemLen, false))
        {
            encryptedKey = new Asn1OctetString ();
            encryptedKey.decode (_b, true, _elemLen.value);
        }
        else
            throw new Asn1MissingRequiredException (_b, labels[9]);
        if (flag != 0)
            throw new Asn1MissingRequiredException (_b, labels[9]);

        // Bytes left in the context after the last field stay unread unless their tag is one of
        // this SEQUENCE's own component tags, which means a component came out of order or twice
        // and is reported as Asn1SeqOrderException.
        if (!_c.expired()) {
            Asn1Tag _tmpTag_ = _b.peekTag();
            if (_tmpTag_.equals ((short) 0, (short) 0, 2) ||
                _tmpTag_.equals ((short) 128, (short) 32, 0) ||
                _tmpTag_.equals ((short) 0, (short) 32, 16) ||
                _tmpTag_.equals ((short) 0, (short) 0, 4))
                throw new Asn1SeqOrderException();
        }
        // An indefinite-length outer SEQUENCE ends with an end-of-contents marker that must be
        // consumed so the buffer position lands after this value; in the implicit case the caller
        // owns the header and its terminator.
        if (_explicit && seqLen == -9999) {
            matchTag (_b, Asn1Tag.EOC);
        }
    }

    @Override
    public int encode (
        Asn1BerEncodeBuffer _b,
        boolean _explicit)
        throws Asn1Exception
    {
        int flag = CMSVersion.flag;
        // Components are written last to first, for a buffer that fills from its end, and each
        // encode returns the bytes it added; _totalLen sums them into the SEQUENCE content length.
        int _totalLen = 0;

            if (encryptedKey != null)
            {
                _totalLen += encryptedKey.encode (_b, true);
            }
            else
                throw new Asn1MissingRequiredException (labels[0]);
            if (flag != 0)
                throw new Asn1MissingRequiredException (labels[0]);
            if (keyEncryptionAlgorithm != null)
            {
                _totalLen += keyEncryptionAlgorithm.encode (_b, true);
            }
            else
                throw new Asn1MissingRequiredException (labels[2]);
            if (flag != 0)
                throw new Asn1MissingRequiredException (labels[2]);
            // The optional [0] component is encoded implicitly: the AlgorithmIdentifier writes
            // only its content, then the 0xA0 tag and length go in front. For 11 content bytes
            // that adds 2 header bytes, 13 in all.
            if (keyDerivationAlgorithm != null) {
                int _tmpLen = keyDerivationAlgorithm.encode (_b, false);
                _totalLen += _tmpLen + _b.encodeTagAndLength ((short) 128, (short) 32, 0, _tmpLen);
            }
            if (version != null)
            {
                _totalLen += version.encode (_b, true);
            }
            else
                throw new Asn1MissingRequiredException (labels[1]);
            if (flag != 0)
                throw new Asn1MissingRequiredException (labels[1]);
        // With _explicit false the caller writes its own tag. Otherwise, for example, 40 content
        // bytes get the header 0x30 0x28 and 42 is returned.
        if (_explicit) {
            _totalLen += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
        }
        return _totalLen;
    }

    @Override
    public void print (
        java.io.PrintStream _out,
        String _varName,
        int _level)
    {
        indent (_out, _level);
        // Prints a header line, then each present component one level deeper, then an indented
        // blank line to close the block.
        _out.println (_varName + labels[6]);
        if (version != null)
        {
            String _label = labels[7];
            version.print (_out, _label, _level + 1);
        }
        if (keyDerivationAlgorithm != null)
        {
            String _label = labels[4];
            keyDerivationAlgorithm.print (_out, _label,_level + 1);
        }
        if (keyEncryptionAlgorithm != null)
        {
            String _label = labels[3];
            keyEncryptionAlgorithm.print (_out, _label, _level + 1);
        }
        if (encryptedKey != null)
        {
            String _label = labels[5];
            encryptedKey.print (_out, _label, _level + 1);
        }
        indent (_out, _level);
        _out.println ("");
    }

    // Variables
    private final static long serialVersionUID = 55L;

    public tr.gov.norverix.uekae.esya.asn.cms.CMSVersion version;
    /**
     * Null means the [0] component is left out on encode or was absent on decode.
     */
    public tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier keyDerivationAlgorithm;
    public tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier keyEncryptionAlgorithm;
    public Asn1OctetString encryptedKey;

    // Implementation
    private static final String labels[];

    // Decodes the label strings in order, each XORed with a five-value cycling key
    static {
        // Fills the eleven entries used in exception messages and print output: k starts at -1, so
        // the first pass takes the default branch into temp[0], and each later case stores the
        // next slot until case 9 writes temp[10] and leaves the loop.
        String temp[] = new String[11];
        char c[];
        String s1 = "";
        int k = -1;
        outer:
        do {
            c = s1.toCharArray();
            for (int i = 0; i < c.length; i++) {
                int x;
                // The key value is picked by the character index modulo 5, so positions 0, 5 and
                // 10 share one value.
                switch (i % 5)
                {
                case 0:
                    x = 77;
                    break;
                case 1:
                    x = 28;
                    break;
                case 2:
                    x = 59;
                    break;
                case 3:
                    x = 82;
                    break;
                default:
                    x = 117;
                    break;
                }
                c[i] ^= x;
            }

            // Interning makes equal labels share one String instance.
            s1 = ((new String(c)).intern());
            switch (k)
            {
            default:
                temp[0] = s1;
                k = 0;
                s1 = "";
                break;

            case 0:
                temp[1] = s1;
                k = 1;
                s1 = "";
                break;

            case 1:
                temp[2] = s1;
                k = 2;
                s1 = "";
                break;

            case 2:
                temp[3] = s1;
                k = 3;
                s1 = "";
                break;

            case 3:
                temp[4] = s1;
                k = 4;
                s1 = "";
                break;

            case 4:
                temp[5] = s1;
                k = 5;
                s1 = "";
                break;

            case 5:
                temp[6] = s1;
                k = 6;
                s1 = "";
                break;

            case 6:
                temp[7] = s1;
                k = 7;
                s1 = "";
                break;

            case 7:
                temp[8] = s1;
                k = 8;
                s1 = "";
                break;

            case 8:
                temp[9] = s1;
                k = 9;
                s1 = "";
                break;

            case 9:
                temp[10] = s1;
                break outer;
            }
        } while (true);
        labels = temp;
        setKey (AsnKeyStore.key);
    }
}
