package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.CRLStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.CertificateFinder;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.cross.CrossCertificateFinder;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.trusted.TrustedCertificateFinder;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.crl.CRLFinder;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.crl.delta.DeltaCRLFinder;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.ocsp.OCSPResponseFinder;

/**
 * Politikadaki bulucularla guvenilir, yayinci ve capraz sertifikalari, SIL'leri ve OCSP yanitlarini bulur.
 */
public class FindSystem {
    private final List<TrustedCertificateFinder> mTrustedFinders;
    private final List<CertificateFinder> mCertificateFinders;
    private final List<CrossCertificateFinder> mCrossFinders;
    private final List<CRLFinder> mCRLFinders;
    private final List<DeltaCRLFinder> mDeltaCRLFinders;
    private final List<OCSPResponseFinder> mOCSPFinders;
    private List<ECertificate> mTrusted;
    private final List<ECertificate> mFound = new ArrayList<ECertificate>();

    public FindSystem(List<TrustedCertificateFinder> aTrustedFinders, List<CertificateFinder> aCertificateFinders,
                      List<CrossCertificateFinder> aCrossFinders, List<CRLFinder> aCRLFinders,
                      List<DeltaCRLFinder> aDeltaCRLFinders, List<OCSPResponseFinder> aOCSPFinders) {
        mTrustedFinders = aTrustedFinders;
        mCertificateFinders = aCertificateFinders;
        mCrossFinders = aCrossFinders;
        mCRLFinders = aCRLFinders;
        mDeltaCRLFinders = aDeltaCRLFinders;
        mOCSPFinders = aOCSPFinders;
    }

    public List<ECertificate> findTrustedCertificates() {
        if (mTrusted == null) {
            mTrusted = new ArrayList<ECertificate>();
            for (TrustedCertificateFinder finder : mTrustedFinders)
                addAll(mTrusted, finder.findTrustedCertificate());
        }
        return mTrusted;
    }

    /** Guvenilir sertifikalar ve bu sistemde yayinci olarak bulunanlar. */
    public List<ECertificate> getKnownCertificates() {
        List<ECertificate> known = new ArrayList<ECertificate>(findTrustedCertificates());
        known.addAll(mFound);
        return known;
    }

    /** Sertifikayi imzalamis olan yayinci: sirayla guvenilir, capraz ve bulucularin buldugu sertifikalarda aranir. */
    public ECertificate findIssuerCertificate(ECertificate aCertificate) {
        ECertificate issuer = pick(aCertificate, findTrustedCertificates());
        for (int i = 0; issuer == null && i < mCrossFinders.size(); i++)
            issuer = pick(aCertificate, mCrossFinders.get(i).findCrossCertificate());
        for (int i = 0; issuer == null && i < mCertificateFinders.size(); i++)
            issuer = pick(aCertificate, mCertificateFinders.get(i).findCertificate(aCertificate));
        if (issuer != null)
            mFound.add(issuer);
        return issuer;
    }

    private static ECertificate pick(ECertificate aCertificate, List<ECertificate> aCandidates) {
        if (aCandidates != null)
            for (ECertificate c : aCandidates)
                if (CheckSystem.checkSignature(aCertificate, c))
                    return c;
        return null;
    }

    public ECertificate findCRLIssuerCertificate(ValidationSystem aValidationSystem, CRLStatusInfo aInfo) {
        for (ECertificate c : getKnownCertificates())
            if (aValidationSystem.getCheckSystem().checkCRLIssuer(null, aInfo.getCRL(), c, aInfo) == PathValidationResult.SUCCESS)
                return c;
        return null;
    }

    public List<ECRL> findCRLs(ECertificate aCertificate) {
        List<ECRL> result = new ArrayList<ECRL>();
        for (CRLFinder finder : mCRLFinders)
            addAll(result, finder.findCRL(aCertificate));
        return result;
    }

    public List<ECRL> findDeltaCRLs(ECRL aBaseCRL) {
        List<ECRL> result = new ArrayList<ECRL>();
        for (DeltaCRLFinder finder : mDeltaCRLFinders)
            addAll(result, finder.findDeltaCRL(aBaseCRL));
        return result;
    }

    /** Bulucularin ilk buldugu OCSP yaniti. */
    public EOCSPResponse findOCSPResponseFromInitial(ValidationSystem aValidationSystem, ECertificate aIssuer, CertificateStatusInfo aInfo) {
        for (OCSPResponseFinder finder : mOCSPFinders) {
            EOCSPResponse response = finder.findOCSPResponse(aInfo.getCertificate(), aIssuer);
            if (response != null)
                return response;
        }
        return null;
    }

    private static <T> void addAll(List<T> aTo, List<T> aFrom) {
        if (aFrom != null)
            aTo.addAll(aFrom);
    }
}
