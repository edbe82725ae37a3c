package com.pelnovia.pkcs12;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.pkcs7.DigestInfo;

/**
 * <pre>
 * MacData ::= SEQUENCE {
 *     mac         DigestInfo,
 *     macSalt     OCTET STRING,
 *     iterations  INTEGER DEFAULT 1
 * }
 * </pre>
 */
public class MacData extends Sequence {
    private DigestInfo mac = new DigestInfo("mac");
    private OctetString macSalt = new OctetString("macSalt");
    private ASN1Integer iterations = new ASN1Integer("iterations");

    public MacData(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        iterations.setOptional(true);
        iterations.setDefaultValue("1");
        super.addElement(mac);
        super.addElement(macSalt);
        super.addElement(iterations);
    }

    public void setmac(DigestInfo value) {
        this.mac = value;
    }

    public void setmacSalt(OctetString value) {
        this.macSalt = value;
    }

    public void setiterations(ASN1Integer value) {
        this.iterations = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
