package tr.gov.norverix.uekae.esya.api.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;

import java.util.Calendar;
import java.util.Date;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.StringUtil;
import tr.gov.norverix.uekae.esya.api.common.util.UtilBytes;
import tr.gov.norverix.uekae.esya.asn.cvc.Car;
import tr.gov.norverix.uekae.esya.asn.util.UtilBCD;

public class ECar extends BaseASNWrapper<Car> {
    private static final String invalidLengthMessage  = "".intern();

    public ECar(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new Car());
    }

    public ECar() {
        super(new Car());
    }

    public ECar(String aSmName, char aServiceIndicator,
                char aDiscretionaryData, String aAlgorithmReference, long aYear) throws ESYAException {
        super(new Car());
        byte lCharH = (byte) (aServiceIndicator & (byte) 0xF0);
        byte lCharL = (byte) (aDiscretionaryData & (byte) 0x0F);
        byte lSm = (byte) (lCharH | lCharL);
        Calendar lCalendar = Calendar.getInstance();
        lCalendar.setTime(new Date(aYear));
        int iY = lCalendar.get(Calendar.YEAR);

        byte[] lCarValue = UtilBytes.concatAll(StringUtil.toByteArray(aSmName), new byte[]{
                                lSm}, StringUtil.toByteArray(aAlgorithmReference), new byte[]{UtilBCD.year(iY)});

        setCar(lCarValue);
    }

    public void setCar(byte[] aCarValue) throws ESYAException {
        if (aCarValue.length != 8) {
            throw new ESYAException(invalidLengthMessage + aCarValue.length);
        }
        getObject().value = aCarValue;
    }

    public int getLength() {
        return getByteValues().length;
    }

    public byte[] getByteValues() {
        return getObject().value;
    }

    public static ECar fromValue(byte[] aCarValue) throws ESYAException {
        ECar lCar = new ECar();
        lCar.setCar(aCarValue);
        return lCar;
    }

    public byte[] getTagLen() {
        return getTagLen(getLength());
    }

    public static byte[] getTagLen(int aLen) {
        Asn1BerEncodeBuffer encodeBuffer = new Asn1BerEncodeBuffer();
        encodeBuffer.encodeTagAndLength((short) 64, (short) 0, 2,
                aLen);
        return encodeBuffer.getMsgCopy();
    }
}
