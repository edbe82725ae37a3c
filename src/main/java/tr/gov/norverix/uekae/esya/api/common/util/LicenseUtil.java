package tr.gov.norverix.uekae.esya.api.common.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the licence xml given by the application; {@link tr.gov.norverix.uekae.esya.api.common.lcns.LV} still refuses.
 */
public class LicenseUtil {

    private static byte[] licenseXml;

    public static void setLicenseXml(InputStream aLicense) {
        try (InputStream in = aLicense) {
            licenseXml = in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            licenseXml = null;
        }
    }
}
