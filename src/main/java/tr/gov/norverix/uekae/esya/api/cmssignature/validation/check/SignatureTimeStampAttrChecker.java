package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.util.Arrays;
import java.util.List;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.tsp.TimeStampToken;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeUtil;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SignatureTimeStampAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;

/** Imza zaman damgasi ozelliklerini denetler: damgalanan ozet, damganin imzasi ve zamani. */
public class SignatureTimeStampAttrChecker extends BaseChecker {

    @Override
    protected boolean _check(Signer aSigner, CheckerResult aCheckerResult) {
        aCheckerResult.setCheckerName(CMSSignatureI18n.getMsg(E_KEYS.TIMESTAMP_ATTRIBUTE_CHECKER), getClass());
        List<EAttribute> attrs = aSigner.getUnsignedAttribute(getAttributeOID());
        if (attrs.isEmpty()) {
            aCheckerResult.setResultStatus(Types.CheckerResult_Status.NOTFOUND);
            return false;
        }
        boolean ok = true;
        for (EAttribute attr : attrs)
            ok &= checkOneTimeStampAttr(attr, aSigner, aCheckerResult);
        return ok;
    }

    public boolean checkOneTimeStampAttr(EAttribute aAttr, Signer aSigner, CheckerResult aCheckerResult) {
        CheckerResult cr = new CheckerResult();
        cr.setCheckerName(CMSSignatureI18n.getMsg(E_KEYS.TIMESTAMP_ATTRIBUTE_CHECKER), getClass());
        aCheckerResult.addCheckerResult(cr);
        boolean ok;
        ESignedData tokenSD;
        try {
            TimeStampToken token = new TimeStampToken(new CMSSignedData(aAttr.getValue(0)));
            DigestAlg alg = DigestAlg.fromOID(AttributeUtil.toInts(token.getTimeStampInfo().getMessageImprintAlgOID().getId()));
            ok = Arrays.equals(token.getTimeStampInfo().getMessageImprintDigest(), DigestUtil.digest(alg, _getContent(aAttr, aSigner)));
            tokenSD = new ESignedData(new EContentInfo(aAttr.getValue(0)).getContent());
        } catch (Exception e) {
            cr.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TIMESTAMP_ATTRIBUTE_CHECKER_UNSUCCESSFUL), e));
            aCheckerResult.setResultStatus(Types.CheckerResult_Status.UNSUCCESS);
            return false;
        }
        BaseChecker sigChecker = new TimeStampSignatureChecker(tokenSD);
        sigChecker.setParameters(getParameters());
        CheckerResult sr = new CheckerResult();
        ok &= sigChecker.check(aSigner, sr);
        cr.addCheckerResult(sr);
        if (_getTSType() != null) {
            CheckerResult tr = new CheckerResult();
            ok &= new TimeStampTimeChecker(_getTSType(), tokenSD).check(aSigner, tr);
            cr.addCheckerResult(tr);
        }
        cr.setResultStatus(ok ? Types.CheckerResult_Status.SUCCESS : Types.CheckerResult_Status.UNSUCCESS);
        cr.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(ok ? E_KEYS.TIMESTAMP_ATTRIBUTE_CHECKER_SUCCESSFUL
                : E_KEYS.TIMESTAMP_ATTRIBUTE_CHECKER_UNSUCCESSFUL)));
        aCheckerResult.setResultStatus(ok ? Types.CheckerResult_Status.SUCCESS : Types.CheckerResult_Status.UNSUCCESS);
        return ok;
    }

    /** Damgalanmis olmasi gereken veri. */
    protected byte[] _getContent(EAttribute aAttr, Signer aSigner) throws CMSSignatureException {
        return SignatureTimeStampAttr.getContent(aSigner.getSignerInfo());
    }

    protected Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_signatureTimeStampToken;
    }

    /** Zaman sirasi denetimi icin tip; null ise denetlenmez. */
    protected Types.TS_Type _getTSType() {
        return null;
    }
}
