package com.pelnovia.pkcs7;

import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * EncryptedContentInfo ::= SEQUENCE {
 *     contentType                 ContentType,
 *     contentEncryptionAlgorithm  ContentEncryptionAlgorithmIdentifier,
 *     encryptedContent            [0] IMPLICIT EncryptedContent OPTIONAL
 * }
 * </pre>
 */
public class EncryptedContentInfo extends Sequence {
    private ObjectID contentType = new ObjectID("contentType");
    private ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm = new ContentEncryptionAlgorithmIdentifier("contentEncryptionAlgorithm");
    private EncryptedContent encryptedContent = new EncryptedContent("encryptedContent");

    public EncryptedContentInfo() {
        this("default_EncryptedContentInfo");
    }

    public EncryptedContentInfo(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(contentType);
        super.addElement(contentEncryptionAlgorithm);
        super.addElement(encryptedContent);
    }

    public void setcontentType(ObjectID value) {
        this.contentType = value;
    }

    public void setcontentEncryptionAlgorithm(ContentEncryptionAlgorithmIdentifier value) {
        this.contentEncryptionAlgorithm = value;
    }

    public void setencryptedContent(EncryptedContent value) {
        this.encryptedContent = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
