package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.util.ArrayList;
import java.util.List;

import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.AccessDescription;
import tr.gov.norverix.uekae.esya.asn.x509.AuthorityInfoAccessSyntax;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class EAuthorityInfoAccessSyntax extends BaseASNWrapper<AuthorityInfoAccessSyntax> {

    public static final Asn1ObjectIdentifier oid_ad_ocsp = new Asn1ObjectIdentifier(new int[]{1, 3, 6, 1, 5, 5, 7, 48, 1});
    public static final Asn1ObjectIdentifier oid_ad_caIssuers = new Asn1ObjectIdentifier(new int[]{1, 3, 6, 1, 5, 5, 7, 48, 2});

    public EAuthorityInfoAccessSyntax(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new AuthorityInfoAccessSyntax());
    }

    /** Verilen erisim yonteminin URI adresleri. */
    public List<String> getAddresses(Asn1ObjectIdentifier aMethod) {
        List<String> addresses = new ArrayList<String>();
        for (AccessDescription ad : mObject.elements)
            if (ad.accessMethod.equals(aMethod) && ad.accessLocation.getChoiceID() == GeneralName._UNIFORMRESOURCEIDENTIFIER)
                addresses.add(((Asn1IA5String) ad.accessLocation.getElement()).value);
        return addresses;
    }

    /** caIssuers adreslerinden http ile baslayanlar. */
    public List<String> getHttpAddresses() {
        return filter("http");
    }

    /** caIssuers adreslerinden ldap ile baslayanlar. */
    public List<String> getLdapAddresses() {
        return filter("ldap");
    }

    private List<String> filter(String aScheme) {
        List<String> addresses = getAddresses(oid_ad_caIssuers);
        addresses.removeIf(a -> !a.toLowerCase().startsWith(aScheme));
        return addresses;
    }
}
