package com.pelnovia.x509;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * AlgorithmIdentifier ::= SEQUENCE {
 *     algorithm   OBJECT IDENTIFIER,
 *     parameters  ANY DEFINED BY algorithm OPTIONAL
 * }
 * </pre>
 */
public class AlgorithmIdentifier extends Sequence {
    private ObjectID algorithm = new ObjectID("algorithm");
    private Any parameters = new Any("parameters");

    public AlgorithmIdentifier() {
        super("default_AlgorithmIdentifier");
        setUpElements();
    }

    public AlgorithmIdentifier(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        parameters.setOptional(true);
        super.addElement(algorithm);
        super.addElement(parameters);
    }

    public void setalgorithm(ObjectID value) {
        this.algorithm = value;
    }

    public ObjectID getalgorithm() {
        return this.algorithm;
    }

    public void setparameters(Any value) {
        this.parameters = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
