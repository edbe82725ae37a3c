package com.pelnovia.ocsp;

import com.pelnovia.asn1.Enumerated;
import java.math.BigInteger;

/**
 * <pre>
 * OCSPResponseStatus ::= ENUMERATED {
 *     successful (0), malformedRequest (1), internalError (2),
 *     tryLater (3), sigRequired (5), unauthorized (6)
 * }
 * </pre>
 */
public class OCSPResponseStatus extends Enumerated {

    public OCSPResponseStatus() {
        super("default_OCSPResponseStatus");
    }

    public OCSPResponseStatus(String name) {
        super(name);
    }

    public void setValue(int value) {
        super.setValue(BigInteger.valueOf(value));
    }

    public int getIntValue() {
        return ((BigInteger)getValue()).intValue();
    }
}
