package language;

import android.content.Context;

import java.util.Locale;

import locale.LocaleUtils;

/**
 * Keeps the app in the language the user picked. The application sets it up once with
 * setLocale; screens then read the language from getInstance(). The language is stored through
 * LocaleUtils, so both give the same answer.
 */
public class LanguageManager {

    private static LanguageManager instance;

    private Context appContext;

    private LanguageManager() {
    }

    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * Sets the manager up with the application context, then stores and applies language.
     */
    public static void setLocale(Context context, String language) {
        getInstance().setLanguage(context, language);
    }

    /** Stores language as the app language and applies it to the context's resources. */
    public void setLanguage(Context context, String language) {
        appContext = context.getApplicationContext();
        LocaleUtils.saveLanguage(context, language);
        LocaleUtils.applyLocale(context, language);
    }

    /**
     * Same as setLanguage. Used to apply the stored language again after something (a new
     * WebView) reset the locale.
     */
    public void applyLanguage(Context context, String language) {
        setLanguage(context, language);
    }

    /** The stored language, or the device language before the manager is set up. */
    public String getLanguage() {
        if (appContext == null) {
            return Locale.getDefault().getLanguage();
        }
        return LocaleUtils.getSavedLanguage(appContext);
    }

    /** Same as getLanguage(). */
    public String getCurrentLanguage() {
        return getLanguage();
    }

    /** Same as getLanguage(). */
    public String getDefaultLanguage() {
        return getLanguage();
    }
}
