package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.esf.CrlOcspRef;
import org.bouncycastle.asn1.esf.CrlValidatedID;
import org.bouncycastle.asn1.esf.OcspResponsesID;
import org.bouncycastle.asn1.ess.OtherCertID;
import org.bouncycastle.asn1.ocsp.ResponderID;

import com.objsys.asn1j.runtime.Asn1OpenType;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteCertificateReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteRevocationReferences;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.signature.certval.CRLSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertificateSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.OCSPSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.ValidationInfoResolver;

/** Imzadaki referanslarin degerlerini imza disindan (ValidationInfoResolver ile) bulur. */
public class ValueFinderFromElsewhere {

    private final ValidationInfoResolver mResolver;
    private final List<ECertificate> mCertificates = new ArrayList<ECertificate>();
    private final List<ECRL> mCRLs = new ArrayList<ECRL>();
    private final List<EBasicOCSPResponse> mOCSPs = new ArrayList<EBasicOCSPResponse>();

    public ValueFinderFromElsewhere(ValidationInfoResolver aResolver) {
        mResolver = aResolver;
    }

    /** Bulunan sertifikalarin CertificateValues (SEQUENCE OF Certificate) kodlamasi. */
    public BaseASNWrapper<Asn1OpenType> findCertValues(ECompleteCertificateReferences aRefs) throws CMSSignatureException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        try {
            for (Object o : ASN1Sequence.getInstance(aRefs.getEncoded())) {
                OtherCertID id = OtherCertID.getInstance(o);
                List<ECertificate> found = resolver().resolve(new CertificateSearchCriteria(
                        id.getIssuerSerial() == null ? null : id.getIssuerSerial().getSerial().getValue(), null,
                        alg(id.getAlgorithmHash()), id.getCertHash()));
                if (found.isEmpty())
                    throw new CMSSignatureException("Referansi verilen sertifika bulunamadi");
                mCertificates.add(found.get(0));
                v.add(ASN1Primitive.fromByteArray(found.get(0).getEncoded()));
            }
            return wrap(new DERSequence(v));
        } catch (CMSSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new CMSSignatureException(e);
        }
    }

    /** Bulunan SIL ve OCSP cevaplarinin kodlamasi (SIL'ler ve OCSP cevaplari dizisi). */
    public BaseASNWrapper<Asn1OpenType> findRevocationValues(ECompleteRevocationReferences aRefs) throws CMSSignatureException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        try {
            for (Object o : ASN1Sequence.getInstance(aRefs.getEncoded())) {
                CrlOcspRef ref = CrlOcspRef.getInstance(o);
                if (ref.getCrlids() != null)
                    for (CrlValidatedID c : ref.getCrlids().getCrls()) {
                        List<ECRL> found = resolver().resolve(new CRLSearchCriteria(null, null, null, alg(c.getCrlHash().getHashAlgorithm()),
                                c.getCrlHash().getHashValue()));
                        if (found.isEmpty())
                            throw new CMSSignatureException("Referansi verilen SIL bulunamadi");
                        mCRLs.add(found.get(0));
                        v.add(ASN1Primitive.fromByteArray(found.get(0).getEncoded()));
                    }
                if (ref.getOcspids() != null)
                    for (OcspResponsesID r : ref.getOcspids().getOcspResponses()) {
                        ResponderID rid = r.getOcspIdentifier().getOcspResponderID();
                        List<EOCSPResponse> found = resolver().resolve(new OCSPSearchCriteria(rid.getKeyHash(),
                                rid.getName() == null ? null : rid.getName().toString(),
                                r.getOcspIdentifier().getProducedAt().getDate(), alg(r.getOcspRepHash().getHashAlgorithm()), r.getOcspRepHash().getHashValue()));
                        if (found.isEmpty())
                            throw new CMSSignatureException("Referansi verilen OCSP cevabi bulunamadi");
                        mOCSPs.add(found.get(0).getBasicOCSPResponse());
                        v.add(ASN1Primitive.fromByteArray(found.get(0).getBasicOCSPResponse().getEncoded()));
                    }
            }
            return wrap(new DERSequence(v));
        } catch (CMSSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new CMSSignatureException(e);
        }
    }

    private ValidationInfoResolver resolver() throws CMSSignatureException {
        if (mResolver == null)
            throw new CMSSignatureException("ValidationInfoResolver verilmedi");
        return mResolver;
    }

    private static DigestAlg alg(org.bouncycastle.asn1.x509.AlgorithmIdentifier aAlg) {
        return DigestAlg.fromOID(tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeUtil.toInts(aAlg.getAlgorithm().getId()));
    }

    private static BaseASNWrapper<Asn1OpenType> wrap(DERSequence aSeq) throws java.io.IOException {
        Asn1OpenType t = new Asn1OpenType();
        t.value = aSeq.getEncoded();
        return new BaseASNWrapper<Asn1OpenType>(t);
    }

    public List<ECertificate> getCertificates() {
        return mCertificates;
    }

    public List<ECRL> getCRLs() {
        return mCRLs;
    }

    public List<EBasicOCSPResponse> getOCSPs() {
        return mOCSPs;
    }
}
