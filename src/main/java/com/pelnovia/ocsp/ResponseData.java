package com.pelnovia.ocsp;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SequenceOf;
import com.pelnovia.x509.Extensions;
import java.util.Vector;

/**
 * <pre>
 * ResponseData ::= SEQUENCE {
 *     version             [0] EXPLICIT Version DEFAULT v1,
 *     responderID         ResponderID,
 *     producedAt          GeneralizedTime,
 *     responses           SEQUENCE OF SingleResponse,
 *     responseExtensions  [1] EXPLICIT Extensions OPTIONAL
 * }
 * </pre>
 */
public class ResponseData extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private ResponderID responderID = new ResponderID("responderID");
    private GeneralizedTime producedAt = new GeneralizedTime("producedAt");
    private SequenceOf responses = new SequenceOf("responses", SingleResponse.class);
    private Extensions responseExtensions = new Extensions("responseExtensions");

    public ResponseData() {
        this("default_ResponseData");
    }

    public ResponseData(String name) {
        super(name);
        version.setDefaultValue("0");
        setUpElements();
    }

    private void setUpElements() {
        version.setTagClass((byte)0x80);
        version.setTaggingMethod(2);
        version.setTagNumber(0);
        version.setOptional(true);
        super.addElement(version);
        super.addElement(responderID);
        super.addElement(producedAt);
        super.addElement(responses);
        responseExtensions.setTagClass((byte)0x80);
        responseExtensions.setTaggingMethod(2);
        responseExtensions.setTagNumber(1);
        responseExtensions.setOptional(true);
        super.addElement(responseExtensions);
    }

    public ASN1Integer getVersion() {
        return this.version;
    }

    public void setResponderId(ResponderID value) {
        this.responderID = value;
    }

    public ResponderID getResponderId() {
        return this.responderID;
    }

    public void setProducedAt(GeneralizedTime value) {
        this.producedAt = value;
    }

    public GeneralizedTime getProducedAt() {
        return this.producedAt;
    }

    public void setResponseExtensions(Extensions value) {
        this.responseExtensions = value;
    }

    public Extensions getResponseExtensions() {
        return this.responseExtensions;
    }

    public void setResponses(Vector value) {
        this.responses.setValue(value);
    }

    public Vector getReponses() {
        return (Vector)this.responses.getValue();
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
