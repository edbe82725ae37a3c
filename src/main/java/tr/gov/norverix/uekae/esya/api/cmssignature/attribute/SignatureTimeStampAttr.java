package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Primitive;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETimeStampResponse;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSClient;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;

/** Imza degeri uzerine zaman damgasi (signature-time-stamp) ozelligi. */
public class SignatureTimeStampAttr implements IAttribute {

    protected Map<String, Object> mParameters;
    protected EAttribute mAttribute;
    private byte[] mDigest;

    public void setParameters(Map<String, Object> aParameters) {
        mParameters = aParameters;
    }

    public void setValue() throws CMSSignatureException {
        TSSettings tss = (TSSettings) mParameters.get(EParameters.P_TSS_INFO);
        if (tss == null)
            throw new CMSSignatureException("Zaman damgasi ayarlari (P_TSS_INFO) verilmedi");
        try {
            mDigest = DigestUtil.digest(tss.getDigestAlg(), _getContent());
            ETimeStampResponse resp = new TSClient().timestamp(mDigest, tss);
            mAttribute = AttributeUtil.toEAttribute(getAttributeOID(), ASN1Primitive.fromByteArray(resp.getContentInfo().getEncoded()));
        } catch (CMSSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new CMSSignatureException("Zaman damgasi alinamadi", e);
        }
    }

    /** Damgalanacak veri. */
    protected byte[] _getContent() throws CMSSignatureException {
        return getContent(signerInfo());
    }

    protected ESignerInfo signerInfo() throws CMSSignatureException {
        ESignerInfo si = (ESignerInfo) mParameters.get(EParameters.P_SIGNER_INFO);
        if (si == null)
            throw new CMSSignatureException("Imzaci bilgisi (P_SIGNER_INFO) verilmedi");
        return si;
    }

    public static byte[] getContent(ESignerInfo aSignerInfo) {
        return aSignerInfo.getSignature();
    }

    /** Ozelliklerin kodlanmis hallerini art arda ekler. */
    static void appendAll(ByteArrayOutputStream aOut, List<EAttribute> aAttrs) {
        for (EAttribute a : aAttrs)
            aOut.writeBytes(a.getEncoded());
    }

    public EAttribute getAttribute() {
        return mAttribute;
    }

    public byte[] getCalculatedMessageDigest() {
        return mDigest;
    }

    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_signatureTimeStampToken;
    }
}
