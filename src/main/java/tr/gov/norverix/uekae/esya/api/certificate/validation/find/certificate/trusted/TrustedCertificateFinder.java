package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.trusted;

import java.util.Arrays;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.Finder;

public abstract class TrustedCertificateFinder extends Finder {
    public static boolean controlFlag = false;

    public List<ECertificate> findTrustedCertificate() {
        return _findTrustedCertificate();
    }

    protected abstract List<ECertificate> _findTrustedCertificate();

    /** Kabul edilen kok guven seviyeleri: kanuni, kurumsal, kisisel. */
    public List<Long> getGuvenlikSeviyesi() {
        return Arrays.asList(1L, 2L, 3L);
    }
}
