package com.pelnovia.ocsp;

import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * OCSPRequest ::= SEQUENCE {
 *     tbsRequest         TBSRequest,
 *     optionalSignature  [0] EXPLICIT Signature OPTIONAL   -- not supported
 * }
 * </pre>
 */
public class OCSPRequest extends Sequence {
    private TBSRequest tbsRequest = new TBSRequest("tbsRequest");

    public OCSPRequest() {
        this("default_OCSPRequest");
    }

    public OCSPRequest(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(tbsRequest);
    }

    public void setTBSRequest(TBSRequest value) {
        this.tbsRequest = value;
    }

    public TBSRequest getTBSRequest() {
        return this.tbsRequest;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
