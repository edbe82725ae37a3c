package com.pelnovia.x509;

import com.pelnovia.asn1.DecodeException;
import com.pelnovia.asn1.SequenceOf;

import java.util.Vector;

/**
 * <pre>
 * CRLDistributionPoints ::= SEQUENCE SIZE (1..MAX) OF DistributionPoint
 * </pre>
 */
public class CRLDistributionPoints extends SequenceOf {

    public CRLDistributionPoints() {
        super("default_CRLDistributionPoints", DistributionPoint.class);
    }

    /**
     * Decodes the DER held in the extension's extnValue OCTET STRING.
     */
    public void decodeExtVal(byte[] extnValue) throws DecodeException {
        decode(extnValue);
    }

    public Vector getDistributionPoints() {
        return (Vector)getValue();
    }
}
