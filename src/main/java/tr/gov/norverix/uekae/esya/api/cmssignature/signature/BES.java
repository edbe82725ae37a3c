package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.cms.CMSSignedData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.IAttribute;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;

/** CAdES-BES imzasi: imzali ozellikler ve imza degeri; imzasiz ozellik eklemez. */
public class BES extends Signer {

    protected static Logger logger = LoggerFactory.getLogger(BES.class);

    /* package */ BES(BaseSignedData aSignedData) {
        this(aSignedData, null);
    }

    /* package */ BES(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        super(aSignedData, aSignerInfo);
        mSignatureType = ESignatureType.TYPE_BES;
    }

    @Override
    void create(ECertificate aCert, BaseSigner aSigner, List<IAttribute> aAttributes, Map<String, Object> aParameters,
                byte[] aDigest, boolean aCounter) throws CMSSignatureException {
        if (Boolean.TRUE.equals(aParameters.get(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING)))
            _validateCertificate(aCert, aParameters, Calendar.getInstance(), true);
        try {
            ASN1EncodableVector attrs = new ASN1EncodableVector();
            boolean hasTime = false;
            if (aAttributes != null)
                for (IAttribute a : aAttributes) {
                    a.setParameters(aParameters);
                    a.setValue();
                    hasTime |= a.getAttributeOID().equals(AttributeOIDs.id_signingTime);
                    attrs.add(Attribute.getInstance(ASN1Primitive.fromByteArray(a.getAttribute().getEncoded())));
                }
            if (!aCounter)
                attrs.add(new Attribute(CMSAttributes.contentType, new DERSet(CMSObjectIdentifiers.data)));
            if (!hasTime)
                attrs.add(new Attribute(CMSAttributes.signingTime, new DERSet(new Time(new java.util.Date()))));
            attrs.add(new Attribute(CMSAttributes.messageDigest, new DERSet(new DEROctetString(aDigest))));
            byte[] certHash = DigestUtil.digest(DigestAlg.SHA256, aCert.getEncoded());
            attrs.add(new Attribute(PKCSObjectIdentifiers.id_aa_signingCertificateV2,
                    new DERSet(new SigningCertificateV2(new ESSCertIDv2(certHash)))));
            DERSet signed = new DERSet(attrs);
            byte[] signature = aSigner.sign(signed.getEncoded(ASN1Encoding.DER));
            Certificate c = Certificate.getInstance(aCert.getEncoded());
            org.bouncycastle.asn1.cms.SignerInfo si = new org.bouncycastle.asn1.cms.SignerInfo(
                    new SignerIdentifier(new IssuerAndSerialNumber(c.getIssuer(), c.getSerialNumber().getValue())),
                    new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256), signed,
                    new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE),
                    new DEROctetString(signature), null);
            tr.gov.norverix.uekae.esya.asn.cms.SignerInfo gsi = new tr.gov.norverix.uekae.esya.asn.cms.SignerInfo();
            gsi.decode(new com.objsys.asn1j.runtime.Asn1DerDecodeBuffer(si.getEncoded(ASN1Encoding.DER)));
            mSignerInfo = new ESignerInfo(gsi);
        } catch (CMSSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new CMSSignatureException("Imza olusturulamadi", e);
        }
        mSignedData.addCertificate(aCert);
    }

    @Override
    protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {
    }

    @Override
    protected void _convert(ESignatureType aType, Map<String, Object> aParameters) throws CMSSignatureException {
        throw new CMSSignatureException(aType.name() + " -> " + mSignatureType.name());
    }

    /** Imza zaman damgasi varsa onun zamani, yoksa imzalama zamani ozelligi; ikisi de yoksa null. */
    @Override
    public Calendar getTime() throws ESYAException {
        try {
            List<EAttribute> ts = getUnsignedAttribute(AttributeOIDs.id_aa_signatureTimeStampToken);
            Calendar cal = Calendar.getInstance();
            if (!ts.isEmpty()) {
                cal.setTime(new TimeStampToken(new CMSSignedData(ts.get(0).getValue(0))).getTimeStampInfo().getGenTime());
                return cal;
            }
            List<EAttribute> st = getSignedAttribute(AttributeOIDs.id_signingTime);
            if (st.isEmpty())
                return null;
            cal.setTime(Time.getInstance(ASN1Primitive.fromByteArray(st.get(0).getValue(0))).getDate());
            return cal;
        } catch (Exception e) {
            throw new ESYAException("Imza zamani okunamadi", e);
        }
    }

    protected CertificateStatusInfo _validateCertificate(ECertificate aCert, Map<String, Object> aParameters, Calendar aTime,
                                                        boolean aThrow) throws CMSSignatureException {
        CertificateStatusInfo csi = new CertRevocationInfoFinder(true).validateCertificate(aCert, aParameters, aTime);
        if (aThrow && csi.getCertificateStatus() != CertificateStatus.VALID)
            throw new CMSSignatureException("Sertifika gecerli degil: " + csi.getDetailedMessage());
        return csi;
    }

    protected void _addCertRevocationValuesToSignedData(List aRefs) {
        List<ECertificate> certs = new ArrayList<ECertificate>();
        List<ECRL> crls = new ArrayList<ECRL>();
        List<EOCSPResponse> ocsps = new ArrayList<EOCSPResponse>();
        for (Object o : aRefs) {
            if (o instanceof ECertificate)
                certs.add((ECertificate) o);
            else if (o instanceof ECRL)
                crls.add((ECRL) o);
            else if (o instanceof EBasicOCSPResponse)
                ocsps.add(EOCSPResponse.getEOCSPResponse((EBasicOCSPResponse) o));
        }
        _addCertRevocationValuesToSignedData(certs, crls, ocsps);
    }

    protected void _addCertRevocationValuesToSignedData(List<ECertificate> aCerts, List<ECRL> aCRLs, List<EOCSPResponse> aOCSPs) {
        for (ECertificate c : aCerts)
            mSignedData.addCertificate(c);
        for (ECRL c : aCRLs)
            mSignedData.addCRL(c);
        for (EOCSPResponse o : aOCSPs)
            mSignedData.addOCSP(o);
    }

    /** aOID ozelligindeki zaman damgalarinin TSA sertifikalarinin dogrulama verisini imzali veriye ekler. */
    protected void _addTSCertRevocationValues(Map<String, Object> aParameters, Asn1ObjectIdentifier aOID, boolean aAdd)
            throws CMSSignatureException {
        for (EAttribute attr : getUnsignedAttribute(aOID))
            _addTSCertRevocationValues(attr, aParameters, aAdd);
    }

    protected void _addTSCertRevocationValues(EAttribute aAttr, Map<String, Object> aParameters, boolean aAdd)
            throws CMSSignatureException {
        List refs = findTSCertificateRevocationValues(aAttr, aParameters);
        if (aAdd)
            _addCertRevocationValuesToSignedData(refs);
    }

    public List findTSCertificateRevocationValues(EAttribute aAttr, Map<String, Object> aParameters) throws CMSSignatureException {
        try {
            CMSSignedData token = new CMSSignedData(aAttr.getValue(0));
            TimeStampToken tst = new TimeStampToken(token);
            org.bouncycastle.cert.X509CertificateHolder h = (org.bouncycastle.cert.X509CertificateHolder)
                    token.getCertificates().getMatches(tst.getSID()).iterator().next();
            Calendar time = Calendar.getInstance();
            time.setTime(tst.getTimeStampInfo().getGenTime());
            CertRevocationInfoFinder finder = new CertRevocationInfoFinder(true);
            return finder.getCertRevRefs(finder.validateCertificate(new ECertificate(h.getEncoded()), aParameters, time));
        } catch (CMSSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new CMSSignatureException("Zaman damgasi sertifikasi bulunamadi", e);
        }
    }

    protected boolean _checkIfSignerIsESAV3() {
        return !getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestampV3).isEmpty();
    }
}
