package tr.gov.norverix.uekae.esya.api.infra.certstore.ops;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.common.util.ItemSource;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.SILTipi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoSIL;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.CRLSearchTemplate;

/**
 * Depodaki SIL'ler (temel ve delta).
 */
public class CertStoreCRLOps {
    private final CertStore mStore;

    public CertStoreCRLOps(CertStore aStore) {
        mStore = aStore;
    }

    public ItemSource<DepoSIL> listStoreCRL(CRLSearchTemplate aTemplate, SILTipi[] aTipler) throws CertStoreException {
        List<Integer> tipler = new ArrayList<Integer>();
        for (SILTipi t : aTipler)
            tipler.add(t.ordinal());
        List<DepoSIL> list = new ArrayList<DepoSIL>();
        for (Object[] row : new Query("SELECT DEGER FROM SIL WHERE 1 = 1")
                .and("ISSUER = ?", aTemplate.getIssuer() == null ? null : aTemplate.getIssuer().getEncoded())
                .and("SIL_NUMBER = ?", aTemplate.getSILNumber())
                .in("TIP", tipler)
                .list(mStore, " ORDER BY NO"))
            if (aTemplate.hashMatches((byte[]) row[0]))
                list.add(new DepoSIL((byte[]) row[0]));
        return new ListItemSource<DepoSIL>(list);
    }
}
