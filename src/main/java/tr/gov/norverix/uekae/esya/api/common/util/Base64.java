package tr.gov.norverix.uekae.esya.api.common.util;

public class Base64 {

    public static String encode(byte[] aData) {
        return java.util.Base64.getEncoder().encodeToString(aData);
    }

    public static String encode(byte[] aData, int aOffset, int aLength, boolean aLineBreaks) {
        byte[] part = java.util.Arrays.copyOfRange(aData, aOffset, aOffset + aLength);
        return aLineBreaks ? java.util.Base64.getMimeEncoder().encodeToString(part) : encode(part);
    }

    public static byte[] decode(String aData) {
        return java.util.Base64.getMimeDecoder().decode(aData);
    }
}
