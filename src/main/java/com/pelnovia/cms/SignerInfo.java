package com.pelnovia.cms;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.AlgorithmIdentifier;

/**
 * <pre>
 * SignerInfo ::= SEQUENCE {
 *     version             CMSVersion,
 *     sid                 SignerIdentifier,
 *     digestAlgorithm     DigestAlgorithmIdentifier,
 *     signedAttrs         [0] IMPLICIT SignedAttributes OPTIONAL,
 *     signatureAlgorithm  SignatureAlgorithmIdentifier,
 *     signature           SignatureValue,
 *     unsignedAttrs       [1] IMPLICIT UnsignedAttributes OPTIONAL
 * }
 * </pre>
 */
public class SignerInfo extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private SignerIdentifier sid = new SignerIdentifier("sid");
    private AlgorithmIdentifier digestAlgorithm = new AlgorithmIdentifier("digestAlgorithm");
    private SignedAttributes signedAttrs = new SignedAttributes("signedAttrs");
    private AlgorithmIdentifier signatureAlgorithm = new AlgorithmIdentifier("signatureAlgorithm");
    private OctetString signature = new OctetString("signature");
    private UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");

    public SignerInfo() {
        this("default_SignerInfo");
    }

    public SignerInfo(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(version);
        super.addElement(sid);
        super.addElement(digestAlgorithm);
        signedAttrs.setTagClass((byte)0x80);
        signedAttrs.setTaggingMethod(1);
        signedAttrs.setTagNumber(0);
        signedAttrs.setForcedTagMethod(1);
        signedAttrs.setOptional(true);
        super.addElement(signedAttrs);
        super.addElement(signatureAlgorithm);
        super.addElement(signature);
        super.addElement(unsignedAttrs);
    }

    public void setCMSVersion(ASN1Integer value) {
        this.version = value;
    }

    public void setSignerIdentifier(SignerIdentifier value) {
        this.sid = value;
    }

    public void setDigestAlgorithm(AlgorithmIdentifier value) {
        this.digestAlgorithm = value;
    }

    public AlgorithmIdentifier getDigestAlgorithm() {
        return this.digestAlgorithm;
    }

    public void setSignedAttributes(SignedAttributes value) {
        this.signedAttrs = value;
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier value) {
        this.signatureAlgorithm = value;
    }

    public void setSignature(OctetString value) {
        this.signature = value;
    }

    public OctetString getSignature() {
        return this.signature;
    }

    public UnsignedAttributes getUnsignedAttributes() {
        return this.unsignedAttrs;
    }

    /** Takes effect at once: callers add unsigned attributes to decoded signers without a commit. */
    public void setUnsignedAttributes(UnsignedAttributes value) {
        this.unsignedAttrs = value;
        commitElementUpdate();
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
