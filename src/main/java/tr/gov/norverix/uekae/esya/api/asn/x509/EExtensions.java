package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.Extension;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class EExtensions extends BaseASNWrapper<Extensions> {

    public static final Asn1ObjectIdentifier oid_ce_subjectDirectoryAttributes = ce(9);
    public static final Asn1ObjectIdentifier oid_ce_subjectKeyIdentifier = ce(14);
    public static final Asn1ObjectIdentifier oid_ce_keyUsage = ce(15);
    public static final Asn1ObjectIdentifier oid_ce_subjectAltName = ce(17);
    public static final Asn1ObjectIdentifier oid_ce_basicConstraints = ce(19);
    public static final Asn1ObjectIdentifier oid_ce_nameConstraints = ce(30);
    public static final Asn1ObjectIdentifier oid_ce_certificatePolicies = ce(32);
    public static final Asn1ObjectIdentifier oid_ce_policyMappings = ce(33);
    public static final Asn1ObjectIdentifier oid_ce_authorityKeyIdentifier = ce(35);
    public static final Asn1ObjectIdentifier oid_ce_policyConstraints = ce(36);
    public static final Asn1ObjectIdentifier oid_ce_extKeyUsage = ce(37);
    public static final Asn1ObjectIdentifier oid_ce_inhibitAnyPolicy = ce(54);
    public static final Asn1ObjectIdentifier oid_pe_authorityInfoAccess = new Asn1ObjectIdentifier(new int[]{1, 3, 6, 1, 5, 5, 7, 1, 1});
    public static final Asn1ObjectIdentifier oid_pe_qcStatements = new Asn1ObjectIdentifier(new int[]{1, 3, 6, 1, 5, 5, 7, 1, 3});
    public static final Asn1ObjectIdentifier oid_pe_subjectInfoAccess = new Asn1ObjectIdentifier(new int[]{1, 3, 6, 1, 5, 5, 7, 1, 11});

    private static Asn1ObjectIdentifier ce(int aArc) {
        return new Asn1ObjectIdentifier(new int[]{2, 5, 29, aArc});
    }

    public EExtensions(Extensions aObject) {
        super(aObject);
        if (mObject.elements == null)
            mObject.elements = new Extension[0];
    }

    public int getExtensionCount() {
        return mObject.elements.length;
    }

    public EExtension getExtension(int aIndex) {
        return new EExtension(mObject.elements[aIndex]);
    }

    /** Verilen OID'li eklenti; yoksa null. */
    public EExtension getExtension(Asn1ObjectIdentifier aOID) {
        for (Extension ext : mObject.elements)
            if (ext.extnID.equals(aOID))
                return new EExtension(ext);
        return null;
    }

    /** Yetkili bilgi erisimi (AIA) eklentisi; yoksa null, bozuksa IllegalArgumentException. */
    public EAuthorityInfoAccessSyntax getAuthorityInfoAccessSyntax() {
        EExtension ext = getExtension(oid_pe_authorityInfoAccess);
        try {
            return ext == null ? null : new EAuthorityInfoAccessSyntax(ext.getValue());
        } catch (ESYAException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
