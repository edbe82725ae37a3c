package com.pelnovia.ocsp;

import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * ResponseBytes ::= SEQUENCE {
 *     responseType  OBJECT IDENTIFIER,
 *     response      OCTET STRING
 * }
 * </pre>
 */
public class ResponseBytes extends Sequence {
    private ObjectID responseType = new ObjectID("responseType");
    private OctetString response = new OctetString("response");

    public ResponseBytes() {
        this("default_ResponseBytes");
    }

    public ResponseBytes(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(responseType);
        super.addElement(response);
    }

    public void setResponseType(ObjectID value) {
        this.responseType = value;
    }

    public void setResponse(OctetString value) {
        this.response = value;
    }

    public OctetString getResponse() {
        return this.response;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
