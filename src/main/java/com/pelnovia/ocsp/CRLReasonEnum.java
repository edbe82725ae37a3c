package com.pelnovia.ocsp;

import com.pelnovia.asn1.Enumerated;
import java.math.BigInteger;

/**
 * <pre>
 * CRLReason ::= ENUMERATED {
 *     unspecified (0), keyCompromise (1), cACompromise (2), affiliationChanged (3),
 *     superseded (4), cessationOfOperation (5), certificateHold (6), removeFromCRL (8),
 *     privilegeWithdrawn (9), aACompromise (10)
 * }
 * </pre>
 */
public class CRLReasonEnum extends Enumerated {

    public CRLReasonEnum(String name) {
        super(name);
    }

    public CRLReasonEnum(String name, int value) {
        super(name, BigInteger.valueOf(value));
    }

    public int getValueAsInt() {
        return ((BigInteger)getValue()).intValue();
    }
}
