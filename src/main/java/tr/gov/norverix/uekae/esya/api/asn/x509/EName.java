package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.util.UtilName;
import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class EName extends BaseASNWrapper<Name> {

    public EName(Name aObject) {
        super(aObject);
    }

    /** RFC 2253 bicimi (son RDN once). */
    public String stringValue() {
        return UtilName.name2String(mObject);
    }

    public String getCommonNameAttribute() {
        return getAttribute(BCStyle.CN);
    }

    public String getCountryNameAttribute() {
        return getAttribute(BCStyle.C);
    }

    public String getSerialNumberAttribute() {
        return getAttribute(BCStyle.SERIALNUMBER);
    }

    private String getAttribute(ASN1ObjectIdentifier aType) {
        RDN[] rdns = X500Name.getInstance(getEncoded()).getRDNs(aType);
        if (rdns.length == 0)
            return null;
        ASN1Encodable value = rdns[0].getFirst().getValue();
        return value instanceof ASN1String ? ((ASN1String) value).getString() : value.toString();
    }

    @Override
    public String toString() {
        return stringValue();
    }
}
