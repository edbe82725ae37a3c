package tr.gov.norverix.uekae.esya.api.crypto.provider.sun;

import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;

public class SUNProviderUtil {

    public static String getSignatureName(SignatureAlg aAlg) {
        return aAlg.getName();
    }
}
