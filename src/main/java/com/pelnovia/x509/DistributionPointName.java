package com.pelnovia.x509;

import com.pelnovia.asn1.Choice;

import java.util.Vector;

/**
 * <pre>
 * DistributionPointName ::= CHOICE {
 *     fullName                 [0] IMPLICIT GeneralNames,
 *     nameRelativeToCRLIssuer  [1] IMPLICIT RelativeDistinguishedName
 * }
 * </pre>
 * Only fullName is read.
 */
public class DistributionPointName extends Choice {
    private GeneralNames fullName = new GeneralNames("fullName");

    public DistributionPointName(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        fullName.setTaggingMethod(1);
        fullName.setForcedTagMethod(1);
        fullName.setTagClass((byte)-128);
        fullName.setTagNumber(0);
        super.addElement(fullName);
    }

    /**
     * @return the GeneralName objects of fullName (empty when another name form was chosen)
     */
    public Vector getFullName() {
        return (Vector)fullName.getValue();
    }
}
