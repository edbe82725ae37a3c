package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.esf.RevocationValues;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.x509.CertificateList;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

/** Iptal degerleri (revocation-values): SIL ve OCSP cevaplari. */
public class RevocationValuesAttr extends CertValuesAttr {

    @Override
    public void setValue() throws CMSSignatureException {
        List<CertificateList> crls = new ArrayList<CertificateList>();
        List<BasicOCSPResponse> ocsps = new ArrayList<BasicOCSPResponse>();
        for (Object o : refs()) {
            if (o instanceof ECRL)
                crls.add(CertificateList.getInstance(((ECRL) o).getEncoded()));
            else if (o instanceof EBasicOCSPResponse)
                ocsps.add(BasicOCSPResponse.getInstance(((EBasicOCSPResponse) o).getEncoded()));
        }
        mAttribute = AttributeUtil.toEAttribute(getAttributeOID(), new RevocationValues(
                crls.isEmpty() ? null : crls.toArray(new CertificateList[0]),
                ocsps.isEmpty() ? null : ocsps.toArray(new BasicOCSPResponse[0]), null));
    }

    @Override
    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_revocationValues;
    }
}
