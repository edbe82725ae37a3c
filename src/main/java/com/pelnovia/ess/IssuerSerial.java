package com.pelnovia.ess;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.GeneralNames;

/**
 * <pre>
 * IssuerSerial ::= SEQUENCE {
 *     issuer        GeneralNames,
 *     serialNumber  CertificateSerialNumber
 * }
 * </pre>
 */
public class IssuerSerial extends Sequence {
    private GeneralNames issuer = new GeneralNames("issuer");
    private ASN1Integer serialNumber = new ASN1Integer("serialNumber");

    public IssuerSerial() {
        this("default_IssuerSerial");
    }

    public IssuerSerial(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(issuer);
        super.addElement(serialNumber);
    }

    public void setIssuer(GeneralNames value) {
        this.issuer = value;
    }

    public void setSerialNumber(ASN1Integer value) {
        this.serialNumber = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
