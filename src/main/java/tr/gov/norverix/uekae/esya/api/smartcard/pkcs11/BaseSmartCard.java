package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.security.cert.X509Certificate;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

/** Bir slottaki kartla oturum: giris, imza sertifikalari ve imzaci. */
public interface BaseSmartCard {

    void openSession(long aSlotID) throws SmartCardException;

    void login(String aPin) throws SmartCardException, LoginException;

    void logout() throws SmartCardException;

    void closeSession() throws SmartCardException;

    /** Inkar edilemezlik (nonRepudiation) anahtar kullanimli sertifikalarin DER kodlari. */
    List<byte[]> getSignatureCertificates() throws SmartCardException;

    /** aCert'in ozel anahtariyla aSigAlg (JCA adi, or. SHA256withRSA) imzasi atan imzaci; giris gerekir. */
    BaseSigner getSigner(X509Certificate aCert, String aSigAlg) throws SmartCardException;
}
