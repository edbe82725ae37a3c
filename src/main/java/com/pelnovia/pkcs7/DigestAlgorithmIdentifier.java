package com.pelnovia.pkcs7;

import com.pelnovia.x509.AlgorithmIdentifier;

/**
 * <pre>
 * DigestAlgorithmIdentifier ::= AlgorithmIdentifier
 * </pre>
 */
public class DigestAlgorithmIdentifier extends AlgorithmIdentifier {

    public DigestAlgorithmIdentifier() {
        super("default_DigestAlgorithmIdentifier");
    }

    public DigestAlgorithmIdentifier(String name) {
        super(name);
    }
}
