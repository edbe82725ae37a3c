package com.pelnovia.pkcs8;

import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.AlgorithmIdentifier;

/**
 * <pre>
 * EncryptedPrivateKeyInfo ::= SEQUENCE {
 *     encryptionAlgorithm  EncryptionAlgorithmIdentifier,
 *     encryptedData        EncryptedData
 * }
 * </pre>
 */
public class EncryptedPrivateKeyInfo extends Sequence {
    private AlgorithmIdentifier encryptionAlgorithm = new AlgorithmIdentifier("encryptionAlgorithm");
    private EncryptedData encryptedData = new EncryptedData("encryptedData");

    public EncryptedPrivateKeyInfo(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(encryptionAlgorithm);
        super.addElement(encryptedData);
    }

    public void setencryptionAlgorithm(AlgorithmIdentifier value) {
        this.encryptionAlgorithm = value;
    }

    public void setencryptedData(EncryptedData value) {
        this.encryptedData = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
