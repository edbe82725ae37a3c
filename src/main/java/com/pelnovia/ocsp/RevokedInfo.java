package com.pelnovia.ocsp;

import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * RevokedInfo ::= SEQUENCE {
 *     revocationTime    GeneralizedTime,
 *     revocationReason  [0] EXPLICIT CRLReason OPTIONAL
 * }
 * </pre>
 */
public class RevokedInfo extends Sequence {
    private GeneralizedTime revocationTime = new GeneralizedTime("revocationTime");
    private CRLReasonEnum revocationReason = new CRLReasonEnum("revocationReason");

    public RevokedInfo() {
        this("default_RevokedInfo");
    }

    public RevokedInfo(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(revocationTime);
        revocationReason.setTagClass((byte)0x80);
        revocationReason.setTaggingMethod(2);
        revocationReason.setTagNumber(0);
        revocationReason.setOptional(true);
        super.addElement(revocationReason);
    }

    public void setRevocationTime(GeneralizedTime value) {
        this.revocationTime = value;
    }

    public GeneralizedTime getRevocationTime() {
        return this.revocationTime;
    }

    public void setRevocationReason(CRLReasonEnum value) {
        this.revocationReason = value;
    }

    public CRLReasonEnum getRevocationReason() {
        return this.revocationReason;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
