package tr.gov.norverix.uekae.esya.api.common.util;

import javax.security.auth.x500.X500Principal;

public class LDAPDNUtil {

    /** RFC 2253 bicimindeki adi karsilastirilabilir (kanonik) hale getirir. */
    public static String normalize(String aDN) {
        if (aDN == null)
            return null;
        try {
            return new X500Principal(aDN).getName(X500Principal.CANONICAL);
        } catch (IllegalArgumentException e) {
            return aDN.trim().toLowerCase();
        }
    }
}
