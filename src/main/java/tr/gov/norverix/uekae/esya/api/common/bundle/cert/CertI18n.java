package tr.gov.norverix.uekae.esya.api.common.bundle.cert;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import tr.gov.norverix.uekae.esya.api.common.bundle.I18nSettings;

public class CertI18n {

    public static final String EKU_SERVER_AUTHENTICATION = "EKU_SERVER_AUTHENTICATION";
    public static final String EKU_CLIENT_AUTHENTICATION = "EKU_CLIENT_AUTHENTICATION";
    public static final String EKU_CODE_SIGNING = "EKU_CODE_SIGNING";
    public static final String EKU_EMAIL_PROTECTION = "EKU_EMAIL_PROTECTION";
    public static final String EKU_IPSEC_END_SYSTEM = "EKU_IPSEC_END_SYSTEM";
    public static final String EKU_IPSEC_TUNNEL = "EKU_IPSEC_TUNNEL";
    public static final String EKU_IPSEC_USER = "EKU_IPSEC_USER";
    public static final String EKU_TIME_STAMPING = "EKU_TIME_STAMPING";
    public static final String EKU_OCSP_SIGNING = "EKU_OCSP_SIGNING";
    public static final String EKU_DVCS = "EKU_DVCS";
    public static final String COUNTRYCITIZENSHIP = "COUNTRYCITIZENSHIP";
    public static final String COUNTRYRESIDENCE = "COUNTRYRESIDENCE";
    public static final String DATEOFBIRTH = "DATEOFBIRTH";
    public static final String GENDER = "GENDER";
    public static final String PLACEOFBIRTH = "PLACEOFBIRTH";
    public static final String ROLE = "ROLE";
    public static final String OCSPDEN_IPTAL_KONTROLU = "OCSPDEN_IPTAL_KONTROLU";
    public static final String SERTIFIKA_SURESI_DOLMUS = "SERTIFIKA_SURESI_DOLMUS";
    public static final String SERTIFIKA_TARIH_KONTROLU = "SERTIFIKA_TARIH_KONTROLU";
    public static final String SERTIFIKA_EKLENTI_KONTROLU = "SERTIFIKA_EKLENTI_KONTROLU";

    public static String message(String aKey) {
        try {
            return ResourceBundle.getBundle(CertI18n.class.getName(), I18nSettings.getLocale()).getString(aKey);
        } catch (MissingResourceException e) {
            return aKey;
        }
    }
}
