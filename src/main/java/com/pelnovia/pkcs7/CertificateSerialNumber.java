package com.pelnovia.pkcs7;

import com.pelnovia.asn1.ASN1Integer;

/**
 * <pre>
 * CertificateSerialNumber ::= INTEGER
 * </pre>
 */
public class CertificateSerialNumber extends ASN1Integer {

    public CertificateSerialNumber() {
        super("default_CertificateSerialNumber");
    }

    public CertificateSerialNumber(String name) {
        super(name);
    }

    /** Also takes the serial number object of a certificate. */
    public void setValue(Object value) {
        super.setValue(value instanceof ASN1Integer ? ((ASN1Integer)value).getValue() : value);
    }
}
