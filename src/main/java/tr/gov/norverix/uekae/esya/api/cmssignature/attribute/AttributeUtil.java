package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

public class AttributeUtil {

    /** Tek degerli ozelligi DER kodlayip ESYA nesnesine cevirir. */
    public static EAttribute toEAttribute(Asn1ObjectIdentifier aOID, ASN1Encodable aValue) throws CMSSignatureException {
        try {
            Attribute attr = new Attribute(new ASN1ObjectIdentifier(toDotted(aOID.value)), new DERSet(aValue));
            tr.gov.norverix.uekae.esya.asn.x509.Attribute a = new tr.gov.norverix.uekae.esya.asn.x509.Attribute();
            a.decode(new Asn1DerDecodeBuffer(attr.getEncoded(ASN1Encoding.DER)));
            return new EAttribute(a);
        } catch (Exception e) {
            throw new CMSSignatureException("attribute", e);
        }
    }

    public static String toDotted(int[] aOID) {
        StringBuilder sb = new StringBuilder();
        for (int i : aOID)
            sb.append(sb.length() == 0 ? "" : ".").append(i);
        return sb.toString();
    }

    public static int[] toInts(String aOID) {
        String[] p = aOID.split("\\.");
        int[] r = new int[p.length];
        for (int i = 0; i < p.length; i++)
            r[i] = Integer.parseInt(p[i]);
        return r;
    }

    /** Dogrulama verisi listesindeki (ECertificate, ECRL, EBasicOCSPResponse) sertifikalar. */
    public static List<ECertificate> getCertificates(List aRefs) {
        List<ECertificate> list = new ArrayList<ECertificate>();
        for (Object o : aRefs)
            if (o instanceof ECertificate)
                list.add((ECertificate) o);
        return list;
    }

    public static List<ECRL> getCRLs(List aRefs) {
        List<ECRL> list = new ArrayList<ECRL>();
        for (Object o : aRefs)
            if (o instanceof ECRL)
                list.add((ECRL) o);
        return list;
    }

    public static List<EOCSPResponse> getOCSPResponses(List aRefs) {
        List<EOCSPResponse> list = new ArrayList<EOCSPResponse>();
        for (Object o : aRefs)
            if (o instanceof EBasicOCSPResponse)
                list.add(EOCSPResponse.getEOCSPResponse((EBasicOCSPResponse) o));
        return list;
    }
}
