package com.pelnovia.ocsp;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.AlgorithmIdentifier;

/**
 * <pre>
 * CertID ::= SEQUENCE {
 *     hashAlgorithm   AlgorithmIdentifier,
 *     issuerNameHash  OCTET STRING,
 *     issuerKeyHash   OCTET STRING,
 *     serialNumber    CertificateSerialNumber
 * }
 * </pre>
 */
public class CertID extends Sequence {
    private AlgorithmIdentifier hashAlgorithm = new AlgorithmIdentifier("hashAlgorithm");
    private OctetString issuerNameHash = new OctetString("issuerNameHash");
    private OctetString issuerKeyHash = new OctetString("issuerKeyHash");
    private ASN1Integer serialNumber = new ASN1Integer("serialNumber");

    public CertID() {
        this("default_CertID");
    }

    public CertID(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(hashAlgorithm);
        super.addElement(issuerNameHash);
        super.addElement(issuerKeyHash);
        super.addElement(serialNumber);
    }

    public void setHashAlgorithm(AlgorithmIdentifier value) {
        this.hashAlgorithm = value;
    }

    public AlgorithmIdentifier getHashAlgorithm() {
        return this.hashAlgorithm;
    }

    public void setIssuerNameHash(OctetString value) {
        this.issuerNameHash = value;
    }

    public OctetString getIssuerNameHash() {
        return this.issuerNameHash;
    }

    public void setIssuerKeyHash(OctetString value) {
        this.issuerKeyHash = value;
    }

    public void setSerialNumber(ASN1Integer value) {
        this.serialNumber = value;
    }

    public ASN1Integer getSerialNumber() {
        return this.serialNumber;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
