package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import java.text.MessageFormat;

public class I18n {

    /** Mesaj anahtarini argumanlarla bicimlendirir. */
    public static String translate(String aKey, Object... aArgs) {
        return aArgs.length == 0 ? aKey : MessageFormat.format(aKey, aArgs);
    }
}
