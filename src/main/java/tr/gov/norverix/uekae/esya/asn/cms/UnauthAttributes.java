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

public class UnauthAttributes extends Asn1Type {
    private static final long serialVersionUID = 55;
    public Attribute[] elements;
    private static final String[] messages;

    static {
        // The message table is stored XOR-masked with a five-byte key
        String[] decoded = new String[2];
        String[] encoded = {"", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 20;
                        break;
                    case 1:
                        key = 29;
                        break;
                    case 2:
                        key = 37;
                        break;
                    case 3:
                        key = 106;
                        break;
                    default:
                        key = 102;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        messages = decoded;
        setKey(KeyConstants.AsnKeyStore);
    }

    public UnauthAttributes() {
        this.elements = null;
    }

    public UnauthAttributes(int numRecords) {
        this.elements = new Attribute[numRecords];
    }

    public UnauthAttributes(Attribute[] elements_) {
        this.elements = elements_;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int flag = CMSVersion.flowFlag;
        int length;
        try {
            length = explicit ? matchTag(buffer, Asn1Tag.SET) : implicitLength;
        } catch (Asn1Exception e) {
            throw e;
        }
        LinkedList linkedList = new LinkedList();
        Asn1BerDecodeContext asn1BerDecodeContext = new Asn1BerDecodeContext(buffer, length);
        int elementLength = 0;
        while (!asn1BerDecodeContext.expired()) {
            Attribute attribute = new Attribute();
            attribute.decode(buffer, true, elementLength);
            linkedList.add(attribute);
            if (flag != 0) {
                break;
            }
        }
        try {
            this.elements = new Attribute[linkedList.size()];
            linkedList.toArray(this.elements);
            if (this.elements.length < 1) {
                throw new Asn1ConsVioException(messages[1], this.elements.length);
            }
        } catch (Asn1Exception e2) {
            throw e2;
        }
        if (!explicit || length != -9999) {
            return;
        }
        matchTag(buffer, Asn1Tag.EOC);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int flag = CMSVersion.flowFlag;
        int length = 0;
        try {
            if (this.elements.length < 1) {
                throw new Asn1ConsVioException(messages[0], this.elements.length);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
        int index = this.elements.length - 1;
        while (index >= 0) {
            length += this.elements[index].encode(buffer, true);
            index--;
            if (flag != 0) {
                break;
            }
        }
        if (explicit) {
            length += buffer.encodeTagAndLength(Asn1Tag.SET, length);
        }
        return length;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        int flag = CMSVersion.flowFlag;
        if (this.elements != null) {
            int i = 0;
            do {
                if (i >= this.elements.length) {
                    return;
                }
                this.elements[i].print(_out, _varName + "" + i + "", _level);
                i++;
            } while (flag == 0);
        }
    }
}
