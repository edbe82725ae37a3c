package tr.gov.norverix.uekae.esya.api.signature.certval;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/** Imzada referansi verilen dogrulama verisini verilen bulucularla arar. */
public class ValidationInfoResolver {

    private final List<ReferencedCertificateFinder> mCertFinders;
    private final List<ReferencedCRLFinder> mCRLFinders;
    private final List<ReferencedOCSPResponseFinder> mOCSPFinders;

    public ValidationInfoResolver(List<ReferencedCertificateFinder> aCertFinders, List<ReferencedCRLFinder> aCRLFinders,
                                  List<ReferencedOCSPResponseFinder> aOCSPFinders) {
        mCertFinders = aCertFinders;
        mCRLFinders = aCRLFinders;
        mOCSPFinders = aOCSPFinders;
    }

    public List<ECertificate> resolve(CertificateSearchCriteria aCriteria) throws ESYAException {
        List<ECertificate> list = new ArrayList<ECertificate>();
        for (int i = 0; i < mCertFinders.size() && list.isEmpty(); i++)
            list.addAll(mCertFinders.get(i).find(aCriteria));
        return list;
    }

    public List<ECRL> resolve(CRLSearchCriteria aCriteria) throws ESYAException {
        List<ECRL> list = new ArrayList<ECRL>();
        for (int i = 0; i < mCRLFinders.size() && list.isEmpty(); i++)
            list.addAll(mCRLFinders.get(i).find(aCriteria));
        return list;
    }

    public List<EOCSPResponse> resolve(OCSPSearchCriteria aCriteria) throws ESYAException {
        List<EOCSPResponse> list = new ArrayList<EOCSPResponse>();
        for (int i = 0; i < mOCSPFinders.size() && list.isEmpty(); i++)
            list.addAll(mOCSPFinders.get(i).find(aCriteria));
        return list;
    }
}
