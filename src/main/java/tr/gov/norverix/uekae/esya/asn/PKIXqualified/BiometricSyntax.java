package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class BiometricSyntax extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public BiometricData[] elements;

    static {
        setKey(KeyConstants.AsnKeyStore);
    }

    public BiometricSyntax() {
        elements = null;
    }

    public BiometricSyntax(int numRecords) {
        elements = new BiometricData[numRecords];
    }

    public BiometricSyntax(BiometricData[] elements_) {
        elements = elements_;
    }

    public int getLength() {
        return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _expectedDataLen) throws Asn1Exception, IOException {

        int _contentsLen = _expectedDataLen;
        if (_explicit) {
            try {
                _contentsLen = matchTag(_b, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        LinkedList list = new LinkedList();
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _contentsLen);
        while (!_context.expired()) {
            BiometricData e = new BiometricData();
            e.decode(_b, true, 0);
            list.add(e);
        }
        elements = new BiometricData[list.size()];
        list.toArray(elements);

    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        int _totalLen = 0;

        int i;
        for (i = elements.length - 1; i >= 0; _totalLen += elements[i--].encode(_b, true)) {
        }

        if (_explicit) {
            _totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
        }

        return _totalLen;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                String _element_field_name = _varName + "[" + i + "]";
                elements[i].print(_out, _element_field_name, _level);
            }

        }
    }
}
