package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.esf.OtherHashAlgAndValue;
import org.bouncycastle.asn1.esf.SignaturePolicyId;
import org.bouncycastle.asn1.esf.SignaturePolicyIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.profile.TurkishESigProfile;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;

/**
 * Imza politikasi ozelligi (CAdES-EPES). Politika belgesi elde olmadigindan politika ozeti bos belgenin
 * SHA-256 ozetidir.
 */
public class SignaturePolicyIdentifierAttr implements IAttribute {

    private final TurkishESigProfile mProfile;
    private EAttribute mAttribute;

    public SignaturePolicyIdentifierAttr(TurkishESigProfile aProfile) {
        mProfile = aProfile;
    }

    public void setParameters(Map<String, Object> aParameters) {
    }

    public void setValue() throws CMSSignatureException {
        try {
            OtherHashAlgAndValue hash = new OtherHashAlgAndValue(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256),
                    new DEROctetString(DigestUtil.digest(DigestAlg.SHA256, new byte[0])));
            mAttribute = AttributeUtil.toEAttribute(getAttributeOID(), new SignaturePolicyIdentifier(new SignaturePolicyId(
                    new ASN1ObjectIdentifier(AttributeUtil.toDotted(mProfile.getPolicyOID())), hash)));
        } catch (CMSSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new CMSSignatureException(e);
        }
    }

    public EAttribute getAttribute() {
        return mAttribute;
    }

    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_sigPolicyId;
    }
}
