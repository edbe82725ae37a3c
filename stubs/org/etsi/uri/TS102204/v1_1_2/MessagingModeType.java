// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MessagingModeType (an Axis enumeration).
package org.etsi.uri.TS102204.v1_1_2;

public class MessagingModeType {
    private final String _value_;

    protected MessagingModeType(String value) { _value_ = value; }

    public static final MessagingModeType synch = new MessagingModeType("synch");

    public String getValue() { return _value_; }

    public static MessagingModeType fromString(String value) {
        if (synch._value_.equals(value)) {
            return synch;
        }
        throw new IllegalArgumentException(value);
    }

    public String toString() { return _value_; }
}
