package tr.gov.norverix.uekae.esya.api.common.util;

import java.io.File;
import java.net.URI;

public class PathUtil {

    /** "file:" ile verilen adresi dosya yoluna cevirir; digerlerini oldugu gibi dondurur. */
    public static String getRawPath(String aPath) {
        if (aPath != null && aPath.startsWith("file:")) {
            try {
                return new File(URI.create(aPath)).getPath();
            } catch (IllegalArgumentException e) {
                return aPath.substring(5);
            }
        }
        return aPath;
    }
}
