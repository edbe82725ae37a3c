package tr.gov.norverix.uekae.esya.api.cmssignature.bundle;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import tr.gov.norverix.uekae.esya.api.common.bundle.I18nSettings;

/**
 * This class can be used to obtain Messages internationalized for CMSSignature.
 *
 */
public class CMSSignatureI18n
{

    /** The name of ResourceBundle (without properties extension) */
    static String bundleName;

    /** The ResourceBundle built using current locale */
    static ResourceBundle bundle;

    /** Static block to initialize bundle. */
    static {
        String obf = "";
        char[] chars = obf.toCharArray();
        for (int i = 0; i < chars.length; i++)
            chars[i] ^= i % 5 == 0 ? 13 : i % 5 == 1 ? 100 : i % 5 == 2 ? 81 : i % 5 == 3 ? 43 : 122;
        bundleName = new String(chars).intern();

        bundle = ResourceBundle.getBundle(bundleName, I18nSettings.getLocale());
        I18nSettings.addLocaleSetListener(new LocaleChangeListener());
    }

    /**
     * Returns message (translated to current locale) with given key, using
     * given parameter values.
     *
     * @param key  key of the message
     * @param args parameter values
     * @return translated message with given key
     */
    public static String getMsg(Enum<E_KEYS> key, String... args)
    {
        MessageFormat format = new MessageFormat(bundle.getString(key.name()));
        String msg = format.format(args);
        return msg;
    }
}
