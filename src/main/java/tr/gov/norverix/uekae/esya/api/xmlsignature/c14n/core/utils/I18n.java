package tr.gov.norverix.uekae.esya.api.xmlsignature.c14n.core.utils;

public class I18n {

    public static String translate(String aKey, Object... aArgs) {
        return tr.gov.norverix.uekae.esya.api.xmlsignature.util.I18n.translate(aKey, aArgs);
    }
}
