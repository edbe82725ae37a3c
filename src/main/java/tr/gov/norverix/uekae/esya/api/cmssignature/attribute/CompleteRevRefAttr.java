package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.esf.CrlListID;
import org.bouncycastle.asn1.esf.CrlOcspRef;
import org.bouncycastle.asn1.esf.CrlValidatedID;
import org.bouncycastle.asn1.esf.OcspIdentifier;
import org.bouncycastle.asn1.esf.OcspListID;
import org.bouncycastle.asn1.esf.OcspResponsesID;
import org.bouncycastle.asn1.esf.OtherHash;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

/** Tam iptal referanslari: SIL ve OCSP cevaplarinin SHA-1 ozetleri. */
public class CompleteRevRefAttr extends CertValuesAttr {

    @Override
    public void setValue() throws CMSSignatureException {
        List<CrlValidatedID> crls = new ArrayList<CrlValidatedID>();
        List<OcspResponsesID> ocsps = new ArrayList<OcspResponsesID>();
        for (Object o : refs()) {
            if (o instanceof ECRL)
                crls.add(new CrlValidatedID(new OtherHash(digest(DigestAlg.SHA1, ((ECRL) o).getEncoded()))));
            else if (o instanceof EBasicOCSPResponse) {
                byte[] enc = ((EBasicOCSPResponse) o).getEncoded();
                BasicOCSPResponse b = BasicOCSPResponse.getInstance(enc);
                ocsps.add(new OcspResponsesID(new OcspIdentifier(b.getTbsResponseData().getResponderID(),
                        b.getTbsResponseData().getProducedAt()), new OtherHash(digest(DigestAlg.SHA1, enc))));
            }
        }
        CrlOcspRef ref = new CrlOcspRef(crls.isEmpty() ? null : new CrlListID(crls.toArray(new CrlValidatedID[0])),
                ocsps.isEmpty() ? null : new OcspListID(ocsps.toArray(new OcspResponsesID[0])), null);
        mAttribute = AttributeUtil.toEAttribute(getAttributeOID(), new DERSequence(ref));
    }

    @Override
    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_revocationRefs;
    }
}
