package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

public class ExtendedCertificateOrCertificate extends Asn1Choice {
    private static final String[] messages;
    private static final long serialVersionUID = 55L;
    public static final byte _CERTIFICATE = 1;
    public static final byte _EXTENDEDCERTIFICATE = 2;

    static {
        // masked string table, each char XOR-ed with a rotating five-value key
        String[] masked = { "", "", "", "" };
        int[] mask = { 71, 49, 95, 97, 83 };
        String[] strArr = new String[masked.length];
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ mask[i % 5]);
            }
            strArr[n] = new String(chars).intern();
        }
        messages = strArr;
        setKey(KeyConstants.AsnKeyStore);
    }

    public ExtendedCertificateOrCertificate() {
    }

    public ExtendedCertificateOrCertificate(byte choiceId, Asn1Type value) {
        setElement(choiceId, value);
    }

    public String getElemName() {
        switch (choiceID) {
            case (byte) 1:
                return messages[3];
            case (byte) 2:
                return messages[1];
            default:
                return messages[2];
        }
    }

    public void set_certificate(Certificate value) {
        setElement((byte) 1, value);
    }

    public void set_extendedCertificate(ExtendedCertificate value) {
        setElement((byte) 2, value);
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen) throws Asn1Exception, IOException {
        Asn1Tag tag = new Asn1Tag();
        buf.mark(8);
        int tlvByteCount = buf.decodeTagAndLength(tag);
        int components_save = buf.getByteCount();
        if (tag.equals((short) 0, (short) 32, (short) 16)) {
            buf.reset();
            Asn1Type cur = new Certificate();
            cur.decode(buf, true, tlvByteCount);
            setElement((byte) 1, cur);
        } else if (tag.equals((short) 128, (short) 32, (short) 0)) {
            Asn1Type cur2 = new ExtendedCertificate();
            cur2.decode(buf, false, tlvByteCount);
            setElement((byte) 2, cur2);
            if (tlvByteCount == -9999) {
                matchTag(buf, Asn1Tag.EOC);
            }
        } else {
            throw new Asn1InvalidChoiceOptionException(buf, tag);
        }
        int consumed = buf.getByteCount() - components_save;
        if (tlvByteCount != -9999 && tlvByteCount != consumed) {
            throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int bytesEncoded = 0;
        switch (choiceID) {
            case (byte) 1:
                int lenByteCount_save = ((Certificate) getElement()).encode(buf, true);
                return lenByteCount_save + 0;
            case (byte) 2:
                Asn1Type cur2 = (ExtendedCertificate) getElement();
                lenByteCount_save = cur2.encode(buf, false);
                bytesEncoded = (lenByteCount_save + bytesEncoded) + buf.encodeTagAndLength((short) 128, (short) 32, 0, lenByteCount_save);
                return bytesEncoded;
            default:
                throw new Asn1InvalidChoiceOptionException();
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + messages[0]);
        if (element != null) {
            element.print(_out, getElemName(), _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }
}
