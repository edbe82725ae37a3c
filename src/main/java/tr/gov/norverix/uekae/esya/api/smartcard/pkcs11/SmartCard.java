package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_CLASS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_LABEL;

import java.io.IOException;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.pkcs11.wrapper.CK_MECHANISM;
import sun.security.pkcs11.wrapper.PKCS11;
import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.KeyTemplate;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.rsa.RSAKeyPairTemplate;

/** Kart tipinin PKCS#11 kutuphanesi (JDK'nin SunPKCS11 sarmalayicisi) uzerinde dusuk seviye islemler. */
public class SmartCard {

    final PKCS11 mPKCS11;

    public SmartCard(CardType aCardType) throws SmartCardException {
        if (aCardType.getLibName() == null)
            throw new SmartCardException(aCardType + " icin PKCS#11 kutuphanesi tanimli degil");
        try {
            mPKCS11 = PKCS11.getInstance(aCardType.getLibName(), "C_GetFunctionList", null, false);
        } catch (IOException | PKCS11Exception e) {
            throw new SmartCardException(aCardType + " kutuphanesi yuklenemedi: " + e.getMessage(), e);
        }
    }

    /** Kart takili slotlar. */
    public long[] getSlotList() throws PKCS11Exception {
        return mPKCS11.C_GetSlotList(true);
    }

    public void closeSession(long aSessionID) throws PKCS11Exception {
        mPKCS11.C_CloseSession(aSessionID);
    }

    public void getAttributeValue(long aSessionID, long aObjectID, CK_ATTRIBUTE[] aTemplate) throws PKCS11Exception {
        mPKCS11.C_GetAttributeValue(aSessionID, aObjectID, aTemplate);
    }

    /** Sablonlardaki anahtarlari karta yukler; nesne numaralari sablonlara yazilir. */
    public void importKeyPair(long aSessionID, RSAKeyPairTemplate aTemplate) throws PKCS11Exception, SmartCardException {
        for (KeyTemplate key : new KeyTemplate[]{aTemplate.getPublicKeyTemplate(), aTemplate.getPrivateKeyTemplate()})
            if (key != null)
                key.setKeyId(mPKCS11.C_CreateObject(aSessionID, key.getAttributes()));
    }

    public byte[] wrapKey(long aSessionID, CK_MECHANISM aMechanism, KeyTemplate aWrapperKey, KeyTemplate aWrappedKey) throws PKCS11Exception, SmartCardException {
        return mPKCS11.C_WrapKey(aSessionID, aMechanism, objectId(aSessionID, aWrapperKey), objectId(aSessionID, aWrappedKey));
    }

    public void unwrapKey(long aSessionID, CK_MECHANISM aMechanism, KeyTemplate aUnwrapperKey, byte[] aWrappedKey, KeyTemplate aUnwrappedKey) throws PKCS11Exception, SmartCardException {
        aUnwrappedKey.setKeyId(mPKCS11.C_UnwrapKey(aSessionID, aMechanism, objectId(aSessionID, aUnwrapperKey), aWrappedKey, aUnwrappedKey.getAttributes()));
    }

    /** Sablonun nesne numarasi; yoksa sinifi ve etiketiyle kartta aranir. */
    private long objectId(long aSessionID, KeyTemplate aKey) throws PKCS11Exception, SmartCardException {
        if (aKey.getKeyId() != 0)
            return aKey.getKeyId();
        long[] found = findObjects(aSessionID, new CK_ATTRIBUTE(CKA_CLASS, aKey.getKeyClass()), new CK_ATTRIBUTE(CKA_LABEL, aKey.getLabel()));
        if (found.length == 0)
            throw new SmartCardException("Anahtar kartta bulunamadi: " + aKey.getLabel());
        return found[0];
    }

    long[] findObjects(long aSessionID, CK_ATTRIBUTE... aTemplate) throws PKCS11Exception {
        mPKCS11.C_FindObjectsInit(aSessionID, aTemplate);
        try {
            return mPKCS11.C_FindObjects(aSessionID, 256);
        } finally {
            mPKCS11.C_FindObjectsFinal(aSessionID);
        }
    }
}
