package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ConnectionUtil {
    private static final int DEFAULT_TIMEOUT = 30000;

    /** Adresteki veriyi okur; zaman asimi milisaniye, verilmezse 30 sn. */
    public static byte[] urldenVeriOku(String aUrl, String aTimeout) throws ESYAException {
        try {
            int timeout = aTimeout == null ? DEFAULT_TIMEOUT : Integer.parseInt(aTimeout);
            URLConnection con = new URL(aUrl).openConnection();
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            try (InputStream in = con.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (Exception e) {
            throw new ESYAException("Could not read " + aUrl, e);
        }
    }

    /** Adresi akis olarak acar; acilamazsa null. */
    public static InputStream urldenStreamOku(String aUrl) {
        try {
            return new URL(aUrl).openStream();
        } catch (Exception e) {
            return null;
        }
    }
}
