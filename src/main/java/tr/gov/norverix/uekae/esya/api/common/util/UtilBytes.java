package tr.gov.norverix.uekae.esya.api.common.util;

import java.io.ByteArrayOutputStream;

public class UtilBytes {

    public static byte[] concatAll(byte[]... aArrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] a : aArrays)
            out.writeBytes(a);
        return out.toByteArray();
    }
}
