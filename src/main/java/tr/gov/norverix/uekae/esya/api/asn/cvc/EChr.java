package tr.gov.norverix.uekae.esya.api.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.StringUtil;
import tr.gov.norverix.uekae.esya.asn.cvc.Chr;

public class EChr extends BaseASNWrapper<Chr> {
   private static final String invalidLengthMessage  = "".intern();

    public EChr(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new Chr());
    }

    public EChr() {
        super(new Chr());
    }

    public EChr(String aChrStr) throws ESYAException {
        super(new Chr());
        byte[] bytes = StringUtil.toByteArray(aChrStr);
        if (bytes.length < 12) {
            byte[] lBuf = new byte[12];
            System.arraycopy(bytes, 0, lBuf, 12 - bytes.length, bytes.length);
            setChr(lBuf);
        }
        else {
            setChr(bytes);
        }
    }

    public void setChr(byte[] aChrValue) throws ESYAException {
        if (aChrValue.length != 12) {
            throw new ESYAException(invalidLengthMessage + aChrValue.length);
        }
        getObject().value = aChrValue;
    }

    public int getLength() {
        return getByteValues().length;
    }

    public byte[] getByteValues() {
        return getObject().value;
    }

    public static EChr fromValue(byte[] aChrValue) throws ESYAException {
        EChr lChr = new EChr();
        lChr.setChr(aChrValue);
        return lChr;
    }

    public byte[] getTagLen() {
        return getTagLen(getLength());
    }
    public static byte[] getTagLen(int aLen) {
        Asn1BerEncodeBuffer encodeBuffer = new Asn1BerEncodeBuffer();
        encodeBuffer.encodeTagAndLength((short) 64,
                (short) 0, 32, aLen);

        return encodeBuffer.getMsgCopy();
    }
}
