package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ess.OtherCertID;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IssuerSerial;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

/** Tam sertifika referanslari (SHA-256 ozet ve issuer/serial). */
public class CompleteCertRefAttr extends CertValuesAttr {

    @Override
    public void setValue() throws CMSSignatureException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (Object o : refs())
            if (o instanceof ECertificate) {
                Certificate c = Certificate.getInstance(((ECertificate) o).getEncoded());
                v.add(new OtherCertID(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256),
                        digest(DigestAlg.SHA256, ((ECertificate) o).getEncoded()), new IssuerSerial(new GeneralNames(new GeneralName(c.getIssuer())), c.getSerialNumber())));
            }
        mAttribute = AttributeUtil.toEAttribute(getAttributeOID(), new DERSequence(v));
    }

    @Override
    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_certificateRefs;
    }
}
