/*
 * Models a four-member ASN.1 SEQUENCE (user id, salt, iteration count, encrypted message imprint)
 * whose fields are registered with the parent Sequence at construction. Setters only swap the
 * field references, so the parent keeps holding the earlier objects until commitElementUpdate
 * rebuilds its element list from the current fields.
 */
package com.pelnovia.timestamp;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;

/**
 * <p>A <code>TBTKReqEx</code> with the following TBS.</p>
 * <pre>
 * TBTKReqEx ::= SEQUENCE {
 *     userid                   INTEGER,
 *     salt                     OCTET STRING,
 *     iterationCount           INTEGER,
 *     encryptedMessageImprint  OCTET STRING
 * }
 * </pre>
 */

public class TBTKReqEx extends Sequence {
    private ASN1Integer userid = new ASN1Integer("userid");
    private OctetString salt = new OctetString("salt");
    private ASN1Integer iterationCount = new ASN1Integer("iterationCount");
    private OctetString encryptedMessageImprint = new OctetString("encryptedMessageImprint");
    
    public TBTKReqEx() {
        super("default_TBTKReqEx");
        setUpElements();
    }

    public TBTKReqEx(String name) {
        super(name);
        setUpElements();
    }
    
    /**
     * Registers the fields in the order of the definition above, so the element order matches the
     * schema.
     */
    private void setUpElements() {
        super.addElement(userid);
        super.addElement(salt);
        super.addElement(iterationCount);
        super.addElement(encryptedMessageImprint);
    }
    
    /**
     * Like the other setters, this leaves the old object in the parent's list; call
     * commitElementUpdate after setting values.
     */
    public void setUserId(ASN1Integer value) {
        this.userid = value;
    }
    
    public ASN1Integer getUserId() {
        return this.userid;
    }
    
    public void setSalt(OctetString value) {
        this.salt = value;
    }
    
    public OctetString getSalt() {
        return this.salt;
    }
    
    public void setIterationCount(ASN1Integer value) {
        this.iterationCount = value;
    }
    
    public ASN1Integer getIterationCount() {
        return this.iterationCount;
    }
    
    public void setEncryptedMessageImprint(OctetString value) {
        this.encryptedMessageImprint = value;
    }
    
    public OctetString getEncryptedMessageImprint() {
        return this.encryptedMessageImprint;
    }
    
    /**
     * Clears first so that re-adding does not append a second set of four elements after the stale
     * ones.
     */
    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
