package tr.gov.norverix.uekae.esya.api.signature.certval;

import java.math.BigInteger;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

public class CertificateSearchCriteria extends SearchCriteria {
    private final BigInteger mSerial;
    private final byte[] mSubjectKeyIdentifier;

    public CertificateSearchCriteria(BigInteger aSerial, byte[] aSubjectKeyIdentifier, DigestAlg aDigestAlg, byte[] aDigestValue) {
        super(aDigestAlg, aDigestValue);
        mSerial = aSerial;
        mSubjectKeyIdentifier = aSubjectKeyIdentifier;
    }

    public BigInteger getSerial() {
        return mSerial;
    }

    public byte[] getSubjectKeyIdentifier() {
        return mSubjectKeyIdentifier;
    }
}
