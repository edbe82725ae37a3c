package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.util.Arrays;
import java.util.List;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ess.SigningCertificateV2;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;

/** signing-certificate-v2 ozelligindeki ozetin imzaci sertifikasiyla eslestigini denetler. */
public class SigningCertificateAttrChecker extends BaseChecker {

    @Override
    protected boolean _check(Signer aSigner, CheckerResult aCheckerResult) {
        aCheckerResult.setCheckerName(CMSSignatureI18n.getMsg(E_KEYS.SIGNING_CERTIFICATE_CHECKER), SigningCertificateAttrChecker.class);
        List<EAttribute> attrs = aSigner.getSignedAttribute(AttributeOIDs.id_aa_signingCertificateV2);
        if (attrs.isEmpty() || getSignerCertificate() == null) {
            aCheckerResult.setResultStatus(Types.CheckerResult_Status.NOTFOUND);
            aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.SIGNING_CERTIFICATE_CHECKER_UNSUCCESSFUL)));
            return false;
        }
        try {
            SigningCertificateV2 sc = SigningCertificateV2.getInstance(ASN1Primitive.fromByteArray(attrs.get(0).getValue(0)));
            org.bouncycastle.asn1.ess.ESSCertIDv2 id = sc.getCerts()[0];
            DigestAlg alg = DigestAlg.fromOID(tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeUtil.toInts(id.getHashAlgorithm().getAlgorithm().getId()));
            if (Arrays.equals(id.getCertHash(), DigestUtil.digest(alg, getSignerCertificate().getEncoded()))) {
                aCheckerResult.setResultStatus(Types.CheckerResult_Status.SUCCESS);
                aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.SIGNING_CERTIFICATE_CHECKER_SUCCESSFUL)));
                return true;
            }
        } catch (Exception e) {
            aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.CHECKER_ERROR), e));
            return false;
        }
        aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.SIGNING_CERTIFICATE_CHECKER_UNSUCCESSFUL)));
        return false;
    }
}
