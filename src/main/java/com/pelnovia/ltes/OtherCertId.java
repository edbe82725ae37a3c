package com.pelnovia.ltes;

import com.pelnovia.asn1.Sequence;
import com.pelnovia.ess.IssuerSerial;

/**
 * <pre>
 * OtherCertID ::= SEQUENCE {
 *     otherCertHash  OtherHash,
 *     issuerSerial   IssuerSerial OPTIONAL
 * }
 * </pre>
 */
public class OtherCertId extends Sequence {
    private OtherHash otherCertHash = new OtherHash("otherCertHash");
    private IssuerSerial issuerSerial = new IssuerSerial("issuerSerial");

    public OtherCertId() {
        this("default_OtherCertId");
    }

    public OtherCertId(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(otherCertHash);
        issuerSerial.setOptional(true);
        super.addElement(issuerSerial);
    }

    public void setOtherCertHash(OtherHash value) {
        this.otherCertHash = value;
    }

    public OtherHash getOtherCertHash() {
        return this.otherCertHash;
    }

    public void setIssuerSerial(IssuerSerial value) {
        this.issuerSerial = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
