package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import static sun.security.pkcs11.wrapper.PKCS11Constants.*;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.pkcs11.wrapper.CK_MECHANISM;
import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

/** BaseSmartCard'in PKCS#11 gerceklemesi; bir seferde bir oturum tutar. */
public class P11SmartCard implements BaseSmartCard {

    private static final Map<String, Long> MECHANISMS = Map.of("NONEwithRSA", CKM_RSA_PKCS, "SHA1withRSA", CKM_SHA1_RSA_PKCS,
            "SHA256withRSA", CKM_SHA256_RSA_PKCS, "SHA384withRSA", CKM_SHA384_RSA_PKCS, "SHA512withRSA", CKM_SHA512_RSA_PKCS);

    private final SmartCard mSmartCard;
    private long mSessionID;

    public P11SmartCard(CardType aCardType) throws SmartCardException {
        mSmartCard = new SmartCard(aCardType);
    }

    public void openSession(long aSlotID) throws SmartCardException {
        try {
            mSessionID = mSmartCard.mPKCS11.C_OpenSession(aSlotID, CKF_SERIAL_SESSION, null, null);
        } catch (PKCS11Exception e) {
            throw new SmartCardException("Oturum acilamadi: " + e.getMessage(), e);
        }
    }

    public void login(String aPin) throws SmartCardException, LoginException {
        try {
            mSmartCard.mPKCS11.C_Login(mSessionID, CKU_USER, aPin.toCharArray());
        } catch (PKCS11Exception e) {
            // CKR_PIN_INCORRECT, CKR_PIN_INVALID, CKR_PIN_LEN_RANGE
            if (e.getErrorCode() >= 0xA0 && e.getErrorCode() <= 0xA2)
                throw new LoginException("Hatali PIN: " + e.getMessage(), e);
            throw new SmartCardException("Giris yapilamadi: " + e.getMessage(), e);
        }
    }

    public void logout() throws SmartCardException {
        try {
            mSmartCard.mPKCS11.C_Logout(mSessionID);
        } catch (PKCS11Exception e) {
            throw new SmartCardException("Cikis yapilamadi: " + e.getMessage(), e);
        }
    }

    public void closeSession() throws SmartCardException {
        try {
            mSmartCard.closeSession(mSessionID);
        } catch (PKCS11Exception e) {
            throw new SmartCardException("Oturum kapatilamadi: " + e.getMessage(), e);
        }
    }

    public List<byte[]> getSignatureCertificates() throws SmartCardException {
        List<byte[]> certs = new ArrayList<>();
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (long cert : mSmartCard.findObjects(mSessionID, new CK_ATTRIBUTE(CKA_CLASS, CKO_CERTIFICATE), new CK_ATTRIBUTE(CKA_CERTIFICATE_TYPE, CKC_X_509))) {
                CK_ATTRIBUTE[] value = {new CK_ATTRIBUTE(CKA_VALUE)};
                mSmartCard.getAttributeValue(mSessionID, cert, value);
                boolean[] keyUsage = ((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(value[0].getByteArray()))).getKeyUsage();
                if (keyUsage != null && keyUsage[1])
                    certs.add(value[0].getByteArray());
            }
        } catch (PKCS11Exception | CertificateException e) {
            throw new SmartCardException("Sertifikalar okunamadi: " + e.getMessage(), e);
        }
        return certs;
    }

    public BaseSigner getSigner(X509Certificate aCert, String aSigAlg) throws SmartCardException {
        Long mechanism = MECHANISMS.get(aSigAlg);
        if (mechanism == null)
            throw new SmartCardException("Desteklenmeyen imza algoritmasi: " + aSigAlg);
        long[] keys;
        try {
            keys = mSmartCard.findObjects(mSessionID, new CK_ATTRIBUTE(CKA_CLASS, CKO_PRIVATE_KEY),
                    new CK_ATTRIBUTE(CKA_MODULUS, ((RSAPublicKey) aCert.getPublicKey()).getModulus()));
        } catch (PKCS11Exception e) {
            throw new SmartCardException("Ozel anahtar aranamadi: " + e.getMessage(), e);
        }
        if (keys.length == 0)
            throw new SmartCardException("Sertifikanin ozel anahtari kartta bulunamadi");
        long session = mSessionID;
        return aData -> {
            try {
                mSmartCard.mPKCS11.C_SignInit(session, new CK_MECHANISM(mechanism), keys[0]);
                return mSmartCard.mPKCS11.C_Sign(session, aData);
            } catch (PKCS11Exception e) {
                throw new SmartCardException("Imzalanamadi: " + e.getMessage(), e);
            }
        };
    }
}
