package tr.gov.norverix.uekae.esya.api.cmssignature.bundle;

import java.util.Locale;
import java.util.ResourceBundle;

import tr.gov.norverix.uekae.esya.api.common.bundle.I18nSettings;

/** Dil degisince mesaj paketini yeniden yukler. */
class LocaleChangeListener implements I18nSettings.LocaleSetListener {

    public void localeSet(Locale aLocale) {
        CMSSignatureI18n.bundle = ResourceBundle.getBundle(CMSSignatureI18n.bundleName, aLocale);
    }
}
