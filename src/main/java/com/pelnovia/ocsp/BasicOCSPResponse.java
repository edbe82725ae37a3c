package com.pelnovia.ocsp;

import com.pelnovia.asn1.BitString;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SequenceOf;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.Certificate;
import java.util.Vector;

/**
 * <pre>
 * BasicOCSPResponse ::= SEQUENCE {
 *     tbsResponseData     ResponseData,
 *     signatureAlgorithm  AlgorithmIdentifier,
 *     signature           BIT STRING,
 *     certs               [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL
 * }
 * </pre>
 */
public class BasicOCSPResponse extends Sequence {
    private ResponseData tbsResponseData = new ResponseData("tbsResponseData");
    private AlgorithmIdentifier signatureAlgorithm = new AlgorithmIdentifier("signatureAlgorithm");
    private BitString signature = new BitString("signature");
    private SequenceOf certs = new SequenceOf("certs", Certificate.class);

    public BasicOCSPResponse() {
        this("default_BasicOCSPResponse");
    }

    public BasicOCSPResponse(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(tbsResponseData);
        super.addElement(signatureAlgorithm);
        super.addElement(signature);
        certs.setTagClass((byte)0x80);
        certs.setTaggingMethod(2);
        certs.setTagNumber(0);
        certs.setOptional(true);
        super.addElement(certs);
    }

    public ResponseData getTbsResponseData() {
        return this.tbsResponseData;
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return this.signatureAlgorithm;
    }

    public BitString getSignature() {
        return this.signature;
    }

    public Vector getCerts() {
        return (Vector)this.certs.getValue();
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
