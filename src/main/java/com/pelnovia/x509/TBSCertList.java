package com.pelnovia.x509;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SequenceOf;

/**
 * <pre>
 * TBSCertList ::= SEQUENCE {
 *     version              Version OPTIONAL,
 *     signature            AlgorithmIdentifier,
 *     issuer               Name,
 *     thisUpdate           Time,
 *     nextUpdate           Time OPTIONAL,
 *     revokedCertificates  SEQUENCE OF RevokedCertificate OPTIONAL,
 *     crlExtensions   [0] EXPLICIT Extensions OPTIONAL
 * }
 * </pre>
 */
public class TBSCertList extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private AlgorithmIdentifier signature = new AlgorithmIdentifier("signature");
    private Name issuer = new Name("issuer");
    private Time thisUpdate = new Time("thisUpdate");
    private Time nextUpdate = new Time("nextUpdate");
    private SequenceOf revokedCertificates = new SequenceOf("revokedCertificates", RevokedCertificate.class);
    private Extensions crlExtensions = new Extensions("crlExtensions");

    public TBSCertList(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        version.setOptional(true);
        nextUpdate.setOptional(true);
        revokedCertificates.setOptional(true);
        crlExtensions.setTaggingMethod(2);
        crlExtensions.setTagClass((byte)-128);
        crlExtensions.setTagNumber(0);
        crlExtensions.setOptional(true);
        super.addElement(version);
        super.addElement(signature);
        super.addElement(issuer);
        super.addElement(thisUpdate);
        super.addElement(nextUpdate);
        super.addElement(revokedCertificates);
        super.addElement(crlExtensions);
    }

    public Name getissuer() {
        return this.issuer;
    }

    public Time getthisUpdate() {
        return this.thisUpdate;
    }

    public Time getnextUpdate() {
        return this.nextUpdate;
    }

    public SequenceOf getrevokedCertificates() {
        return this.revokedCertificates;
    }

}
