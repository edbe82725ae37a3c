package com.pelnovia.timestamp;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Boolean;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.Extensions;

/**
 * <pre>
 * TimeStampReq ::= SEQUENCE {
 *     version         INTEGER { v1(1) },
 *     messageImprint  MessageImprint,
 *     reqPolicy       TSAPolicyId OPTIONAL,
 *     nonce           INTEGER OPTIONAL,
 *     certReq         BOOLEAN DEFAULT FALSE,
 *     extensions      [0] IMPLICIT Extensions OPTIONAL
 * }
 * </pre>
 */
public class TimeStampReq extends Sequence {
    private ASN1Integer version = new ASN1Integer("version", "1");
    private MessageImprint messageImprint = new MessageImprint("messageImprint");
    private ObjectID reqPolicy = new ObjectID("reqPolicy");
    private ASN1Integer nonce = new ASN1Integer("nonce");
    private Boolean certReq = new Boolean("certReq");
    private Extensions extensions = new Extensions("extensions");

    public TimeStampReq() {
        this("default_TimeStampReq");
    }

    public TimeStampReq(String name) {
        super(name);
        certReq.setDefaultValue(java.lang.Boolean.FALSE);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(version);
        super.addElement(messageImprint);
        reqPolicy.setOptional(true);
        super.addElement(reqPolicy);
        nonce.setOptional(true);
        super.addElement(nonce);
        certReq.setOptional(true);
        super.addElement(certReq);
        extensions.setTagClass((byte)0x80);
        extensions.setTaggingMethod(1);
        extensions.setTagNumber(0);
        extensions.setForcedTagMethod(1);
        extensions.setOptional(true);
        super.addElement(extensions);
    }

    public void setMessageImprint(MessageImprint value) {
        this.messageImprint = value;
    }

    public void setReqPolicy(ObjectID value) {
        this.reqPolicy = value;
    }

    public void setNonce(ASN1Integer value) {
        this.nonce = value;
    }

    public void setCertReq(Boolean value) {
        this.certReq = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
