/*
 * Wraps the X.509 Subject Information Access syntax, a list of AccessDescription entries that each
 * pair an access-method OID with a location. The second constructor builds these entries from
 * parallel arrays, and toExtension packages the value as the subjectInfoAccess extension.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1IA5String;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.AccessDescription;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectInfoAccessSyntax;

/**
 * Subject Information Access extension wrapper.
 */
public class ESubjectInfoAccessSyntax
        extends BaseASNWrapper<SubjectInfoAccessSyntax>
        implements ExtensionType {
    private static final String errorMessage = decode("");

    // XORs each character with a repeating five-value key
    private static String decode(String aEncoded) {
        char[] chars = aEncoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ESubjectInfoAccessSyntax(SubjectInfoAccessSyntax aObject) {
        super(aObject);
    }

    /**
     * metodlar[i] holds the OID arcs of the i-th access method, and aLocations[i] holds its URI.
     * Both arrays must have the same length, otherwise ESYAException is thrown. For example, two
     * methods and two URIs give two entries in the same order, and empty arrays give an empty
     * sequence.
     */
    public ESubjectInfoAccessSyntax(int[][] metodlar, String[] aLocations)
            throws ESYAException {
        super(new SubjectInfoAccessSyntax());
        if (metodlar.length != aLocations.length)
            throw new ESYAException(errorMessage);

        AccessDescription[] infos = new AccessDescription[metodlar.length];
        for (int i = 0; i < infos.length; i++) {
            GeneralName gn = new GeneralName();
            // Each location is stored as a uniformResourceIdentifier GeneralName, encoded as an
            // IA5String.
            gn.set_uniformResourceIdentifier(new Asn1IA5String(aLocations[i]));

            infos[i] = new AccessDescription(metodlar[i], gn);
        }
        // The structure passed to the superclass constructor is replaced here by one holding the
        // built entries.
        mObject = new SubjectInfoAccessSyntax(infos);
    }

    @Override
    public EExtension toExtension(boolean aCritic) throws ESYAException {
        return new EExtension(EExtensions.oid_pe_subjectInfoAccess, aCritic, this);
    }
}
