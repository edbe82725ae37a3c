package com.pelnovia.pkcs7;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * EncryptedData ::= SEQUENCE {
 *     version               Version,
 *     encryptedContentInfo  EncryptedContentInfo
 * }
 * </pre>
 */
public class EncryptedData extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private EncryptedContentInfo encryptedContentInfo = new EncryptedContentInfo("encryptedContentInfo");

    public EncryptedData() {
        this("default_EncryptedData");
    }

    public EncryptedData(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(version);
        super.addElement(encryptedContentInfo);
    }

    public void setversion(ASN1Integer value) {
        this.version = value;
    }

    public void setencryptedContentInfo(EncryptedContentInfo value) {
        this.encryptedContentInfo = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
