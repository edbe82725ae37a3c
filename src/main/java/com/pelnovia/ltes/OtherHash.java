package com.pelnovia.ltes;

import com.pelnovia.asn1.Choice;
import com.pelnovia.asn1.OctetString;

/**
 * <pre>
 * OtherHash ::= CHOICE {
 *     sha1Hash   OtherHashValue,   -- OCTET STRING, SHA-1 hash
 *     otherHash  OtherHashAlgAndValue
 * }
 * </pre>
 */
public class OtherHash extends Choice {
    private OctetString sha1Hash = new OctetString("sha1Hash");
    private OtherHashAlgAndValue otherHash = new OtherHashAlgAndValue("otherHash");

    public OtherHash() {
        this("default_OtherHash");
    }

    public OtherHash(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(sha1Hash);
        super.addElement(otherHash);
    }

    public void setSha1Hash(OctetString value) {
        this.sha1Hash = value;
        commitElementUpdate();
        setValue(value);
    }

    public OctetString getSha1Hash() {
        return this.sha1Hash;
    }

    public void setHashWithOtherAlg(OtherHashAlgAndValue value) {
        this.otherHash = value;
        commitElementUpdate();
        setValue(value);
    }

    public OtherHashAlgAndValue getHashWithOtherAlg() {
        return this.otherHash;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
