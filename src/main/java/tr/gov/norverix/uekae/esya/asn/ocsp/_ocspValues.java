package tr.gov.norverix.uekae.esya.asn.ocsp;

public class _ocspValues {
    public static final int[] id_pkix_ocsp_basic = {1, 3, 6, 1, 5, 5, 7, 48, 1, 1};
    public static final int[] id_pkix_ocsp_nonce = {1, 3, 6, 1, 5, 5, 7, 48, 1, 2};
    public static int AuthKeys, controlFlag, depth, flowState;
}
