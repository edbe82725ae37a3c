package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation.RevocationChecker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.self.CertificateSelfChecker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.CRLStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseChecker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Politikadaki kontrolculeri calistirir; imza, SIL ve OCSP imzacisi kontrollerini JCA/BouncyCastle ile yapar.
 */
public class CheckSystem {
    private static final String OID_DELTA_CRL_INDICATOR = "2.5.29.27";
    private static final String OID_KP_OCSP_SIGNING = "1.3.6.1.5.5.7.3.9";

    private final ValidationSystem mParentSystem;
    private final List<CertificateSelfChecker> mSelfCheckers;
    private final List<RevocationChecker> mRevocationCheckers;
    private final List<OCSPResponseChecker> mOCSPCheckers;
    private final ConstraintCheckParam mConstraintCheckParam = new ConstraintCheckParam();

    public CheckSystem(ValidationSystem aParentSystem, List<CertificateSelfChecker> aSelfCheckers,
                       List<RevocationChecker> aRevocationCheckers, List<OCSPResponseChecker> aOCSPCheckers) {
        mParentSystem = aParentSystem;
        mSelfCheckers = aSelfCheckers;
        mRevocationCheckers = aRevocationCheckers;
        mOCSPCheckers = aOCSPCheckers;
    }

    public ConstraintCheckParam getConstraintCheckParam() {
        return mConstraintCheckParam;
    }

    public boolean checkSelf(CertificateStatusInfo aInfo) {
        for (CertificateSelfChecker checker : mSelfCheckers)
            if (checker.check(aInfo) != PathValidationResult.SUCCESS)
                return false;
        return true;
    }

    /** Ilk kesin sonucu (iptal edilmemis / iptal edilmis) dondurur; hicbiri karar veremezse CANT_CHECK. */
    public RevokeCheckStatus checkRevocation(ECertificate aIssuer, CertificateStatusInfo aInfo) throws ESYAException {
        for (RevocationChecker checker : mRevocationCheckers) {
            RevokeCheckStatus status = checker.check(aIssuer, aInfo);
            if (status != RevokeCheckStatus.CANT_CHECK)
                return status;
        }
        return RevokeCheckStatus.CANT_CHECK;
    }

    /** Yayinci bir SM sertifikasi ve sertifikanin imzasi onun anahtariyla dogru mu. */
    public static boolean checkSignature(ECertificate aCertificate, ECertificate aIssuer) {
        try {
            X509Certificate cert = toX509(aCertificate), issuer = toX509(aIssuer);
            if (!cert.getIssuerX500Principal().equals(issuer.getSubjectX500Principal()) || issuer.getBasicConstraints() < 0)
                return false;
            cert.verify(issuer.getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public PathValidationResult checkCRL(ECRL aCRL, CRLStatusInfo aInfo) {
        return checkCRLDates(aCRL, false);
    }

    public PathValidationResult checkDeltaCRL(ECRL aCRL, CRLStatusInfo aInfo) {
        return checkCRLDates(aCRL, true);
    }

    public PathValidationResult checkCRLIssuer(ConstraintCheckParam aParam, ECRL aCRL, ECertificate aIssuer, CRLStatusInfo aInfo) {
        try {
            X509CRL crl = toX509CRL(aCRL);
            X509Certificate issuer = toX509(aIssuer);
            boolean[] ku = issuer.getKeyUsage();
            if (!crl.getIssuerX500Principal().equals(issuer.getSubjectX500Principal()) || (ku != null && !ku[6]))
                return PathValidationResult.CRL_SIGNATURE_INVALID;
            crl.verify(issuer.getPublicKey());
            return PathValidationResult.SUCCESS;
        } catch (Exception e) {
            return PathValidationResult.CRL_SIGNATURE_INVALID;
        }
    }

    /**
     * Politikadaki OCSP kontrolculerini calistirir; sonra yanit imzasini bilinen bir sertifikayla ya da
     * bilinen bir sertifikanin verdigi OCSP imzalama sertifikasiyla dogrular.
     */
    public PathValidationResult checkOCSPResponse(OCSPResponseStatusInfo aInfo, EOCSPResponse aResponse) throws ESYAException {
        for (OCSPResponseChecker checker : mOCSPCheckers) {
            PathValidationResult result = checker.check(aResponse, aInfo);
            if (result != PathValidationResult.SUCCESS)
                return result;
        }
        try {
            BasicOCSPResp basic = (BasicOCSPResp) new OCSPResp(aResponse.getEncoded()).getResponseObject();
            List<X509Certificate> known = new ArrayList<X509Certificate>(), signers = new ArrayList<X509Certificate>();
            for (ECertificate c : mParentSystem.getFindSystem().getKnownCertificates())
                known.add(toX509(c));
            signers.addAll(known);
            for (X509CertificateHolder h : basic.getCerts()) {
                X509Certificate c = new JcaX509CertificateConverter().getCertificate(h);
                if (c.getExtendedKeyUsage() != null && c.getExtendedKeyUsage().contains(OID_KP_OCSP_SIGNING))
                    for (X509Certificate k : known)
                        if (c.getIssuerX500Principal().equals(k.getSubjectX500Principal()) && verifies(c, k))
                            signers.add(c);
            }
            for (X509Certificate s : signers)
                if (basic.isSignatureValid(new JcaContentVerifierProviderBuilder().build(s.getPublicKey())))
                    return PathValidationResult.SUCCESS;
        } catch (Exception e) {
            throw new ESYAException("OCSP response signature could not be checked", e);
        }
        return PathValidationResult.OCSP_SIGNATURE_INVALID;
    }

    private PathValidationResult checkCRLDates(ECRL aCRL, boolean aDelta) {
        try {
            X509CRL crl = toX509CRL(aCRL);
            Calendar base = mParentSystem.getBaseValidationTime();
            boolean delta = crl.getExtensionValue(OID_DELTA_CRL_INDICATOR) != null;
            if (delta == aDelta && !crl.getThisUpdate().after(mParentSystem.getTimeProvider().getCurrentTime().getTime())
                    && (crl.getNextUpdate() == null || base == null || crl.getNextUpdate().after(base.getTime())))
                return PathValidationResult.SUCCESS;
        } catch (ESYAException e) {
            // bozuk SIL gecersiz sayilir
        }
        return PathValidationResult.CRL_CHECK_FAILURE;
    }

    private static boolean verifies(X509Certificate aCert, X509Certificate aIssuer) {
        try {
            aCert.verify(aIssuer.getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Delta SIL'in temel SIL numarasi; delta degilse null. */
    public static BigInteger getBaseCRLNumber(X509CRL aCRL) {
        byte[] ext = aCRL.getExtensionValue(OID_DELTA_CRL_INDICATOR);
        return ext == null ? null : ASN1Integer.getInstance(ASN1OctetString.getInstance(ext).getOctets()).getValue();
    }

    public static X509Certificate toX509(ECertificate aCertificate) throws ESYAException {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(aCertificate.getEncoded()));
        } catch (Exception e) {
            throw new ESYAException("Certificate could not be parsed", e);
        }
    }

    public static X509CRL toX509CRL(ECRL aCRL) throws ESYAException {
        try {
            return (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(aCRL.getEncoded()));
        } catch (Exception e) {
            throw new ESYAException("CRL could not be parsed", e);
        }
    }
}
