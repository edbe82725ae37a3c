package com.pelnovia.ltes;

import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.ocsp.ResponderID;

/**
 * <pre>
 * OcspIdentifier ::= SEQUENCE {
 *     ocspResponderID  ResponderID,
 *     producedAt       GeneralizedTime
 * }
 * </pre>
 */
public class OcspIdentifier extends Sequence {
    private ResponderID ocspResponderID = new ResponderID("ocspResponderID");
    private GeneralizedTime producedAt = new GeneralizedTime("producedAt");

    public OcspIdentifier() {
        this("default_OcspIdentifier");
    }

    public OcspIdentifier(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(ocspResponderID);
        super.addElement(producedAt);
    }

    public void setOcspResponderId(ResponderID value) {
        this.ocspResponderID = value;
    }

    public ResponderID getOcspResponderId() {
        return this.ocspResponderID;
    }

    public void setProducedAt(GeneralizedTime value) {
        this.producedAt = value;
    }

    public GeneralizedTime getProducedAt() {
        return this.producedAt;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
