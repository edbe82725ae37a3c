package tr.gov.norverix.uekae.esya.asn.pkixtsp;

public class _pkixtspValues {
    public static final int[] id_ts_policy = {0, 4, 0, 2023, 1, 1};
}
