package com.pelnovia.cms;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * SignedData ::= SEQUENCE {
 *     version           CMSVersion,
 *     digestAlgorithms  DigestAlgorithmIdentifiers,
 *     encapContentInfo  EncapsulatedContentInfo,
 *     certificates      [0] IMPLICIT CertificateSet OPTIONAL,
 *     crls              [1] IMPLICIT RevocationInfoChoices OPTIONAL,
 *     signerInfos       SignerInfos
 * }
 * </pre>
 */
public class SignedData extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private DigestAlgorithmIdentifiers digestAlgorithms = new DigestAlgorithmIdentifiers("digestAlgorithms");
    private EncapsulatedContentInfo encapContentInfo = new EncapsulatedContentInfo("encapContentInfo");
    private X509CertificateSet certificates = new X509CertificateSet("certificates");
    private CertificateRevocationLists crls = new CertificateRevocationLists("crls");
    private SignerInfos signerInfos = new SignerInfos("signerInfos");

    public SignedData() {
        this("default_SignedData");
    }

    public SignedData(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(version);
        super.addElement(digestAlgorithms);
        super.addElement(encapContentInfo);
        super.addElement(certificates);
        super.addElement(crls);
        super.addElement(signerInfos);
    }

    public void setCMSVersion(ASN1Integer value) {
        this.version = value;
    }

    public void setDigestAlgorithms(DigestAlgorithmIdentifiers value) {
        this.digestAlgorithms = value;
    }

    public void setEncapContentInfo(EncapsulatedContentInfo value) {
        this.encapContentInfo = value;
    }

    public EncapsulatedContentInfo getEncapContentInfo() {
        return this.encapContentInfo;
    }

    public void setCertificates(X509CertificateSet value) {
        this.certificates = value;
    }

    public X509CertificateSet getCertificates() {
        return this.certificates;
    }

    public void setCRLs(CertificateRevocationLists value) {
        this.crls = value;
    }

    public CertificateRevocationLists getCRLs() {
        return this.crls;
    }

    public void setSignerInfos(SignerInfos value) {
        this.signerInfos = value;
    }

    public SignerInfos getSignerInfos() {
        return this.signerInfos;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
