package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_CLASS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_KEY_TYPE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_LABEL;

import java.security.Key;
import java.util.ArrayList;
import java.util.List;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

/** Kartta olusturulacak ya da kartta bulunan bir anahtarin PKCS#11 sablonu (etiket, sinif, tip, nesne numarasi). */
public class KeyTemplate implements Key {

    private final String mLabel;
    private final long mKeyClass;
    private final String mAlgorithm;
    protected final List<CK_ATTRIBUTE> mAttributes = new ArrayList<>();
    private long mKeyId;

    public KeyTemplate(String aLabel, long aKeyClass, long aKeyType, String aAlgorithm) {
        mLabel = aLabel;
        mKeyClass = aKeyClass;
        mAlgorithm = aAlgorithm;
        mAttributes.add(new CK_ATTRIBUTE(CKA_CLASS, aKeyClass));
        mAttributes.add(new CK_ATTRIBUTE(CKA_KEY_TYPE, aKeyType));
        mAttributes.add(new CK_ATTRIBUTE(CKA_LABEL, aLabel));
    }

    public String getLabel() {
        return mLabel;
    }

    public long getKeyClass() {
        return mKeyClass;
    }

    public long getKeyId() {
        return mKeyId;
    }

    public void setKeyId(long aKeyId) {
        mKeyId = aKeyId;
    }

    public CK_ATTRIBUTE[] getAttributes() {
        return mAttributes.toArray(new CK_ATTRIBUTE[0]);
    }

    public String getAlgorithm() {
        return mAlgorithm;
    }

    /** Anahtar degeri kartta kalir. */
    public String getFormat() {
        return null;
    }

    public byte[] getEncoded() {
        return null;
    }
}
