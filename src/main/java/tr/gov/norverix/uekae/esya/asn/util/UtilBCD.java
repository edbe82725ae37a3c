package tr.gov.norverix.uekae.esya.asn.util;

public class UtilBCD {

    /**
     * The last two digits of aYear as one BCD byte (2024 -> 0x24).
     */
    public static byte year(int aYear) {
        return (byte) ((aYear / 10 % 10) << 4 | aYear % 10);
    }
}
