package com.pelnovia.pkcs7;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * ContentInfo ::= SEQUENCE {
 *     contentType  ContentType,
 *     content      [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL
 * }
 * </pre>
 */
public class ContentInfo extends Sequence {
    private ObjectID contentType = new ObjectID("contentType");
    private Any content = new Any("content");

    public ContentInfo() {
        this("default_ContentInfo");
    }

    public ContentInfo(String name) {
        super(name);
        tagContent(content);
        setUpElements();
    }

    private static void tagContent(Any value) {
        value.setTagClass((byte)0x80);
        value.setTaggingMethod(2);
        value.setTagNumber(0);
        value.setOptional(true);
    }

    private void setUpElements() {
        super.addElement(contentType);
        super.addElement(content);
    }

    public void setcontentType(ObjectID value) {
        this.contentType = value;
    }

    public ObjectID getcontentType() {
        return this.contentType;
    }

    /**
     * A value that already carries the [0] wrapper (e.g. a SignedData decoded with that tag) is
     * kept as it is; any other value is wrapped in [0] when encoded.
     */
    public void setcontent(Any value) {
        value.setTaggingMethod(0);
        byte[] enc = (byte[])value.getValue();
        if (enc == null || enc.length == 0 || enc[0] != (byte)0xA0)
            tagContent(value);
        this.content = value;
    }

    public Any getcontent() {
        return this.content;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
