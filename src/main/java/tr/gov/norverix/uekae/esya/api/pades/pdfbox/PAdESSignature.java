package tr.gov.norverix.uekae.esya.api.pades.pdfbox;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.SignatureOptions;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.SignableByteArray;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.IAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SigningTimeAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.provider.CMSSignatureImpl;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.StringUtil;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.SignatureException;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;
import tr.gov.norverix.uekae.esya.api.signature.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.ValidationResultDetail;
import tr.gov.norverix.uekae.esya.api.signature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertValidationPolicies;
import tr.gov.norverix.uekae.esya.api.signature.config.Config;

/** PDF'teki bir imza alani: ByteRange uzerinde ayrik CAdES imzasi ya da belge zaman damgasi. */
public class PAdESSignature implements Signature {

    int index = -1;

    String pdfFieldName;

    private final PAdESContainer container;

    private ECertificate certificate;

    private Calendar signingTime;

    PAdESSignature(PAdESContainer aContainer, int aIndex, String aFieldName) {
        container = aContainer;
        index = aIndex;
        pdfFieldName = aFieldName;
    }

    PAdESSignature(PAdESContainer aContainer, ECertificate aCertificate) {
        container = aContainer;
        certificate = aCertificate;
    }

    public PAdESContainer getContainer() {
        return container;
    }

    public String getPdfFieldName() {
        return pdfFieldName;
    }

    @Override
    public void setSigningTime(Calendar aTime) {
        signingTime = aTime;
    }

    @Override
    public void sign(BaseSigner aSigner) throws SignatureException {
        if (index >= 0)
            throw new SignatureException("Imza zaten atilmis: " + pdfFieldName);
        Calendar time = signingTime != null ? signingTime : Calendar.getInstance();
        PDSignature sig = new PDSignature();
        sig.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
        sig.setSubFilter(PDSignature.SUBFILTER_ETSI_CADES_DETACHED);
        sig.setSignDate(time);
        boolean withTs = container.getContext() instanceof PAdESContext && ((PAdESContext) container.getContext()).isSignWithTimestamp();
        try (SignatureOptions options = new SignatureOptions()) {
            options.setPreferredSignatureSize(withTs ? 0x8000 : 0x4000);
            container.document.addSignature(sig, content -> {
                try {
                    BaseSignedData bsd = new BaseSignedData();
                    bsd.addContent(new SignableByteArray(content.readAllBytes()), false);
                    Map<String, Object> params = params();
                    params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING,
                            container.getContext().getConfig().getCertificateValidationConfig().isValidateCertificateBeforeSigning());
                    if (withTs)
                        params.put(EParameters.P_TSS_INFO, container.getContext().getConfig().getTimestampConfig().getSettings());
                    bsd.addSigner(withTs ? ESignatureType.TYPE_EST : ESignatureType.TYPE_BES, certificate, aSigner,
                            Collections.<IAttribute>singletonList(new SigningTimeAttr(time)), params);
                    return bsd.getEncoded();
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }, options);
            container.updatePDF();
        } catch (Exception e) {
            throw new SignatureException("PDF imzalanamadi", e);
        }
        index = container.getSignatures().size() - 1;
        pdfFieldName = ((PAdESSignature) container.getSignatures().get(index)).pdfFieldName;
    }

    @Override
    public void upgrade(SignatureType aType) throws SignatureException {
        new PAdESUpgrader(container, this).upgrade(getSignatureType(), aType);
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<String, Object>();
        Config config = container.getContext().getConfig();
        if (config != null && config.getCertificateValidationPolicies() != null)
            params.put(EParameters.P_CERT_VALIDATION_POLICY,
                    config.getCertificateValidationPolicies().getPolicyFor(CertValidationPolicies.CertificateType.DEFAULT.name()));
        return params;
    }

    private PDSignature pdSignature() {
        try {
            return container.document.getSignatureDictionaries().get(index);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** /Contents degeri, sondaki dolgu sifirlari olmadan. */
    private byte[] contents() {
        try (ASN1InputStream in = new ASN1InputStream(pdSignature().getContents(container.pdf))) {
            return in.readObject().getEncoded();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private CMSSignedData cms() throws Exception {
        return new CMSSignedData(new CMSProcessableByteArray(pdSignature().getSignedContent(container.pdf)), contents());
    }

    public boolean isTimestamp() {
        return COSName.DOC_TIME_STAMP.equals(pdSignature().getCOSObject().getCOSName(COSName.TYPE));
    }

    public Calendar getTimeStampTime() {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new TimeStampToken(new CMSSignedData(contents())).getTimeStampInfo().getGenTime());
            return c;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public ECertificate getSignerCertificate() {
        if (certificate == null) {
            try {
                CMSSignedData cms = cms();
                SignerInformation si = cms.getSignerInfos().getSigners().iterator().next();
                certificate = new ECertificate(((X509CertificateHolder) cms.getCertificates().getMatches(si.getSID()).iterator().next()).getEncoded());
            } catch (Exception e) {
                throw new IllegalStateException("Imzaci sertifikasi bulunamadi: " + pdfFieldName, e);
            }
        }
        return certificate;
    }

    public Object getUnderlyingObject() {
        try {
            return new CMSSignatureImpl(new BaseSignedData(contents()).getSignerList().get(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Yalnizca son kullanici imzasi (ardindan yalniz zaman damgalari gelen) yukseltilebilir. */
    public boolean canBeUpgradable() {
        List<Signature> all = container.getSignatures();
        for (int i = index + 1; i < all.size(); i++)
            if (!((PAdESSignature) all.get(i)).isTimestamp())
                return false;
        return true;
    }

    public boolean hasVRI() {
        DocSecurityStore dss = container.getDocumentSecurityStore();
        if (dss == null || !(dss.getDss().getDictionaryObject(DocSecurityStore.VRI) instanceof COSDictionary))
            return false;
        try {
            String key = StringUtil.toHexString(DigestUtil.digest(DigestAlg.SHA1, pdSignature().getContents(container.pdf)));
            for (COSName n : ((COSDictionary) dss.getDss().getDictionaryObject(DocSecurityStore.VRI)).keySet())
                if (n.getName().equalsIgnoreCase(key))
                    return true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    public SignatureType getSignatureType() {
        if (isTimestamp())
            return SignatureType.ES_A;
        boolean laterTs = false;
        List<Signature> all = container.getSignatures();
        for (int i = index + 1; i < all.size(); i++)
            laterTs |= ((PAdESSignature) all.get(i)).isTimestamp();
        if (hasVRI())
            return laterTs ? SignatureType.ES_A : SignatureType.ES_XL;
        try {
            SignerInformation si = cms().getSignerInfos().getSigners().iterator().next();
            boolean sigTs = si.getUnsignedAttributes() != null && si.getUnsignedAttributes().get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken) != null;
            return laterTs || sigTs ? SignatureType.ES_T : SignatureType.ES_BES;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** ByteRange, kriptografik imza (ve varsa imza zaman damgasi) ile imzaci sertifikasinin gecerliligi. */
    SignatureValidationResult verify() {
        String problem;
        try {
            problem = checkSignature();
        } catch (Exception e) {
            problem = "Imza dogrulanamadi: " + e;
        }
        CertificateStatusInfo csi = null;
        try {
            csi = new CertRevocationInfoFinder(true).validateCertificate(getSignerCertificate(), params(), isTimestamp() ? getTimeStampTime() : Calendar.getInstance());
            if (problem == null && csi.getCertificateStatus() != CertificateStatus.VALID)
                problem = "Sertifika gecerli degil: " + csi.getDetailedMessage();
        } catch (Exception e) {
            if (problem == null)
                problem = "Sertifika dogrulanamadi: " + e + (e.getCause() != null ? " " + e.getCause() : "");
            if (certificate != null)
                csi = new CertificateStatusInfo(certificate, Calendar.getInstance());
        }
        return new Result(pdfFieldName, problem, csi);
    }

    private String checkSignature() throws Exception {
        PDSignature sig = pdSignature();
        int[] br = sig.getByteRange();
        byte[] pdf = container.pdf;
        if (br.length != 4 || br[0] != 0 || br[2] + br[3] > pdf.length || pdf[br[1]] != '<' || pdf[br[2] - 1] != '>')
            return "ByteRange imza degerini tam olarak disarida birakmiyor";
        if (isTimestamp())
            return checkToken(new TimeStampToken(new CMSSignedData(contents())), sig.getSignedContent(pdf));
        CMSSignedData cms = cms();
        SignerInformation si = cms.getSignerInfos().getSigners().iterator().next();
        if (!si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(
                (X509CertificateHolder) cms.getCertificates().getMatches(si.getSID()).iterator().next())))
            return "Imza degeri dogrulanamadi";
        Attribute ts = si.getUnsignedAttributes() == null ? null : si.getUnsignedAttributes().get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken);
        return ts == null ? null : checkToken(new TimeStampToken(new CMSSignedData(ts.getAttrValues().getObjectAt(0).toASN1Primitive().getEncoded())), si.getSignature());
    }

    /** Zaman damgasi jetonunun imzasi ve damgalanan ozetin aData'ya uygunlugu. */
    private static String checkToken(TimeStampToken aToken, byte[] aData) throws Exception {
        X509CertificateHolder tsa = (X509CertificateHolder) aToken.getCertificates().getMatches(aToken.getSID()).iterator().next();
        aToken.validate(new JcaSimpleSignerInfoVerifierBuilder().build(tsa));
        byte[] digest = MessageDigest.getInstance(aToken.getTimeStampInfo().getMessageImprintAlgOID().getId()).digest(aData);
        return Arrays.equals(digest, aToken.getTimeStampInfo().getMessageImprintDigest()) ? null : "Zaman damgasi verisi eslesmiyor";
    }

    static class Result implements SignatureValidationResult {

        private final String field, problem;
        private final CertificateStatusInfo csi;

        Result(String aField, String aProblem, CertificateStatusInfo aCsi) {
            field = aField;
            problem = aProblem;
            csi = aCsi;
        }

        public CertificateStatusInfo getCertificateStatusInfo() {
            return csi;
        }

        public ValidationResultType getResultType() {
            return problem == null ? ValidationResultType.VALID : ValidationResultType.INVALID;
        }

        public String getCheckMessage() {
            return problem;
        }

        public String getCheckResult() {
            return field + ": " + getResultType() + (problem == null ? "" : " (" + problem + ")");
        }

        public List<ValidationResultDetail> getDetails() {
            return Collections.emptyList();
        }

        public List<SignatureValidationResult> getCounterSignatureValidationResults() {
            return Collections.emptyList();
        }

        @Override
        public String toString() {
            return getCheckResult();
        }
    }
}
