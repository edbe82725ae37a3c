package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

/** Dogrulamada kullanilan sertifika, SIL ve OCSP cevaplari; her biri bir kez. */
public class UniqueCertRevInfo {
    private final List<ECertificate> mCertificates = new ArrayList<ECertificate>();
    private final List<ECRL> mCrls = new ArrayList<ECRL>();
    private final List<EOCSPResponse> mOcspResponses = new ArrayList<EOCSPResponse>();

    static <T> void addUnique(List<T> aList, T aItem) {
        if (aItem != null && !aList.contains(aItem))
            aList.add(aItem);
    }

    public List<ECertificate> getCertificates() {
        return mCertificates;
    }

    public List<ECRL> getCrls() {
        return mCrls;
    }

    public List<EOCSPResponse> getOcspResponses() {
        return mOcspResponses;
    }
}
