package com.pelnovia.x509;

import com.pelnovia.asn1.Boolean;
import com.pelnovia.asn1.DecodeException;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;
import java.util.Vector;

/**
 * <pre>
 * Extension ::= SEQUENCE {
 *     extnID     OBJECT IDENTIFIER,
 *     critical   BOOLEAN DEFAULT FALSE,
 *     extnValue  OCTET STRING
 * }
 * </pre>
 */
public class Extension extends Sequence {
    private ObjectID extnID = new ObjectID("extnID");
    private Boolean critical = new Boolean("critical");
    private OctetString extnValue = new OctetString("extnValue");

    public Extension() {
        super("default_Extension");
        setUpElements();
    }

    public Extension(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        critical.setOptional(true);
        critical.setDefaultValue(java.lang.Boolean.FALSE);
        super.addElement(extnID);
        super.addElement(critical);
        super.addElement(extnValue);
    }

    public void setextnID(ObjectID value) {
        this.extnID = value;
    }

    public ObjectID getextnID() {
        return this.extnID;
    }

    public void setcritical(Boolean value) {
        this.critical = value;
    }

    public void setextnValue(OctetString value) {
        this.extnValue = value;
    }

    public OctetString getextnValue() {
        return this.extnValue;
    }

    private static final String[] KEY_USAGE_NAMES = { "Elektronik İmza", "İnkar Edilemezlik", "Anahtar Şifreleme",
        "Veri Şifreleme", "Anahtar Anlaşması", "Sertifika İmzalama", "CRL İmzalama", "Sadece Şifreleme", "Sadece Şifre Çözme" };

    /**
     * The decoded value for key usage, CRL distribution points, authority information access and
     * QC statements; null for other extensions or a value that does not decode.
     */
    public Object getSubInstance() {
        String oid = (String)extnID.getValue();
        byte[] val = (byte[])extnValue.getValue();
        try {
            if ("2.5.29.15".equals(oid)) {
                KeyUsage ku = new KeyUsage("keyUsage");
                ku.decode(val);
                return ku;
            }
            if ("2.5.29.31".equals(oid)) {
                CRLDistributionPoints crldps = new CRLDistributionPoints();
                crldps.decodeExtVal(val);
                return crldps;
            }
            if ("1.3.6.1.5.5.7.1.1".equals(oid)) {
                AuthorityInfoAccessSyntax aias = new AuthorityInfoAccessSyntax();
                aias.decodeExtVal(val);
                return aias;
            }
            if ("1.3.6.1.5.5.7.1.3".equals(oid)) {
                QCStatements qcs = new QCStatements();
                qcs.decodeExtVal(val);
                return qcs;
            }
        } catch (DecodeException exc) {
        }
        return null;
    }

    /**
     * Turkish text of the value: key usage names separated by ", "; CRL distribution point and
     * authority information access URIs and QC statement ids one per line; for other extensions
     * the value octets in hex.
     */
    public String getTurkishExplanation() {
        Object sub = getSubInstance();
        Vector lines = new Vector();
        if (sub instanceof KeyUsage) {
            String bits = ((KeyUsage)sub).getKeyUsageBits();
            for (int i = 0; i < bits.length(); i++)
                if (bits.charAt(i) == '1') lines.addElement(KEY_USAGE_NAMES[i]);
            return String.join(", ", lines);
        }
        if (sub instanceof CRLDistributionPoints) {
            Vector dps = ((CRLDistributionPoints)sub).getDistributionPoints();
            for (int i = 0; i < dps.size(); i++) {
                Vector gns = ((DistributionPoint)dps.elementAt(i)).getDistributionPointName().getFullName();
                for (int k = 0; k < gns.size(); k++)
                    if (((GeneralName)gns.elementAt(k)).getURI() != null) lines.addElement(((GeneralName)gns.elementAt(k)).getURI());
            }
        }
        else if (sub instanceof AuthorityInfoAccessSyntax) {
            Vector ads = ((AuthorityInfoAccessSyntax)sub).getAccessDescriptions();
            for (int i = 0; i < ads.size(); i++)
                if (((AccessDescription)ads.elementAt(i)).getAccessLocation().getURI() != null)
                    lines.addElement(((AccessDescription)ads.elementAt(i)).getAccessLocation().getURI());
        }
        else if (sub instanceof QCStatements) {
            Vector stats = ((QCStatements)sub).getStatements();
            for (int i = 0; i < stats.size(); i++)
                lines.addElement(((QCStatement)stats.elementAt(i)).getStatementId().getValue());
        }
        else {
            byte[] val = (byte[])extnValue.getValue();
            for (int i = 0; (val != null) && (i < val.length); i++)
                lines.addElement(String.format("%02x", val[i] & 0xFF));
            return String.join(" ", lines);
        }
        return String.join("\n", lines);
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
