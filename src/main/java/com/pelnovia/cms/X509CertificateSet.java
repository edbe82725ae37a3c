package com.pelnovia.cms;

import com.pelnovia.asn1.SetOf;
import com.pelnovia.x509.Certificate;

/**
 * <pre>
 * certificates [0] IMPLICIT CertificateSet OPTIONAL
 * CertificateSet ::= SET OF CertificateChoices   -- X.509 certificates only
 * </pre>
 */
public class X509CertificateSet extends SetOf {

    public X509CertificateSet() {
        this("default_X509CertificateSet");
    }

    public X509CertificateSet(String name) {
        super(name, Certificate.class);
        setTagClass((byte)0x80);
        setTaggingMethod(1);
        setForcedTagMethod(1);
        setTagNumber(0);
        setOptional(true);
    }
}
