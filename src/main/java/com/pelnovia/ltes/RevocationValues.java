package com.pelnovia.ltes;

import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SequenceOf;
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.x509.CertificateList;
import java.util.Vector;

/**
 * <pre>
 * RevocationValues ::= SEQUENCE {
 *     crlVals       [0] SEQUENCE OF CertificateList OPTIONAL,
 *     ocspVals      [1] SEQUENCE OF BasicOCSPResponse OPTIONAL,
 *     otherRevVals  [2] OtherRevVals OPTIONAL   -- not supported
 * }
 * </pre>
 */
public class RevocationValues extends Sequence {
    private SequenceOf crlVals = new SequenceOf("crlVals", CertificateList.class);
    private SequenceOf ocspVals = new SequenceOf("ocspVals", BasicOCSPResponse.class);

    public RevocationValues() {
        this("default_RevocationValues");
    }

    public RevocationValues(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        crlVals.setTagClass((byte)0x80);
        crlVals.setTaggingMethod(2);
        crlVals.setTagNumber(0);
        crlVals.setOptional(true);
        super.addElement(crlVals);
        ocspVals.setTagClass((byte)0x80);
        ocspVals.setTaggingMethod(2);
        ocspVals.setTagNumber(1);
        ocspVals.setOptional(true);
        super.addElement(ocspVals);
    }

    public void addCRLVal(CertificateList value) {
        this.crlVals.addElement(value);
    }

    public void addOCSPVal(BasicOCSPResponse value) {
        this.ocspVals.addElement(value);
    }

    public Vector getCRLVals() {
        return (Vector)this.crlVals.getValue();
    }

    public Vector getOCSPVals() {
        return (Vector)this.ocspVals.getValue();
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
