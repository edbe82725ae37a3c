package tr.gov.norverix.uekae.esya.api.infra.certstore.ops;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.ItemSource;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.GuvenlikSeviyesi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoSertifika;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.CertificateSearchTemplate;

/**
 * Depodaki (kok olmayan) sertifikalar.
 */
public class CertStoreCertificateOps {
    private final CertStore mStore;

    public CertStoreCertificateOps(CertStore aStore) {
        mStore = aStore;
    }

    public ItemSource<DepoSertifika> listStoreCertificate(CertificateSearchTemplate aTemplate) throws CertStoreException {
        List<DepoSertifika> list = new ArrayList<DepoSertifika>();
        for (Object[] row : search(mStore, aTemplate, false, null))
            list.add(new DepoSertifika((byte[]) row[0]));
        return new ListItemSource<DepoSertifika>(list);
    }

    public List<ECertificate> listCertificates(CertificateSearchTemplate aTemplate) throws CertStoreException {
        List<ECertificate> list = new ArrayList<ECertificate>();
        try {
            for (Object[] row : search(mStore, aTemplate, false, null))
                list.add(new ECertificate((byte[]) row[0]));
        } catch (ESYAException e) {
            throw new CertStoreException("Stored certificate could not be decoded", e);
        }
        return list;
    }

    /** Satirlar: deger, kok guven seviyesi. */
    static List<Object[]> search(CertStore aStore, CertificateSearchTemplate aTemplate, boolean aKok, GuvenlikSeviyesi[] aSeviyeler) throws CertStoreException {
        List<Long> seviyeler = null;
        if (aSeviyeler != null) {
            seviyeler = new ArrayList<Long>();
            for (GuvenlikSeviyesi s : aSeviyeler)
                seviyeler.add(s.getValue());
        }
        List<Object[]> rows = new Query("SELECT DEGER, KOK_GUVEN_SEVIYESI FROM SERTIFIKA WHERE KOK_GUVEN_SEVIYESI IS " + (aKok ? "NOT NULL" : "NULL"))
                .and("SUBJECT = ?", aTemplate.getSubject() == null ? null : aTemplate.getSubject().getEncoded())
                .and("SERIAL = ?", aTemplate.getSerial())
                .and("SKI = ?", aTemplate.getSubjectKeyID())
                .in("KOK_GUVEN_SEVIYESI", seviyeler)
                .list(aStore, " ORDER BY NO");
        rows.removeIf(row -> !aTemplate.hashMatches((byte[]) row[0]));
        return rows;
    }
}
