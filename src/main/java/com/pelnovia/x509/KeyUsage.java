package com.pelnovia.x509;

import com.pelnovia.asn1.BitString;

/**
 * <pre>
 * KeyUsage ::= BIT STRING { digitalSignature (0), nonRepudiation (1), keyEncipherment (2),
 *     dataEncipherment (3), keyAgreement (4), keyCertSign (5), cRLSign (6), encipherOnly (7),
 *     decipherOnly (8) }
 * </pre>
 */
public class KeyUsage extends BitString {
    public KeyUsage(String name) {
        super(name);
    }

    /**
     * @return the nine named bits in order, '1' for set and '0' otherwise, e.g. "110000000"
     */
    public String getKeyUsageBits() {
        byte[] value = (byte[])getValue();
        StringBuffer bits = new StringBuffer();
        for (int i = 0; i < 9; i++) {
            boolean set = (value != null) && (i / 8 < value.length) && ((value[i / 8] & (0x80 >> (i % 8))) != 0);
            bits.append(set ? '1' : '0');
        }
        return bits.toString();
    }
}
