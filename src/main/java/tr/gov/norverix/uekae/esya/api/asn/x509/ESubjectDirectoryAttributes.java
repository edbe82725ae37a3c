/*
 * Wraps an X.509 SubjectDirectoryAttributes value, an array of Attribute entries that each pair an
 * OID with a list of open-type values. It can be built from a decoded structure or from EAttribute
 * wrappers, and it can return the raw values for an OID, extract a role, render the attributes as
 * text, or wrap itself into an extension. toString walks the elements and hands each one to
 * describeAttribute, which picks a decoder by OID. Each decoder DER-encodes every open-type value
 * again, decodes it as the expected type and joins the results. Decoding failures while rendering
 * are logged and give an empty line instead of propagating.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.bundle.cert.CertI18n;
import tr.gov.norverix.uekae.esya.asn.util.UtilSubjectDirectoryAttr;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;
import tr.gov.norverix.uekae.esya.asn.x509.DirectoryString;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;
import tr.gov.norverix.uekae.esya.asn.x509.RoleSyntax;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectDirectoryAttributes;

/**
 * Subject Directory Attribute ASN.1 wrapper
 */
public class ESubjectDirectoryAttributes extends BaseASNWrapper<SubjectDirectoryAttributes> {
    private static final Logger log = LoggerFactory.getLogger(ESubjectDirectoryAttributes.class);

    /**
     * Texts used as log messages, label fragments, an error message and (index 7) the date pattern
     * in decodeDates; each entry is picked by its array position and is built once at class load
     * through decode.
     */
    private static final String[] messages = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    /**
     * Appended after every attribute, including the last, so a non-empty result always ends with
     * this separator.
     */
    private static final String infoSeparator = "\n";

    // XORs each character with a repeating five-value key
    private static String decode(String aEncoded) {
        char[] chars = aEncoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded texts share a single String instance.
        return new String(chars).intern();
    }

    public ESubjectDirectoryAttributes(SubjectDirectoryAttributes aObject) {
        super(aObject);
    }

    /**
     * Builds an empty structure, then replaces its element array with the inner Attribute objects
     * unwrapped from the given wrappers.
     */
    public ESubjectDirectoryAttributes(EAttribute[] aValues) {
        super(new SubjectDirectoryAttributes());
        mObject.elements = (Attribute[]) BaseASNWrapper.unwrapArray(aValues);
    }

    /**
     * Gives the SubjectDirectoryAttributes as a human readable string,
     * one attribute per line.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no element array the result is empty; an attribute with an unrecognised OID still
        // adds a line, empty apart from the separator.
        if (mObject.elements != null) {
            for (Attribute attr : mObject.elements) {
                sb.append(describeAttribute(attr)).append(infoSeparator);
            }
        }
        return sb.toString();
    }

    /**
     * Find the value of given aOID in attributes.
     *
     * @param aOID
     * @return Asn1OpenType array, or null if no attribute has the given OID
     * @throws IOException
     * @throws Asn1Exception
     */
    public Asn1OpenType[] getAttributeValue(Asn1ObjectIdentifier aOID) throws IOException, Asn1Exception {
        // Linear scan where the first match wins, so if several attributes share the OID only the
        // first one's values are returned; null means no attribute matched.
        Attribute[] attrs = ((SubjectDirectoryAttributes) getObject()).elements;
        for(int i=0; i<attrs.length; i++){
            if (attrs[i].type.equals(aOID)) {
                return attrs[i].values.elements;
            }
        }
        return null;
    }

    /**
     * returns the declared role if there is any in
     * Subject Directory Attributes extension of X.509 v3 Certificate.
     */
    public ERoleSyntax getRoleSyntax()
    {
        try {
            Asn1OpenType[] attrs = getAttributeValue(UtilSubjectDirectoryAttr.oid_at_role);
            if (attrs == null)
                return null;

            // Only the first value of the role attribute is used, and its raw encoded bytes are
            // handed to ERoleSyntax.
            return new ERoleSyntax(attrs[0].value);

    }
        catch (Exception e) {
            // Any lookup or decoding failure is logged and turned into null, so callers see the
            // same result as for a missing role.
            log.error(messages[9], e);
            return null;
        }
    }

    /**
     * Gives the value belongs to aAttribute
     * @param aAttribute Attribute to be described
     * @return Human Readable String Attribute information
     */
    private String describeAttribute(Attribute aAttribute) {
        // Compares the OID with five personal-data OIDs and the role OID; each match gives a
        // localized label, a fixed fragment and the decoded values.
        Asn1ObjectIdentifier type = aAttribute.type;
        Asn1OpenType[] rawvalues = aAttribute.values.elements;

        try {
            if (type.equals(UtilSubjectDirectoryAttr.oid_pda_countryOfCitizenship))
                return CertI18n.message(CertI18n.COUNTRYCITIZENSHIP) + messages[5] + decodePrintableStrings(rawvalues);
            if (type.equals(UtilSubjectDirectoryAttr.oid_pda_countryOfResidence))
                return CertI18n.message(CertI18n.COUNTRYRESIDENCE) + messages[4] + decodePrintableStrings(rawvalues);
            if (type.equals(UtilSubjectDirectoryAttr.oid_pda_dateOfBirth))
                return CertI18n.message(CertI18n.DATEOFBIRTH) + messages[2] + decodeDates(rawvalues);
            if (type.equals(UtilSubjectDirectoryAttr.oid_pda_gender))
                return CertI18n.message(CertI18n.GENDER) + messages[3] + decodePrintableStrings(rawvalues);
            if (type.equals(UtilSubjectDirectoryAttr.oid_pda_placeOfBirth))
                return CertI18n.message(CertI18n.PLACEOFBIRTH) + messages[0] + decodeDirectoryStrings(rawvalues);
            // The negated test sends every unrecognised OID to an empty result and lets only the
            // role OID fall through to the last return.
            if (!type.equals(UtilSubjectDirectoryAttr.oid_at_role))
                return "";

            return CertI18n.message(CertI18n.ROLE) + messages[1] + decodeRoleNames(rawvalues);
        }
        catch (Exception e) {
            // A decoder failure is logged as a warning, and the attribute renders as an empty
            // string.
            log.warn(messages[6], e);
        }

        return "";
    }

    /**
     * Each value is DER-encoded, then decoded as a PrintableString, and the strings are joined
     * with no separator, so values "TR" and "DE" give "TRDE"; an empty array gives "". Any failure
     * is wrapped in ESYAException.
     */
    private String decodePrintableStrings(Asn1OpenType[] aValues) throws ESYAException {
        Asn1PrintableString prs;
        String decoded = "";
        try {
            for (int i = 0; i < aValues.length; i++) {
                Asn1OpenType ot = (Asn1OpenType) aValues[i];

                Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
                ot.encode(buffer);

                prs = new Asn1PrintableString();
                // getMsgCopy takes the bytes just written, so the decoder reads the complete
                // encoding produced by the open type.
                prs.decode(new Asn1DerDecodeBuffer(buffer.getMsgCopy()));

                decoded += prs.value;
            }

           return decoded;

        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    private String decodeDates(Asn1OpenType[] aValues) throws ESYAException {
        Asn1GeneralizedTime prs;
        String decoded = "";
        try {
            for (int i = 0; i < aValues.length; i++) {
                Asn1OpenType ot = (Asn1OpenType) aValues[i];

                Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
                ot.encode(buffer);

                prs = new Asn1GeneralizedTime();
                prs.decode(new Asn1DerDecodeBuffer(buffer.getMsgCopy()));

                // A formatter is built for each value from the pattern in messages[7], and the
                // formatted dates are joined without a separator.
                SimpleDateFormat sdf = new SimpleDateFormat(messages[7]);
                String dateStr = sdf.format(prs.getTime().getTime());

                decoded += dateStr;
            }

           return decoded;

        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    private String decodeDirectoryStrings(Asn1OpenType[] aValues) throws ESYAException {
        DirectoryString ds;
        String decoded = "";
        try {
            for (int i = 0; i < aValues.length; i++) {
                Asn1OpenType ot = (Asn1OpenType) aValues[i];

                Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
                ot.encode(buffer);

                ds = new DirectoryString();
                ds.decode(new Asn1DerDecodeBuffer(buffer.getMsgCopy()));

                // Choice ids 1 to 5 select the five string alternatives. Any other id throws
                // inside the try, and the catch wraps it once more, so the caller gets an
                // ESYAException whose cause is the inner one.
                switch (ds.getChoiceID()) {
                    case 1: // utf8String
                        decoded += ((Asn1UTF8String) ds.getElement()).value;
                        break;
                    case 2: // printableString
                        decoded += ((Asn1PrintableString) ds.getElement()).value;
                        break;
                    case 3: // teletexString
                        decoded += ((Asn1T61String) ds.getElement()).value;
                        break;
                    case 4: // universalString
                        decoded += ((Asn1UniversalString) ds.getElement()).value;
                        break;
                    case 5: // bmpString
                        decoded += ((Asn1BMPString) ds.getElement()).value;
                        break;
                    default:
                        throw new ESYAException(messages[8]);
                }
             }

           return decoded;

        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    private String decodeRoleNames(Asn1OpenType[] aValues) throws ESYAException {
        RoleSyntax rs;
        String decoded = "";
        try {
            for (int i = 0; i < aValues.length; i++) {
                Asn1OpenType ot = (Asn1OpenType) aValues[i];

                Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
                ot.encode(buffer);

                rs = new RoleSyntax();
                rs.decode(new Asn1DerDecodeBuffer(buffer.getMsgCopy()));

                // Only a registeredID role name adds text. Each OID arc is followed by a space, so
                // arcs 2, 5, 4, 72 give "2 5 4 72 ", and role names of other kinds add nothing.
                GeneralName gn = rs.roleName;

                // choice 9: registeredID
                if (gn.getChoiceID() == 9) {
                    int[] oid = ((Asn1ObjectIdentifier) gn.getElement()).value ;
                    decoded += "";
                    for(int j=0; j< oid.length; j++)
                        decoded += oid[j] + " ";
                     decoded += "";
                }

                //TODO: choiceID's other than RegisteredID are not implemented yet.

            }

           return decoded;

        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    /**
     * Wraps this value into an extension under the subjectDirectoryAttributes OID with the
     * requested criticality.
     */
    public EExtension toExtension(boolean aCritic) throws ESYAException {
        return new EExtension(EExtensions.oid_ce_subjectDirectoryAttributes, aCritic, this);
    }
}
