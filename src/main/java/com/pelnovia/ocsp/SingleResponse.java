package com.pelnovia.ocsp;

import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.Extensions;

/**
 * <pre>
 * SingleResponse ::= SEQUENCE {
 *     certID            CertID,
 *     certStatus        CertStatus,
 *     thisUpdate        GeneralizedTime,
 *     nextUpdate        [0] EXPLICIT GeneralizedTime OPTIONAL,
 *     singleExtensions  [1] EXPLICIT Extensions OPTIONAL
 * }
 * </pre>
 */
public class SingleResponse extends Sequence {
    private CertID certID = new CertID("certID");
    private CertStatus certStatus = new CertStatus("certStatus");
    private GeneralizedTime thisUpdate = new GeneralizedTime("thisUpdate");
    private GeneralizedTime nextUpdate = new GeneralizedTime("nextUpdate");
    private Extensions singleExtensions = new Extensions("singleExtensions");

    public SingleResponse() {
        this("default_SingleResponse");
    }

    public SingleResponse(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(certID);
        super.addElement(certStatus);
        super.addElement(thisUpdate);
        nextUpdate.setTagClass((byte)0x80);
        nextUpdate.setTaggingMethod(2);
        nextUpdate.setTagNumber(0);
        nextUpdate.setOptional(true);
        super.addElement(nextUpdate);
        singleExtensions.setTagClass((byte)0x80);
        singleExtensions.setTaggingMethod(2);
        singleExtensions.setTagNumber(1);
        singleExtensions.setOptional(true);
        super.addElement(singleExtensions);
    }

    public void setCertId(CertID value) {
        this.certID = value;
    }

    public CertID getCertId() {
        return this.certID;
    }

    public void setCertStatus(CertStatus value) {
        this.certStatus = value;
    }

    public CertStatus getCertStatus() {
        return this.certStatus;
    }

    public void setThisUpdate(GeneralizedTime value) {
        this.thisUpdate = value;
    }

    public GeneralizedTime getThisUpdate() {
        return this.thisUpdate;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
