package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;

/**
 * <p>
 * This type represents the response sent by TSA.
 * </p>
 * <p>
 * Definition from the specification is copied below.
 *
 * <pre>
 * TimeStampResp ::= SEQUENCE  {
 *    status                  PKIStatusInfo,
 *    timeStampToken          TimeStampToken     OPTIONAL  }
 *</pre>
 *</p>
 */
public class TimeStampResp extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public PKIStatusInfo status;
    public ContentInfo timeStampToken;

    private static final String[] labels;

    // decodes the member labels one after another
    static {
        String[] wrk = new String[5];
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
                        c = 0x19;
                        break;
                    case 1:
                        c = 0x35;
                        break;
                    case 2:
                        c = 0x1b;
                        break;
                    case 3:
                        c = 0x67;
                        break;
                    default:
                        c = 0x4c;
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
                    break decoding;
                default:
                    wrk[i] = varName;
                    i = 1;
                    s = "";
                    j = 0;
            }
        }
        labels = wrk;
        setKey(KeyConstants.KEY);
    }

    /**
     * Default constructor
     */
    public TimeStampResp() {
        init();
    }

    /**
     * Constructor using all members
     */
    public TimeStampResp(final PKIStatusInfo status,
                         final ContentInfo timeStampToken) {
        this.status = status;
        this.timeStampToken = timeStampToken;
    }

    /**
     * Constructor using required member
     */
    public TimeStampResp(final PKIStatusInfo status) {
        this.status = status;
    }

    public void init() {
        status = null;
        timeStampToken = null;
    }

    @Override
    public void decode(final Asn1BerDecodeBuffer _buf, final boolean explicit,
                       int _len) throws Asn1Exception, IOException {
        if (explicit) {
            _len = matchTag(_buf, Asn1Tag.SEQUENCE);
        }

        init();
        final Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_buf, _len);
        final IntHolder _lenHolder = new IntHolder();

        if (_context.matchElemTag((short) 0, (short) 32, 16, _lenHolder, false)) {
            status = new PKIStatusInfo();
            status.decode(_buf, true, _lenHolder.value);

            if (tr.gov.norverix.uekae.esya.asn.pkixtsp.MessageImprint.abortOnError) {
                throw new Asn1MissingRequiredException(_buf, labels[3]);
            }
        } else {
            throw new Asn1MissingRequiredException(_buf, labels[3]);
        }

        if (_context.matchElemTag((short) 0, (short) 32, 16, _lenHolder, false)) {
            timeStampToken = new ContentInfo();
            timeStampToken.decode(_buf, true, _lenHolder.value);
        }

        if (!_context.expired()) {
            final Asn1Tag tag = _buf.peekTag();
            if ((tag.equals((short) 0, (short) 32, 16))) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    @Override
    public int encode(final Asn1BerEncodeBuffer _buf,
                      final boolean explicit) throws Asn1Exception {
        int _totalLen = 0;

        if (timeStampToken != null) {
            _totalLen += timeStampToken.encode(_buf, true);
        }

        if (status != null) {
            _totalLen += status.encode(_buf, true);

            if (tr.gov.norverix.uekae.esya.asn.pkixtsp.MessageImprint.abortOnError) {
                throw new Asn1MissingRequiredException(labels[4]);
            }
        } else {
            throw new Asn1MissingRequiredException(labels[4]);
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
            if (status != null) {
                status.print(_out, labels[2], _indent + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (timeStampToken != null) {
                timeStampToken.print(_out, labels[0], _indent + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        indent(_out, _indent);
        _out.println("");

    }
}
