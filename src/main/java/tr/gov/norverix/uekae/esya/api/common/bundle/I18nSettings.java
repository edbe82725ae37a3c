package tr.gov.norverix.uekae.esya.api.common.bundle;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class I18nSettings {

    public interface LocaleSetListener {
        void localeSet(Locale aLocale);
    }

    private static Locale locale = Locale.getDefault();
    private static final List<LocaleSetListener> listeners = new CopyOnWriteArrayList<>();

    public static Locale getLocale() {
        return locale;
    }

    public static void addLocaleSetListener(LocaleSetListener aListener) {
        listeners.add(aListener);
    }
}
