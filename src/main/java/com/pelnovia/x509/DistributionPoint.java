package com.pelnovia.x509;

import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * DistributionPoint ::= SEQUENCE {
 *     distributionPoint  [0] DistributionPointName OPTIONAL,
 *     reasons            [1] ReasonFlags OPTIONAL,
 *     cRLIssuer          [2] GeneralNames OPTIONAL
 * }
 * Only distributionPoint is read; the other fields are skipped.
 * </pre>
 */
public class DistributionPoint extends Sequence {
    private DistributionPointName distributionPoint = new DistributionPointName("distributionPoint");

    public DistributionPoint() {
        super("default_DistributionPoint");
        setUpElements();
    }

    private void setUpElements() {
        // A tagged CHOICE is explicitly tagged; inside it the chosen name is implicitly tagged.
        distributionPoint.setTaggingMethod(2);
        distributionPoint.setTagClass((byte)-128);
        distributionPoint.setTagNumber(0);
        distributionPoint.setInternalTagMethod(1);
        distributionPoint.setOptional(true);
        super.addElement(distributionPoint);
    }

    public DistributionPointName getDistributionPointName() {
        return this.distributionPoint;
    }

}
