package tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci;

public enum SILTipi {
    BASE, DELTA
}
