package com.pelnovia.pkcs12;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.pkcs7.ContentInfo;

/**
 * <pre>
 * PFX ::= SEQUENCE {
 *     version   INTEGER {v3(3)}(v3,...),
 *     authSafe  ContentInfo,
 *     macData   MacData OPTIONAL
 * }
 * </pre>
 */
public class PFX extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private ContentInfo authSafe = new ContentInfo("authSafe");
    private MacData macData = new MacData("macData");

    public PFX(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        macData.setOptional(true);
        super.addElement(version);
        super.addElement(authSafe);
        super.addElement(macData);
    }

    public void setversion(ASN1Integer value) {
        this.version = value;
    }

    public void setauthSafe(ContentInfo value) {
        this.authSafe = value;
    }

    public void setmacData(MacData value) {
        this.macData = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
