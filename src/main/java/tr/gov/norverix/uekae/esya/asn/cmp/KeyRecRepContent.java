package tr.gov.norverix.uekae.esya.asn.cmp;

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

public class KeyRecRepContent extends Asn1Type {


    public tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo status;

    public tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate newSigCert;

    public tr.gov.norverix.uekae.esya.asn.cmp.KeyRecRepContent_caCerts caCerts;

    public tr.gov.norverix.uekae.esya.asn.cmp.KeyRecRepContent_keyPairHist keyPairHist;
    private static final long serialVersionUID = 55L;


    /**
     * Constructor.  Sets all elements to null.
     */
    public KeyRecRepContent() {
        init();
    }

    /**
     * Full constructor.  Pass in all values.
     */
    public KeyRecRepContent(tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo status_,
                            tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate newSigCert_,
                            tr.gov.norverix.uekae.esya.asn.cmp.KeyRecRepContent_caCerts caCerts_,
                            tr.gov.norverix.uekae.esya.asn.cmp.KeyRecRepContent_keyPairHist keyPairHist_) {
        status = status_;
        newSigCert = newSigCert_;
        caCerts = caCerts_;
        keyPairHist = keyPairHist_;
    }

    /**
     * Partial constructor.  Pass in all required (mandatory) values.
     */
    public KeyRecRepContent(tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo status_) {
        status = status_;
    }

    /**
     * Initialize data.
     */
    public void init() {
        status = null;
        newSigCert = null;
        caCerts = null;
        keyPairHist = null;

    }

    /**
     * Decode method.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int implicitLength)
            throws Asn1Exception, java.io.IOException {
        int implicitLength2;
        try {
            implicitLength2 = implicitLength;
            if (_explicit) {
                implicitLength2 = matchTag(_b, Asn1Tag.SEQUENCE);
            }
        }
        catch (Asn1Exception _e) {
            throw _e;
        }

        init();

        Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_b, implicitLength2);
        IntHolder _ih = new IntHolder();
        try {
            if (_bc.matchElemTag((short) 0, (short) 32, (int) 16, _ih, false)) {
                status = new tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo();
                status.decode(_b, true, _ih.value);
                if (tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo.abortFlag != 0) {
                    throw new Asn1MissingRequiredException(_b, messages[5]);
                }
            } else {
                throw new Asn1MissingRequiredException(_b, messages[5]);
            }

            try {
                if (_bc.matchElemTag((short) 128, (short) 32, (int) 0, _ih, true)) {
                    int _vlen2 = _b.getByteCount();
                    newSigCert = new tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate();
                    newSigCert.decode(_b, true, _ih.value);

                    if (((_b.getByteCount() - _vlen2) != _ih.value)
                            && (_ih.value != -9999)) {
                        throw new Asn1InvalidLengthException();
                    }
                }
            }

            catch (Asn1Exception _e) {
                throw _e;
            }

            try {
                if (_bc.matchElemTag((short) 128, (short) 32, (int) 1, _ih, false)) {
                    caCerts = new tr.gov.norverix.uekae.esya.asn.cmp.KeyRecRepContent_caCerts();
                    caCerts.decode(_b, true, _ih.value);
                }
            }

            catch (Asn1Exception _e) {
                throw _e;
            }

            try {
                if (_bc.matchElemTag((short) 128, (short) 32, (int) 2, _ih, false)) {
                    keyPairHist = new tr.gov.norverix.uekae.esya.asn.cmp.KeyRecRepContent_keyPairHist();
                    keyPairHist.decode(_b, true, _ih.value);
                }
            }

            catch (Asn1Exception _e) {
                throw _e;
            }
            if (!_bc.expired()) {
                Asn1Tag _t = _b.peekTag();

                boolean isopt =
                        !(_t.equals((short) 0, (short) 32, (int) 16)
                                || _t.equals((short) 128, (short) 32, (int) 0)
                                || _t.equals((short) 128, (short) 32, (int) 1)
                                || _t.equals((short) 128, (short) 32, (int) 2));
                if (!isopt) {
                    throw new Asn1SeqOrderException();
                }
            }
        }
        catch (Asn1Exception _e) {
            throw _e;
        }
    }

    /**
     * encode method.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        int _totallen = 0;
        int _val;
// Encode optional element 'keyPairHist'.
        if (keyPairHist != null) {
            _totallen += keyPairHist.encode(_b, true);
        }
// Encode optional element 'caCerts'.
        if (caCerts != null) {
            _totallen += caCerts.encode(_b, true);
        }
// Encode optional element 'newSigCert'.
        if (newSigCert != null) {
            _val = newSigCert.encode(_b, true);
            _totallen += _val + _b.encodeTagAndLength((short) 128, (short) 32, (int) 0, _val);
        }
// Encode required element 'status'.
        try {
            if (status != null) {
                _totallen += status.encode(_b, true);
                if (tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo.abortFlag != 0) {
                    throw new Asn1MissingRequiredException(messages[6]);
                }
            } else {
                throw new Asn1MissingRequiredException(messages[6]);
            }

        }
        catch (Asn1Exception _e) {
            throw _e;
        }
        if (_explicit) {
            _totallen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totallen);
        }
        return _totallen;
    }

    /**
     * Print method.
     */
    @Override
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + messages[2]);
// Print required element 'status'.
        try {
            if (status != null) {
                status.print(_out, messages[1], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
// Print optional element 'newSigCert'.
        try {
            if (newSigCert != null) {
                newSigCert.print(_out, messages[4], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
// Print optional element 'caCerts'.
        try {
            if (caCerts != null) {
                caCerts.print(_out, messages[0], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
// Print optional element 'keyPairHist'.
        try {
            if (keyPairHist != null) {
                keyPairHist.print(_out, messages[3], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final String[] messages;

    static {
        messages = new String[] {
                unmask(""),
                unmask(""),
                unmask(""),
                unmask(""),
                unmask(""),
                unmask(""),
                unmask("")
        };
        setKey(RuntimeKey.KEY);
    }

    /**
     * Removes the XOR mask from a masked string literal.
     */
    private static String unmask(String _strs) {
        char[] _c1 = _strs.toCharArray();
        for (int _j = 0; _j < _c1.length; _j++) {
            int _mask;
            switch (_j % 5) {
                case 0:
                    _mask = 105;
                    break;
                case 1:
                    _mask = 66;
                    break;
                case 2:
                    _mask = 58;
                    break;
                case 3:
                    _mask = 56;
                    break;
                default:
                    _mask = 94;
            }
            _c1[_j] = (char) (_c1[_j] ^ _mask);
        }
        return new String(_c1).intern();
    }

}
