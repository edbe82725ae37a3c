package com.pelnovia.x509;

import com.pelnovia.asn1.BitString;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * CertificateList ::= SEQUENCE {
 *     tbsCertList          TBSCertList,
 *     signatureAlgorithm   AlgorithmIdentifier,
 *     signatureValue       BIT STRING
 * }
 * </pre>
 */
public class CertificateList extends Sequence {
    private TBSCertList tbsCertList = new TBSCertList("tbsCertList");
    private AlgorithmIdentifier signatureAlgorithm = new AlgorithmIdentifier("signatureAlgorithm");
    private BitString signatureValue = new BitString("signatureValue");

    public CertificateList() {
        super("default_CertificateList");
        setUpElements();
    }

    public CertificateList(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(tbsCertList);
        super.addElement(signatureAlgorithm);
        super.addElement(signatureValue);
    }

    public TBSCertList gettbsCertList() {
        return this.tbsCertList;
    }

}
