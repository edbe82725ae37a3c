package com.pelnovia.ocsp;

import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.Extensions;

/**
 * <pre>
 * Request ::= SEQUENCE {
 *     reqCert                  CertID,
 *     singleRequestExtensions  [0] EXPLICIT Extensions OPTIONAL
 * }
 * </pre>
 */
public class Request extends Sequence {
    private CertID reqCert = new CertID("reqCert");
    private Extensions singleRequestExtensions = new Extensions("singleRequestExtensions");

    public Request() {
        this("default_Request");
    }

    public Request(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(reqCert);
        singleRequestExtensions.setTagClass((byte)0x80);
        singleRequestExtensions.setTaggingMethod(2);
        singleRequestExtensions.setTagNumber(0);
        singleRequestExtensions.setOptional(true);
        super.addElement(singleRequestExtensions);
    }

    public void setReqCert(CertID value) {
        this.reqCert = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
