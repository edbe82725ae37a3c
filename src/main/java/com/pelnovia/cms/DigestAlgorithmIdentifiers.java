package com.pelnovia.cms;

import com.pelnovia.asn1.SetOf;
import com.pelnovia.x509.AlgorithmIdentifier;

/**
 * <pre>
 * DigestAlgorithmIdentifiers ::= SET OF DigestAlgorithmIdentifier
 * </pre>
 */
public class DigestAlgorithmIdentifiers extends SetOf {

    public DigestAlgorithmIdentifiers() {
        this("default_DigestAlgorithmIdentifiers");
    }

    public DigestAlgorithmIdentifiers(String name) {
        super(name, AlgorithmIdentifier.class);
    }
}
