package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

/**
 * Bulunan sertifika yolu: sertifikadan guvenilir koke.
 */
public class PathValidationRecord {
    private final List<ECertificate> mPath;

    public PathValidationRecord(List<ECertificate> aPath) {
        mPath = aPath;
    }

    public List<ECertificate> getPath() {
        return mPath;
    }
}
