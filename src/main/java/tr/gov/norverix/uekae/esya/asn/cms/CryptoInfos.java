package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class CryptoInfos
        extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Attribute[] elements;

    public CryptoInfos() {
        elements = null;
    }

    public CryptoInfos(Attribute[] elements_) {
        elements = elements_;
    }

    public CryptoInfos(int numRecords) {
        elements = new Attribute[numRecords];
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        if (explicit) {
            implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
        }
        int length = implicitLength;
        LinkedList list = new LinkedList();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        while (!context.expired()) {
            Attribute attribute = new Attribute();
            attribute.decode(buffer, true, 0);
            list.add(attribute);
            if (CMSVersion.controlFlag != 0) {
                break;
            }
        }
        elements = new Attribute[list.size()];
        list.toArray(elements);
        if (elements.length < 1) {
            throw new Asn1ConsVioException(elementNames[1], elements.length);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int i2 = 0;
        if (elements.length < 1) {
            throw new Asn1ConsVioException(elementNames[0], elements.length);
        }
        for (int k = elements.length - 1; k >= 0; k--) {
            i2 += elements[k].encode(buffer, true);
            if (CMSVersion.controlFlag != 0) {
                break;
            }
        }
        if (explicit) {
            i2 += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, i2);
        }
        return i2;
    }

    @Override
    public int getLength() {
        return elements.length;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        String str;
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                str = _varName + "" + i + "";
                elements[i].print(_out, str, _level);
                if (CMSVersion.controlFlag != 0) {
                    break;
                }
            }
        }
    }

    private static final String[] elementNames;


    static {
        String[] encoded = {"", ""};
        String[] names = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            // element names are stored XOR-masked with a five-value cycle
            char[] chars = encoded[n].toCharArray();
            int pos = 0;
            if (chars.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 125;
                        break;
                    case 1:
                        mask = 68;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 55;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            names[n] = new String(chars).intern();
        }
        elementNames = names;
        setKey(CryptoKeys.KEY);
    }
}
