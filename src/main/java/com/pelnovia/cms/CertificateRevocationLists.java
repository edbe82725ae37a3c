package com.pelnovia.cms;

import com.pelnovia.asn1.SetOf;
import com.pelnovia.x509.CertificateList;

/**
 * <pre>
 * crls [1] IMPLICIT RevocationInfoChoices OPTIONAL
 * RevocationInfoChoices ::= SET OF RevocationInfoChoice   -- X.509 CRLs only
 * </pre>
 */
public class CertificateRevocationLists extends SetOf {

    public CertificateRevocationLists() {
        this("default_CertificateRevocationLists");
    }

    public CertificateRevocationLists(String name) {
        super(name, CertificateList.class);
        setTagClass((byte)0x80);
        setTaggingMethod(1);
        setForcedTagMethod(1);
        setTagNumber(1);
        setOptional(true);
    }
}
