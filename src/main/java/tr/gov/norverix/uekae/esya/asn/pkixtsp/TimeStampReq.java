package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

/**
 *<p>
 * This type represents a request to a TSA.
 *</p><p>
 * Definition from the specification is copied below.
 *<pre>
 * TimeStampReq ::= SEQUENCE  {
 *  version                      INTEGER  { v1(1) },
 *  messageImprint               MessageImprint,
 *    --a hash algorithm OID and the hash value of the data to be
 *    --time-stamped
 *  reqPolicy             TSAPolicyId                OPTIONAL,
 *  nonce                 INTEGER                    OPTIONAL,
 *  certReq               BOOLEAN                    DEFAULT FALSE,
 *  extensions            [0] IMPLICIT Extensions    OPTIONAL  }
 *</pre>
 *</p>
 */
public class TimeStampReq extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public TimeStampReq_version version;
    public MessageImprint messageImprint;
    public Asn1ObjectIdentifier reqPolicy;
    public Asn1BigInteger nonce;
    public Asn1Boolean certReq;
    public Extensions extensions;

    private static final String[] labels;

    // decodes the member labels one after another
    static {
        String[] wrk = new String[11];
        int i = 0;
        String s = "";
        int j = -1;
        decoding:
        while (true) {
            final char[] ca = s.toCharArray();
            final int sLength = ca.length;

            for (int k = 0; k < sLength; k++) {
                int c;
                switch (k % 5) {
                    case 0:
                        c = 0x46;
                        break;
                    case 1:
                        c = 0x70;
                        break;
                    case 2:
                        c = 0x5f;
                        break;
                    case 3:
                        c = 0x74;
                        break;
                    default:
                        c = 0x5e;
                        break;
                }
                ca[k] ^= c;
            }

            String varName = new String(ca).intern();
            switch (j) {
                case 0:
                    wrk[i] = varName;
                    i = 2;
                    s = "";
                    j = 1;
                    break;
                case 1:
                    wrk[i] = varName;
                    i = 3;
                    s = "";
                    j = 2;
                    break;
                case 2:
                    wrk[i] = varName;
                    i = 4;
                    s = "";
                    j = 3;
                    break;
                case 3:
                    wrk[i] = varName;
                    i = 5;
                    s = "";
                    j = 4;
                    break;
                case 4:
                    wrk[i] = varName;
                    i = 6;
                    s = "";
                    j = 5;
                    break;
                case 5:
                    wrk[i] = varName;
                    i = 7;
                    s = "";
                    j = 6;
                    break;
                case 6:
                    wrk[i] = varName;
                    i = 8;
                    s = "";
                    j = 7;
                    break;
                case 7:
                    wrk[i] = varName;
                    i = 9;
                    s = "";
                    j = 8;
                    break;
                case 8:
                    wrk[i] = varName;
                    i = 10;
                    s = "";
                    j = 9;
                    break;
                case 9:
                    wrk[i] = varName;
                    break decoding;
                default:
                    wrk[i] = varName;
                    i = 1;
                    s = "";
                    j = 0;
                    break;
            }
        }
        labels = wrk;
        setKey(KeyConstants.KEY);
    }

    /**
     * Default constructor
     */
    public TimeStampReq() {
        init();
    }

    public TimeStampReq(final TimeStampReq_version version,
            final MessageImprint messageImprint,
            final Asn1ObjectIdentifier reqPolicy, final Asn1BigInteger nonce,
            final Asn1Boolean certReq, final Extensions extensions) {
        this.version = version;
        this.messageImprint = messageImprint;
        this.reqPolicy = reqPolicy;
        this.nonce = nonce;
        this.certReq = certReq;
        this.extensions = extensions;
    }

    /**
     * Constructor using required members
     */
    public TimeStampReq(final TimeStampReq_version version,
            final MessageImprint messageImprint) {

        this.version = version;
        this.messageImprint = messageImprint;
        certReq = new Asn1Boolean(false);

    }

    public TimeStampReq(final long version,
            final MessageImprint messageImprint, final int[] reqPolicy,
            final Asn1BigInteger nonce, final boolean certReq,
            final Extensions extensions) {
        this.version = new TimeStampReq_version(version);
        this.messageImprint = messageImprint;
        this.reqPolicy = new Asn1ObjectIdentifier(reqPolicy);
        this.nonce = nonce;
        this.certReq = new Asn1Boolean(certReq);
        this.extensions = extensions;
    }

    /**
     * Constructor using required members
     */
    public TimeStampReq(final long version,
            final MessageImprint messageImprint) {
        this.version = new TimeStampReq_version(version);
        this.messageImprint = messageImprint;
        certReq = new Asn1Boolean(false);
    }

    public void init() {
        version = null;
        messageImprint = null;
        reqPolicy = null;
        nonce = null;
        certReq = new Asn1Boolean(false);
        extensions = null;

    }

    @Override
    public void decode(final Asn1BerDecodeBuffer _buf, final boolean explicit,
            int _len) throws Asn1Exception, IOException {
        final boolean flag = MessageImprint.abortOnError;

        if (explicit) {
            _len = matchTag(_buf, Asn1Tag.SEQUENCE);
        }

        init();
        final Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_buf, _len);
        final IntHolder _lenHolder = new IntHolder();

        if (_context.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
            version = new TimeStampReq_version();
            version.decode(_buf, true, _lenHolder.value);

            if (flag) {
                throw new Asn1MissingRequiredException(_buf, labels[9]);
            }
        } else {
            throw new Asn1MissingRequiredException(_buf, labels[9]);
        }

        if (_context.matchElemTag((short) 0, (short) 32, 16, _lenHolder, false)) {
            messageImprint = new MessageImprint();
            messageImprint.decode(_buf, true, _lenHolder.value);

            if (flag) {
                throw new Asn1MissingRequiredException(_buf, labels[10]);
            }
        } else {
            throw new Asn1MissingRequiredException(_buf, labels[10]);
        }

        if (_context.matchElemTag((short) 0, (short) 0, 6, _lenHolder, false)) {
            reqPolicy = new Asn1ObjectIdentifier();
            reqPolicy.decode(_buf, true, _lenHolder.value);
        }

        if (_context.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
            nonce = new Asn1BigInteger();
            nonce.decode(_buf, true, _lenHolder.value);
        }

        if (_context.matchElemTag((short) 0, (short) 0, 1, _lenHolder, false)) {
            certReq = new Asn1Boolean();
            certReq.decode(_buf, true, _lenHolder.value);
        }

        if (_context.matchElemTag((short) 128, (short) 32, 0, _lenHolder, true)) {
            int _byteCount = _buf.getByteCount();
            extensions = new Extensions();
            extensions.decode(_buf, false, _lenHolder.value);
            int _itemLen = _buf.getByteCount() - _byteCount;
            if ((_itemLen != _lenHolder.value) && (_lenHolder.value != -9999)) {
                throw new Asn1InvalidLengthException();
            }
        }

        if (!_context.expired()) {
            final Asn1Tag tag = _buf.peekTag();
            if (tag.equals((short) 0, (short) 0, 2)
                    || (tag.equals((short) 0, (short) 32, 16))
                    || tag.equals((short) 0, (short) 0, 6)
                    || tag.equals((short) 0, (short) 0, 1)
                    || tag.equals((short) 128, (short) 32, 0)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    @Override
    public int encode(final Asn1BerEncodeBuffer _buf,
            final boolean explicit) throws Asn1Exception {
        int _totalLen = 0;
        final boolean flag = MessageImprint.abortOnError;

        if (extensions != null) {
            final int extValueLen = extensions.encode(_buf, false);
            _totalLen += extValueLen
                    + _buf.encodeTagAndLength((short) 128, (short) 32, 0,
                            extValueLen);
        }

        if ((certReq != null) && !certReq.equals(false)) {
            _totalLen += certReq.encode(_buf, true);
        }

        if (nonce != null) {
            _totalLen += nonce.encode(_buf, true);
        }

        if (reqPolicy != null) {
            _totalLen += reqPolicy.encode(_buf, true);
        }

        if (messageImprint != null) {
            _totalLen += messageImprint.encode(_buf, true);

            if (flag) {
                throw new Asn1MissingRequiredException(labels[7]);
            }
        } else {
            throw new Asn1MissingRequiredException(labels[7]);
        }

        if (version != null) {
            _totalLen += version.encode(_buf, true);

            if (flag) {
                throw new Asn1MissingRequiredException(labels[8]);
            }
        } else {
            throw new Asn1MissingRequiredException(labels[8]);
        }

        if (explicit) {
            _totalLen += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
        }

        return _totalLen;
    }

    @Override
    public void print(final PrintStream _out, final String _varName,
            final int _indent) {
        indent(_out, _indent);
        _out.println(_varName + labels[1]);

        try {
            if (version != null) {
                version.print(_out, labels[4], _indent + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (messageImprint != null) {
                messageImprint.print(_out, labels[5], _indent + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (reqPolicy != null) {
                reqPolicy.print(_out, labels[0], _indent + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (nonce != null) {
                nonce.print(_out, labels[3], _indent + 1);
            }

        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (certReq != null) {
                certReq.print(_out, labels[6], _indent + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (extensions != null) {
                extensions.print(_out, labels[2], _indent + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
        indent(_out, _indent);
        _out.println("");

    }
}
