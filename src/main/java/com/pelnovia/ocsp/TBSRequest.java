package com.pelnovia.ocsp;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SequenceOf;
import com.pelnovia.x509.Extensions;
import java.util.Vector;

/**
 * <pre>
 * TBSRequest ::= SEQUENCE {
 *     version            [0] EXPLICIT Version DEFAULT v1,
 *     requestorName      [1] EXPLICIT GeneralName OPTIONAL   -- not supported
 *     requestList        SEQUENCE OF Request,
 *     requestExtensions  [2] EXPLICIT Extensions OPTIONAL
 * }
 * </pre>
 */
public class TBSRequest extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private SequenceOf requestList = new SequenceOf("requestList", Request.class);
    private Extensions requestExtensions = new Extensions("requestExtensions");

    public TBSRequest() {
        this("default_TBSRequest");
    }

    public TBSRequest(String name) {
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
        super.addElement(requestList);
        requestExtensions.setTagClass((byte)0x80);
        requestExtensions.setTaggingMethod(2);
        requestExtensions.setTagNumber(2);
        requestExtensions.setOptional(true);
        super.addElement(requestExtensions);
    }

    public SequenceOf getRequestList() {
        return this.requestList;
    }

    public void setRequestExtensions(Extensions value) {
        this.requestExtensions = value;
    }

    public void setRequestList(Vector value) {
        this.requestList.setValue(value);
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
