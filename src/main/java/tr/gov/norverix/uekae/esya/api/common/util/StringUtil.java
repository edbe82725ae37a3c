package tr.gov.norverix.uekae.esya.api.common.util;

import java.nio.charset.StandardCharsets;

public class StringUtil {

    public static byte[] toByteArray(String aStr) {
        return aStr.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static String toHexString(byte[] aBytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : aBytes)
            sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
