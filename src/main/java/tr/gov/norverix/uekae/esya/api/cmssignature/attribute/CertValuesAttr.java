package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

/** Sertifika degerleri (certificate-values): dogrulamada kullanilan sertifikalar. */
public class CertValuesAttr implements IAttribute {

    protected Map<String, Object> mParameters;
    protected EAttribute mAttribute;

    public void setParameters(Map<String, Object> aParameters) {
        mParameters = aParameters;
    }

    public void setValue() throws CMSSignatureException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        try {
            for (Object o : refs())
                if (o instanceof ECertificate)
                    v.add(ASN1Primitive.fromByteArray(((ECertificate) o).getEncoded()));
        } catch (java.io.IOException e) {
            throw new CMSSignatureException(e);
        }
        mAttribute = AttributeUtil.toEAttribute(getAttributeOID(), new DERSequence(v));
    }

    /** Dogrulama verisi: ECertificate, ECRL ve EBasicOCSPResponse listesi. */
    protected List refs() throws CMSSignatureException {
        Object refs = mParameters.get(EParameters.P_CERT_REV_REFS);
        if (!(refs instanceof List))
            throw new CMSSignatureException("Dogrulama verisi (P_CERT_REV_REFS) verilmedi");
        return (List) refs;
    }

    static byte[] digest(tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg aAlg, byte[] aData) throws CMSSignatureException {
        try {
            return tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil.digest(aAlg, aData);
        } catch (tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException e) {
            throw new CMSSignatureException(e);
        }
    }

    public EAttribute getAttribute() {
        return mAttribute;
    }

    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_certValues;
    }
}
