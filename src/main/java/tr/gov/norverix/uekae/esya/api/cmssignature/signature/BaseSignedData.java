package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.cmssignature.NotSignedDataException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.IAttribute;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.asn.cms.CMSVersion;
import tr.gov.norverix.uekae.esya.asn.cms.CertificateSet;
import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;
import tr.gov.norverix.uekae.esya.asn.cms.DigestAlgorithmIdentifiers;
import tr.gov.norverix.uekae.esya.asn.cms.EncapsulatedContentInfo;
import tr.gov.norverix.uekae.esya.asn.cms.ExtendedCertificateOrCertificate;
import tr.gov.norverix.uekae.esya.asn.cms.RevocationInfoChoice;
import tr.gov.norverix.uekae.esya.asn.cms.RevocationInfoChoices;
import tr.gov.norverix.uekae.esya.asn.cms.SignedData;
import tr.gov.norverix.uekae.esya.asn.cms.SignerInfo;
import tr.gov.norverix.uekae.esya.asn.cms.SignerInfos;
import tr.gov.norverix.uekae.esya.asn.cms._cmsValues;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/** CMS SignedData: icerik, imzacilar, sertifikalar ve iptal verisi. */
public class BaseSignedData {

    private static final int[] ID_DATA = {1, 2, 840, 113549, 1, 7, 1};

    private final ESignedData mSignedData;
    private ISignable mContent;

    public BaseSignedData() {
        SignedData sd = new SignedData();
        sd.version = new CMSVersion(1);
        sd.digestAlgorithms = new DigestAlgorithmIdentifiers();
        sd.digestAlgorithms.elements = new AlgorithmIdentifier[0];
        sd.encapContentInfo = new EncapsulatedContentInfo(new Asn1ObjectIdentifier(ID_DATA));
        sd.signerInfos = new SignerInfos();
        sd.signerInfos.elements = new SignerInfo[0];
        mSignedData = new ESignedData(sd);
    }

    public BaseSignedData(byte[] aSignedData) throws CMSSignatureException {
        this(parse(aSignedData));
    }

    public BaseSignedData(EContentInfo aContentInfo) throws CMSSignatureException {
        if (!new Asn1ObjectIdentifier(_cmsValues.id_signedData).equals(aContentInfo.getContentType()))
            throw new NotSignedDataException("ContentInfo bir SignedData icermiyor", null);
        try {
            mSignedData = new ESignedData(aContentInfo.getContent());
        } catch (Exception e) {
            throw new NotSignedDataException("SignedData cozulemedi", e);
        }
    }

    private static EContentInfo parse(byte[] aSignedData) throws NotSignedDataException {
        try {
            return new EContentInfo(aSignedData);
        } catch (Exception e) {
            throw new NotSignedDataException("Veri bir ContentInfo degil", e);
        }
    }

    public ESignedData getSignedData() {
        return mSignedData;
    }

    public void addContent(ISignable aContent) throws CMSSignatureException {
        addContent(aContent, false);
    }

    /** aAttached true ise icerik SignedData icine konur, degilse yalnizca ozeti imzalanir. */
    public void addContent(ISignable aContent, boolean aAttached) throws CMSSignatureException {
        if (mContent != null || mSignedData.getEncapsulatedContentInfo().getContent() != null)
            throw new CMSSignatureException("Icerik zaten eklenmis");
        mContent = aContent;
        if (aAttached)
            mSignedData.getObject().encapContentInfo.eContent = new Asn1OctetString(aContent.getContentData());
    }

    /** Ayrik imzaya icerigi ekler; icerik imzacilarin ozet ozelligiyle eslesmelidir. */
    public void attachExternalContent(ISignable aContent) throws CMSSignatureException {
        if (mSignedData.getEncapsulatedContentInfo().getContent() != null)
            throw new CMSSignatureException("Imza zaten icerik tasiyor");
        for (Signer s : getSignerList()) {
            try {
                byte[] md = s.getSignedAttribute(AttributeOIDs.id_messageDigest).get(0).getValue(0);
                Asn1OctetString os = new Asn1OctetString();
                os.decode(new Asn1DerDecodeBuffer(md));
                byte[] calc = aContent.getMessageDigest(DigestAlg.fromAlgorithmIdentifier(s.getSignerInfo().getDigestAlgorithm()));
                if (!Arrays.equals(os.value, calc))
                    throw new CMSSignatureException("Icerik imzayla eslesmiyor");
            } catch (CMSSignatureException e) {
                throw e;
            } catch (Exception e) {
                throw new CMSSignatureException("Icerik ozeti hesaplanamadi", e);
            }
        }
        mSignedData.getObject().encapContentInfo.eContent = new Asn1OctetString(aContent.getContentData());
        mContent = aContent;
    }

    public void addSigner(ESignatureType aType, ECertificate aCert, BaseSigner aSigner, List<IAttribute> aOptionalAttributes,
                          Map<String, Object> aParameters) throws CMSSignatureException {
        byte[] content = mSignedData.getEncapsulatedContentInfo().getContent();
        if (content == null && mContent == null)
            throw new CMSSignatureException("Imzalanacak icerik yok");
        byte[] digest;
        try {
            digest = content != null ? DigestUtil.digest(DigestAlg.SHA256, content) : mContent.getMessageDigest(DigestAlg.SHA256);
        } catch (Exception e) {
            throw new CMSSignatureException("Icerik ozeti hesaplanamadi", e);
        }
        Map<String, Object> params = aParameters == null ? new java.util.HashMap<String, Object>() : aParameters;
        Signer s = ESignatureType.createSigner(aType, this, null);
        s.create(aCert, aSigner, aOptionalAttributes, params, digest, false);
        SignedData sd = mSignedData.getObject();
        sd.signerInfos.elements = append(sd.signerInfos.elements, s.getSignerInfo().getObject());
        AlgorithmIdentifier dig = s.getSignerInfo().getObject().digestAlgorithm;
        boolean found = false;
        for (AlgorithmIdentifier a : sd.digestAlgorithms.elements)
            found |= a.algorithm.equals(dig.algorithm);
        if (!found)
            sd.digestAlgorithms.elements = append(sd.digestAlgorithms.elements, dig);
        s._addUnsignedAttributes(params);
    }

    public List<Signer> getSignerList() {
        List<Signer> list = new ArrayList<Signer>();
        for (int i = 0; i < mSignedData.getSignerInfoCount(); i++) {
            ESignerInfo si = mSignedData.getSignerInfo(i);
            list.add(ESignatureType.createSigner(SignatureParser.parse(si, false), this, si));
        }
        return list;
    }

    public byte[] getEncoded() {
        EContentInfo ci = new EContentInfo(new ContentInfo());
        ci.setContentType(new Asn1ObjectIdentifier(_cmsValues.id_signedData));
        ci.setContent(mSignedData.getEncoded());
        return ci.getEncoded();
    }

    public boolean checkIfAnyESAv2Exist() {
        for (Signer s : getSignerList())
            if (!s.getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestampV2).isEmpty())
                return true;
        return false;
    }

    /** Imzacinin sertifikasini (IssuerAndSerialNumber ile) sertifikalar arasinda arar. */
    ECertificate findCertificate(ESignerInfo aSignerInfo) {
        try {
            org.bouncycastle.asn1.cms.SignerInfo si = org.bouncycastle.asn1.cms.SignerInfo.getInstance(aSignerInfo.getEncoded());
            org.bouncycastle.asn1.cms.IssuerAndSerialNumber isn = org.bouncycastle.asn1.cms.IssuerAndSerialNumber.getInstance(si.getSID().getId());
            for (ECertificate c : mSignedData.getCertificates()) {
                org.bouncycastle.asn1.x509.Certificate bc = org.bouncycastle.asn1.x509.Certificate.getInstance(c.getEncoded());
                if (bc.getIssuer().equals(isn.getName()) && bc.getSerialNumber().equals(isn.getSerialNumber()))
                    return c;
            }
        } catch (Exception e) {
            // anahtar tanimlayicili (subjectKeyIdentifier) imzaci desteklenmiyor
        }
        return null;
    }

    void addCertificate(ECertificate aCert) {
        SignedData sd = mSignedData.getObject();
        if (sd.certificates == null) {
            sd.certificates = new CertificateSet();
            sd.certificates.elements = new ExtendedCertificateOrCertificate[0];
        }
        for (ECertificate c : mSignedData.getCertificates())
            if (c.equals(aCert))
                return;
        ExtendedCertificateOrCertificate e = new ExtendedCertificateOrCertificate();
        e.set_certificate(aCert.getObject());
        sd.certificates.elements = append(sd.certificates.elements, e);
    }

    void addCRL(ECRL aCRL) {
        RevocationInfoChoice c = new RevocationInfoChoice();
        c.set_crl(aCRL.getObject());
        addRevocationInfo(c);
    }

    void addOCSP(EOCSPResponse aOCSP) {
        try {
            byte[] enc = new org.bouncycastle.asn1.cms.OtherRevocationInfoFormat(new ASN1ObjectIdentifier("1.3.6.1.5.5.7.16.2"),
                    ASN1Primitive.fromByteArray(aOCSP.getEncoded())).getEncoded(ASN1Encoding.DER);
            tr.gov.norverix.uekae.esya.asn.cms.OtherRevocationInfoFormat o = new tr.gov.norverix.uekae.esya.asn.cms.OtherRevocationInfoFormat();
            o.decode(new Asn1DerDecodeBuffer(enc));
            RevocationInfoChoice c = new RevocationInfoChoice();
            c.set_other(o);
            addRevocationInfo(c);
        } catch (Exception e) {
            throw new IllegalArgumentException("OCSP", e);
        }
    }

    private void addRevocationInfo(RevocationInfoChoice aChoice) {
        SignedData sd = mSignedData.getObject();
        if (sd.crls == null) {
            sd.crls = new RevocationInfoChoices();
            sd.crls.elements = new RevocationInfoChoice[0];
        }
        byte[] enc = encode(aChoice);
        for (RevocationInfoChoice c : sd.crls.elements)
            if (Arrays.equals(encode(c), enc))
                return;
        sd.crls.elements = append(sd.crls.elements, aChoice);
    }

    private static byte[] encode(Asn1Type aType) {
        Asn1DerEncodeBuffer b = new Asn1DerEncodeBuffer();
        aType.encode(b);
        return b.getMsgCopy();
    }

    private static <T> T[] append(T[] aArray, T aItem) {
        T[] r = Arrays.copyOf(aArray, aArray.length + 1);
        r[aArray.length] = aItem;
        return r;
    }
}
