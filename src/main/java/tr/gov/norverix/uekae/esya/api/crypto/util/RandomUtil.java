package tr.gov.norverix.uekae.esya.api.crypto.util;

import java.security.SecureRandom;

public class RandomUtil {

    private static final SecureRandom random = new SecureRandom();

    public static void generateRandom(byte[] aBytes) {
        random.nextBytes(aBytes);
    }
}
