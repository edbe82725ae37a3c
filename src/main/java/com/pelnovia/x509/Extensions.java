package com.pelnovia.x509;

import com.pelnovia.asn1.SequenceOf;

import java.util.Vector;

/**
 * <pre>
 * Extensions ::= SEQUENCE SIZE (1..MAX) OF Extension
 * </pre>
 */
public class Extensions extends SequenceOf {
    public Extensions(String name) {
        super(name, Extension.class);
    }

    /**
     * @return the first extension with this OID, or null
     */
    public Extension getExtensionByOID(String oid) {
        Vector exts = (Vector)getValue();
        for (int i = 0; i < exts.size(); i++) {
            Extension ext = (Extension)exts.elementAt(i);
            if (oid.equals(ext.getextnID().getValue()))
                return ext;
        }
        return null;
    }
}
