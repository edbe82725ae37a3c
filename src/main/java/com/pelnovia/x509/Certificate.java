package com.pelnovia.x509;

import com.pelnovia.asn1.BitString;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * Certificate ::= SEQUENCE {
 *     tbsCertificate       TBSCertificate,
 *     signatureAlgorithm   AlgorithmIdentifier,
 *     signatureValue       BIT STRING
 * }
 * </pre>
 */
public class Certificate extends Sequence {
    private TBSCertificate tbsCertificate = new TBSCertificate("tbsCertificate");
    private AlgorithmIdentifier signatureAlgorithm = new AlgorithmIdentifier("signatureAlgorithm");
    private BitString signatureValue = new BitString("signatureValue");

    public Certificate() {
        super("default_Certificate");
        setUpElements();
    }

    public Certificate(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(tbsCertificate);
        super.addElement(signatureAlgorithm);
        super.addElement(signatureValue);
    }

    public TBSCertificate gettbsCertificate() {
        return this.tbsCertificate;
    }

    public AlgorithmIdentifier getsignatureAlgorithm() {
        return this.signatureAlgorithm;
    }

}
