package com.pelnovia.cms;

import com.pelnovia.asn1.Choice;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.pkcs7.IssuerAndSerialNumber;

/**
 * <pre>
 * SignerIdentifier ::= CHOICE {
 *     issuerAndSerialNumber  IssuerAndSerialNumber,
 *     subjectKeyIdentifier   [0] SubjectKeyIdentifier
 * }
 * </pre>
 */
public class SignerIdentifier extends Choice {
    private IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber("issuerAndSerialNumber");
    private OctetString subjectKeyIdentifier = new OctetString("subjectKeyIdentifier");

    public SignerIdentifier() {
        this("default_SignerIdentifier");
    }

    public SignerIdentifier(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        subjectKeyIdentifier.setTagClass((byte)0x80);
        subjectKeyIdentifier.setTaggingMethod(1);
        subjectKeyIdentifier.setTagNumber(0);
        super.addElement(issuerAndSerialNumber);
        super.addElement(subjectKeyIdentifier);
    }

    /** Chooses the issuerAndSerialNumber alternative. */
    public void setIssuerAndSerialNumber(IssuerAndSerialNumber value) {
        this.issuerAndSerialNumber = value;
        commitElementUpdate();
        setValue(value);
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
