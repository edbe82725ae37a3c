package com.pelnovia.x509;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.BitString;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * TBSCertificate ::= SEQUENCE {
 *     version         [0] EXPLICIT Version DEFAULT v1,
 *     serialNumber         CertificateSerialNumber,
 *     signature            AlgorithmIdentifier,
 *     issuer               Name,
 *     validity             Validity,
 *     subject              Name,
 *     subjectPublicKeyInfo SubjectPublicKeyInfo,
 *     issuerUniqueID  [1] IMPLICIT UniqueIdentifier OPTIONAL,
 *     subjectUniqueID [2] IMPLICIT UniqueIdentifier OPTIONAL,
 *     extensions      [3] EXPLICIT Extensions OPTIONAL
 * }
 * </pre>
 */
public class TBSCertificate extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private ASN1Integer serialNumber = new ASN1Integer("serialNumber");
    private AlgorithmIdentifier signature = new AlgorithmIdentifier("signature");
    private Name issuer = new Name("issuer");
    private Validity validity = new Validity("validity");
    private Name subject = new Name("subject");
    private SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo("subjectPublicKeyInfo");
    private BitString issuerUniqueID = new BitString("issuerUniqueID");
    private BitString subjectUniqueID = new BitString("subjectUniqueID");
    private Extensions extensions = new Extensions("extensions");

    public TBSCertificate(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        version.setTaggingMethod(2);
        version.setTagClass((byte)-128);
        version.setTagNumber(0);
        version.setOptional(true);
        version.setDefaultValue("0");
        issuerUniqueID.setTaggingMethod(1);
        issuerUniqueID.setTagClass((byte)-128);
        issuerUniqueID.setTagNumber(1);
        issuerUniqueID.setOptional(true);
        subjectUniqueID.setTaggingMethod(1);
        subjectUniqueID.setTagClass((byte)-128);
        subjectUniqueID.setTagNumber(2);
        subjectUniqueID.setOptional(true);
        extensions.setTaggingMethod(2);
        extensions.setTagClass((byte)-128);
        extensions.setTagNumber(3);
        extensions.setOptional(true);
        super.addElement(version);
        super.addElement(serialNumber);
        super.addElement(signature);
        super.addElement(issuer);
        super.addElement(validity);
        super.addElement(subject);
        super.addElement(subjectPublicKeyInfo);
        super.addElement(issuerUniqueID);
        super.addElement(subjectUniqueID);
        super.addElement(extensions);
    }

    public ASN1Integer getserialNumber() {
        return this.serialNumber;
    }

    public Name getissuer() {
        return this.issuer;
    }

    public Validity getvalidity() {
        return this.validity;
    }

    public Name getsubject() {
        return this.subject;
    }

    public SubjectPublicKeyInfo getsubjectPublicKeyInfo() {
        return this.subjectPublicKeyInfo;
    }

    public Extensions getextensions() {
        return this.extensions;
    }

}
