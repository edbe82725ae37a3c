package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

/**
 * Implementation of type: tr.gov.norverix.uekae.esya.asn.cmp.KeyRecRepContent.caCerts
 */
public class KeyRecRepContent_caCerts extends Asn1Type {


    public tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate elements[];

    private static final long serialVersionUID = 55L;


    public static final Asn1Tag TAG =
            new Asn1Tag(
                    (short) 128,
                    (short) 32,
                    (int) 1);


    /**
     * Constructor.  Does NOT initialize data.
     */
    public KeyRecRepContent_caCerts() {
        elements = null;
    }

    /**
     * Constructor.  Allocates an array of the given size.
     */
    public KeyRecRepContent_caCerts(int size) {
        elements = new tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate[size];
    }

    /**
     * Full constructor.  Pass in all required (mandatory) values.
     */
    public KeyRecRepContent_caCerts(tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate[] elements_) {
        elements = elements_;
    }

    @Override
    public int getLength() {
        return elements.length;
    }

    /**
     * decode method.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int implicitLength)
            throws Asn1Exception, java.io.IOException {
        int implicitLength2, valLen2;
        try {
            implicitLength2 = implicitLength;
            if (_explicit) {
                implicitLength2 = matchTag(_b, TAG);
            }
        }
        catch (Asn1Exception _e) {
            throw _e;
        }
        valLen2 = matchTag(_b, Asn1Tag.SEQUENCE);
        java.util.LinkedList _lst = new java.util.LinkedList();
        Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_b, valLen2);

        while (!_bc.expired()) {

            tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate _et = new tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate();
            _et.decode(_b, true, 0);
            _lst.add(_et);
            if (tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo.abortFlag != 0) break;
        }

        try {
            elements = new tr.gov.norverix.uekae.esya.asn.cmp.CMPCertificate[_lst.size()];
            _lst.toArray(elements);
            if (elements.length < 1)
                throw new Asn1ConsVioException(messages[0], elements.length);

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
        try {
            int _total = 0;
            if (elements.length < 1)
                throw new Asn1ConsVioException(messages[1], elements.length);

            for (int i = elements.length - 1; i >= 0; i--) {
                _total += elements[i].encode(_b, true);
                if (tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo.abortFlag != 0) break;
            }

            _total += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _total);
            if (_explicit) _total += _b.encodeTagAndLength(TAG, _total);
            return _total;
        }
        catch (Asn1Exception _e) {
            throw _e;
        }
    }

    /**
     * Print method.
     */
    @Override
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                String str = _varName + "" + i + "";
                elements[i].print(_out, str, _level);
                if (tr.gov.norverix.uekae.esya.asn.cmp.PKIStatusInfo.abortFlag != 0) break;
            }

        }
    }

    private static final String[] messages;

    static {
        messages = new String[] {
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
                    _mask = 19;
                    break;
                case 1:
                    _mask = 57;
                    break;
                case 2:
                    _mask = 37;
                    break;
                case 3:
                    _mask = 2;
                    break;
                default:
                    _mask = 51;
            }
            _c1[_j] = (char) (_c1[_j] ^ _mask);
        }
        return new String(_c1).intern();
    }

}
