package tr.gov.norverix.uekae.esya.api.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cvc.AlgId;

public class EAlgId extends BaseASNWrapper<AlgId> {
    private static final String decodeErrorMessage  = "".intern();

    public EAlgId(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new AlgId());
    }

    public EAlgId() {
        super(new AlgId());
    }

    public void setAlgId(byte[] aAldIdValue) {
        getObject().value = aAldIdValue;
    }

    public byte[] getByteValues(){
        return getObject().value;
    }

    public int getLength(){
        return getByteValues().length;
    }

    public static EAlgId fromValue(byte[] aAlgIdValue){
        EAlgId lAlgId = new EAlgId();
        lAlgId.setAlgId(aAlgIdValue);
        return lAlgId;
    }

    public byte[] getTagLen() {
        return getTagLen(getLength());
    }
    public static byte[] getTagLen(int aLen) {
        Asn1BerEncodeBuffer encodeBuffer = new Asn1BerEncodeBuffer();
        encodeBuffer.encodeTagAndLength((short) 0,
                (short) 0, 6, aLen);
        return encodeBuffer.getMsgCopy();
    }

    public int[] toIntArray() throws ESYAException {
        Asn1ObjectIdentifier oid = new Asn1ObjectIdentifier();
        Asn1BerDecodeBuffer decodeBuffer = new Asn1BerDecodeBuffer(getEncoded());
        try {
            oid.decode(decodeBuffer);
        } catch (Exception e) {
            throw new ESYAException(decodeErrorMessage, e);
        }
        return oid.value;
    }
}
