package tr.gov.norverix.uekae.esya.asn.cms;

public class _cmsValues {
    public static final int[] id_signedData = {1, 2, 840, 113549, 1, 7, 2};
}
