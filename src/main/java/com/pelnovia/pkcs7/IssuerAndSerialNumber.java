package com.pelnovia.pkcs7;

import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.Name;

/**
 * <pre>
 * IssuerAndSerialNumber ::= SEQUENCE {
 *     issuer        Name,
 *     serialNumber  CertificateSerialNumber
 * }
 * </pre>
 */
public class IssuerAndSerialNumber extends Sequence {
    private Name issuer = new Name("issuer");
    private CertificateSerialNumber serialNumber = new CertificateSerialNumber("serialNumber");

    public IssuerAndSerialNumber() {
        this("default_IssuerAndSerialNumber");
    }

    public IssuerAndSerialNumber(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(issuer);
        super.addElement(serialNumber);
    }

    public void setissuer(Name value) {
        this.issuer = value;
    }

    public void setserialNumber(CertificateSerialNumber value) {
        this.serialNumber = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
