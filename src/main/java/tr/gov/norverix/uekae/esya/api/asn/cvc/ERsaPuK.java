package tr.gov.norverix.uekae.esya.api.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1OctetString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cvc.RsaPuK;

public class ERsaPuK extends BaseASNWrapper<RsaPuK> {
    protected static Logger logger;

    private static final String[] errorMessages;

    static {
        errorMessages = new String[]{
                "".intern(),
                "".intern(),
                "".intern(),
                "".intern(),
                "".intern(),
                "".intern(),
                "".intern(),
                "".intern(),
                "".intern()
        };
        logger = LoggerFactory.getLogger(ERsaPuK.class);
    }

    public ERsaPuK(byte[] aEncodedRsaPuk) throws ESYAException {
        super(aEncodedRsaPuk, new RsaPuK());
    }

    public ERsaPuK() {
        super(new RsaPuK());
    }

    public ERsaPuK(BigInteger aModulus, BigInteger aExponent) throws ESYAException {
        super(new RsaPuK());
        byte[] modArray = aModulus.toByteArray();
        byte[] expArray = aExponent.toByteArray();
        setModulus(modArray);
        setExponent(expArray);
    }

    public ERsaPuK(RSAPublicKey aRsaPublicKey) throws ESYAException {
        this(aRsaPublicKey.getModulus(), aRsaPublicKey.getPublicExponent());
    }

    public void setModulus(byte[] aModulus) throws ESYAException {
        int lMod = (aModulus.length) % 32;

        if (lMod == 0) {
            getObject().modulus = new Asn1OctetString(aModulus);
        }
        else if (lMod == 1) {

            // drop the leading sign byte
            byte[] temp = new byte[aModulus.length - 1];

            System.arraycopy(aModulus, 1, temp, 0, temp.length);

            getObject().modulus = new Asn1OctetString(temp);
        }
        else {
            throw new ESYAException(errorMessages[1] + aModulus.length);
        }
    }

    public void setExponent(byte[] aExponent) throws ESYAException {
        if (aExponent.length > 4) {
            throw new ESYAException(errorMessages[0] + aExponent.length);
        }
        else {
            if (aExponent.length < 4) {
                byte[] temp = new byte[4];

                System.arraycopy(aExponent, 0, temp, temp.length - aExponent.length, aExponent.length);

                getObject().exponent = new Asn1OctetString(temp);
            }
            else {
                getObject().exponent = new Asn1OctetString(aExponent);
            }
        }
    }

    public byte[] getModulus() {
        return getObject().modulus == null ? null : getObject().modulus.value;
    }

    public RSAPublicKey getAsPublicKey() throws InvalidKeyException {
        BigInteger mod = new BigInteger(1, getModulus());
        BigInteger exp = new BigInteger(1, getExponent());
        RSAPublicKeySpec spec = new RSAPublicKeySpec(mod, exp);

        try {
            return (RSAPublicKey) KeyFactory.getInstance(errorMessages[6], errorMessages[7]).generatePublic(spec);
        }
        catch (Exception e) {
            throw new InvalidKeyException(errorMessages[8]);
        }
    }

    public byte[] getExponent() {
        return getObject().exponent == null ? null : getObject().exponent.value;
    }

    public byte[] getTagLen() {
        Asn1BerEncodeBuffer encodeBuffer1 = new Asn1BerEncodeBuffer();
        encodeBuffer1.encodeTagAndLength((short) 128,
                (short) 0, 1, getModulus().length);
        Asn1BerEncodeBuffer encodeBuffer2 = new Asn1BerEncodeBuffer();
        encodeBuffer2.encodeTagAndLength((short) 128,
                (short) 0, 2, getExponent().length);
        Asn1BerEncodeBuffer encodeBuffer3 = new Asn1BerEncodeBuffer();
        encodeBuffer3.encodeTagAndLength((short) 64, (short) 32, 73, encodeBuffer1.getMsgLength() + getModulus().length + encodeBuffer2.getMsgLength() + getExponent().length);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] byteArray;
        boolean written;
        try {
            try {
                encodeBuffer3.write(stream);
                encodeBuffer1.write(stream);
                encodeBuffer2.write(stream);
                byteArray = stream.toByteArray();
                written = true;
            }
            catch (IOException e) {
                logger.warn(errorMessages[2], e);
                byteArray = null;
                written = false;
            }
        }
        catch (Throwable e) {
            try {
                stream.close();
            }
            catch (IOException e1) {
                logger.error(errorMessages[4], e1);
            }
            throw e;
        }
        try {
            stream.close();
        }
        catch (IOException e) {
            logger.error(written ? errorMessages[5] : errorMessages[3], e);
        }
        return byteArray;
    }
}
