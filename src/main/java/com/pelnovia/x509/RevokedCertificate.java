package com.pelnovia.x509;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * RevokedCertificate ::= SEQUENCE {
 *     userCertificate     CertificateSerialNumber,
 *     revocationDate      Time,
 *     crlEntryExtensions  Extensions OPTIONAL
 * }
 * </pre>
 */
public class RevokedCertificate extends Sequence {
    private ASN1Integer userCertificate = new ASN1Integer("userCertificate");
    private Time revocationDate = new Time("revocationDate");
    private Extensions crlEntryExtensions = new Extensions("crlEntryExtensions");

    public RevokedCertificate() {
        super("default_RevokedCertificate");
        setUpElements();
    }

    private void setUpElements() {
        crlEntryExtensions.setOptional(true);
        super.addElement(userCertificate);
        super.addElement(revocationDate);
        super.addElement(crlEntryExtensions);
    }

    public ASN1Integer getUserCertificate() {
        return this.userCertificate;
    }

    public Time getRevocationDate() {
        return this.revocationDate;
    }

}
