package com.pelnovia.ocsp;

import com.pelnovia.asn1.Choice;
import com.pelnovia.asn1.Null;

/**
 * <pre>
 * CertStatus ::= CHOICE {
 *     good     [0] IMPLICIT NULL,
 *     revoked  [1] IMPLICIT RevokedInfo,
 *     unknown  [2] IMPLICIT UnknownInfo   -- NULL
 * }
 * </pre>
 */
public class CertStatus extends Choice {
    private Null good = new Null("good");
    private RevokedInfo revoked = new RevokedInfo("revoked");
    private Null unknown = new Null("unknown");

    public CertStatus() {
        this("default_CertStatus");
    }

    public CertStatus(String name) {
        super(name);
        // [1] is constructed but implicit; without this its length would be read as explicit
        setForcedTagMethod(1);
        setUpElements();
    }

    private void setUpElements() {
        good.setTagClass((byte)0x80);
        good.setTaggingMethod(1);
        good.setTagNumber(0);
        revoked.setTagClass((byte)0x80);
        revoked.setTaggingMethod(1);
        revoked.setForcedTagMethod(1);
        revoked.setTagNumber(1);
        unknown.setTagClass((byte)0x80);
        unknown.setTaggingMethod(1);
        unknown.setTagNumber(2);
        super.addElement(good);
        super.addElement(revoked);
        super.addElement(unknown);
    }

    public void setGood() {
        setValue(good);
    }

    public void setUnkown() {
        setValue(unknown);
    }

    public void setRevokedInfo(RevokedInfo value) {
        this.revoked = value;
        commitElementUpdate();
        setValue(value);
    }

    public RevokedInfo getRevokedInfo() {
        return this.revoked;
    }

    /** 0 good, 1 revoked, 2 unknown; -1 when not set. */
    public int getStatus() {
        return (getValue() == null) ? -1 : getTagNumber();
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
