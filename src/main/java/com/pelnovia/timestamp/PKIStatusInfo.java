package com.pelnovia.timestamp;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * PKIStatusInfo ::= SEQUENCE {
 *     status        PKIStatus,
 *     statusString  PKIFreeText OPTIONAL,
 *     failInfo      PKIFailureInfo OPTIONAL
 * }
 * </pre>
 */
public class PKIStatusInfo extends Sequence {
    private ASN1Integer status = new ASN1Integer("status");
    private PKIFreeText statusString = new PKIFreeText("statusString");
    private PKIFailureInfo failInfo = new PKIFailureInfo("failInfo");

    public PKIStatusInfo() {
        this("default_PKIStatusInfo");
    }

    public PKIStatusInfo(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(status);
        statusString.setOptional(true);
        super.addElement(statusString);
        failInfo.setOptional(true);
        super.addElement(failInfo);
    }

    public ASN1Integer getStatus() {
        return this.status;
    }

    /** Null when the response carries no failInfo. */
    public PKIFailureInfo getFailInfo() {
        return (this.failInfo.getValue() == null) ? null : this.failInfo;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
