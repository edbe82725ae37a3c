package com.pelnovia.ltes;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.UTCTime;
import com.pelnovia.x509.Name;

/**
 * <pre>
 * CrlIdentifier ::= SEQUENCE {
 *     crlissuer      Name,
 *     crlIssuedTime  UTCTime,
 *     crlNumber      INTEGER OPTIONAL
 * }
 * </pre>
 */
public class CRLIdentifier extends Sequence {
    private Name crlissuer = new Name("crlissuer");
    private UTCTime crlIssuedTime = new UTCTime("crlIssuedTime");
    private ASN1Integer crlNumber = new ASN1Integer("crlNumber");

    public CRLIdentifier() {
        this("default_CRLIdentifier");
    }

    public CRLIdentifier(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(crlissuer);
        super.addElement(crlIssuedTime);
        crlNumber.setOptional(true);
        super.addElement(crlNumber);
    }

    public void setCRLIssuer(Name value) {
        this.crlissuer = value;
    }

    public void setCRLIssuedTime(UTCTime value) {
        this.crlIssuedTime = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
