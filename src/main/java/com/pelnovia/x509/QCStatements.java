package com.pelnovia.x509;

import com.pelnovia.asn1.DecodeException;
import com.pelnovia.asn1.SequenceOf;

import java.util.Vector;

/**
 * <pre>
 * QCStatements ::= SEQUENCE OF QCStatement
 * </pre>
 */
public class QCStatements extends SequenceOf {

    public QCStatements() {
        super("default_QCStatements", QCStatement.class);
    }

    /**
     * Decodes the DER held in the extension's extnValue OCTET STRING.
     */
    public void decodeExtVal(byte[] extnValue) throws DecodeException {
        decode(extnValue);
    }

    public Vector getStatements() {
        return (Vector)getValue();
    }
}
