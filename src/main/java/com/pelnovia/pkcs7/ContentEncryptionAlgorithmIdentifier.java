package com.pelnovia.pkcs7;

import com.pelnovia.x509.AlgorithmIdentifier;

/**
 * <pre>
 * ContentEncryptionAlgorithmIdentifier ::= AlgorithmIdentifier
 * </pre>
 */
public class ContentEncryptionAlgorithmIdentifier extends AlgorithmIdentifier {

    public ContentEncryptionAlgorithmIdentifier() {
        super("default_ContentEncryptionAlgorithmIdentifier");
    }

    public ContentEncryptionAlgorithmIdentifier(String name) {
        super(name);
    }
}
