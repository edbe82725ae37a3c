package com.pelnovia.x509;

import com.pelnovia.asn1.Choice;
import com.pelnovia.asn1.IA5String;

/**
 * <pre>
 * GeneralName ::= CHOICE {
 *     ...
 *     directoryName              [4] Name,
 *     ...
 *     uniformResourceIdentifier  [6] IA5String,
 *     ...
 * }
 * </pre>
 * Only the two forms above are read; other forms leave the choice empty.
 */
public class GeneralName extends Choice {
    private Name directoryName = new Name("directoryName");
    private IA5String uniformResourceIdentifier = new IA5String("uniformResourceIdentifier");

    public GeneralName() {
        super("default_GeneralName");
        setUpElements();
    }

    public GeneralName(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        // Name is itself a CHOICE, so its tag is explicit.
        tag(directoryName, 2, 4);
        tag(uniformResourceIdentifier, 1, 6);
        super.addElement(directoryName);
        super.addElement(uniformResourceIdentifier);
    }

    private static void tag(com.pelnovia.asn1.BaseASN1Object comp, int method, int number) {
        comp.setTaggingMethod(method);
        comp.setTagClass((byte)-128);
        comp.setTagNumber(number);
    }

    /**
     * @return the URI when that form was chosen, otherwise null
     */
    public String getURI() {
        return (getValue() == uniformResourceIdentifier) ? (String)uniformResourceIdentifier.getValue() : null;
    }

    /**
     * Chooses directoryName; the given Name is tagged [4] for this.
     */
    public void setDirectoryName(Name value) {
        tag(value, 2, 4);
        setValue(value);
    }
}
