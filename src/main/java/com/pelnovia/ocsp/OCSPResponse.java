package com.pelnovia.ocsp;

import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * OCSPResponse ::= SEQUENCE {
 *     responseStatus  OCSPResponseStatus,
 *     responseBytes   [0] EXPLICIT ResponseBytes OPTIONAL
 * }
 * </pre>
 */
public class OCSPResponse extends Sequence {
    private OCSPResponseStatus responseStatus = new OCSPResponseStatus("responseStatus");
    private ResponseBytes responseBytes = new ResponseBytes("responseBytes");

    public OCSPResponse() {
        this("default_OCSPResponse");
    }

    public OCSPResponse(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(responseStatus);
        if (responseBytes != null) {
            responseBytes.setTagClass((byte)0x80);
            responseBytes.setTaggingMethod(2);
            responseBytes.setTagNumber(0);
            responseBytes.setOptional(true);
            super.addElement(responseBytes);
        }
    }

    public void setResponseStatus(OCSPResponseStatus value) {
        this.responseStatus = value;
    }

    public OCSPResponseStatus getResponseStatus() {
        return this.responseStatus;
    }

    public void setResponseBytes(ResponseBytes value) {
        this.responseBytes = value;
    }

    public ResponseBytes getResponseBytes() {
        return this.responseBytes;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
