// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: StatusCodeType.
package org.etsi.uri.TS102204.v1_1_2;

import java.math.BigInteger;

public class StatusCodeType {
    private BigInteger Value;

    public BigInteger getValue() { return Value; }
    public void setValue(BigInteger value) { Value = value; }
}
