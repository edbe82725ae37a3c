package com.pelnovia.timestamp;

import com.pelnovia.asn1.Sequence;
import com.pelnovia.pkcs7.ContentInfo;

/**
 * <pre>
 * TimeStampResp ::= SEQUENCE {
 *     status          PKIStatusInfo,
 *     timeStampToken  TimeStampToken OPTIONAL   -- ContentInfo
 * }
 * </pre>
 */
public class TimeStampResp extends Sequence {
    private PKIStatusInfo status = new PKIStatusInfo("status");
    private ContentInfo timeStampToken = new ContentInfo("timeStampToken");

    public TimeStampResp() {
        this("default_TimeStampResp");
    }

    public TimeStampResp(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(status);
        timeStampToken.setOptional(true);
        super.addElement(timeStampToken);
    }

    public PKIStatusInfo getStatus() {
        return this.status;
    }

    public ContentInfo getTimeStampToken() {
        return this.timeStampToken;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
