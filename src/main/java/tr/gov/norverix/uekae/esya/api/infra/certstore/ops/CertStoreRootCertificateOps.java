package tr.gov.norverix.uekae.esya.api.infra.certstore.ops;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.GuvenlikSeviyesi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoKokSertifika;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.CertificateSearchTemplate;

/**
 * Depodaki kok sertifikalar.
 */
public class CertStoreRootCertificateOps {
    private final CertStore mStore;

    public CertStoreRootCertificateOps(CertStore aStore) {
        mStore = aStore;
    }

    /** Kok tipleri depoda tutulmaz; aKokTipleri yok sayilir. Guven seviyeleri null ise hepsi. */
    public List<DepoKokSertifika> listStoreRootCertificates(CertificateSearchTemplate aTemplate, Object[] aKokTipleri,
                                                           GuvenlikSeviyesi[] aSeviyeler) throws CertStoreException {
        List<DepoKokSertifika> list = new ArrayList<DepoKokSertifika>();
        for (Object[] row : CertStoreCertificateOps.search(mStore, aTemplate, true, aSeviyeler))
            list.add(new DepoKokSertifika((byte[]) row[0], (Long) row[1]));
        return list;
    }
}
