package locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language the user picked in the settings, stored as a language code ("en", "de", "fr",
 * "it") in its own preferences file. Where none is stored the device language stands in. The
 * getters under other names (getAppLanguage, getLanguageCode, resolveLanguage, ...) all read the
 * same stored value.
 */
public class LocaleUtils {

    private static final String PREFS_NAME = "locale_prefs";
    private static final String KEY_LANGUAGE = "selected_language";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored language, or defaultLanguage when none is stored. */
    public static String getSavedLanguage(Context context, String defaultLanguage) {
        return prefs(context).getString(KEY_LANGUAGE, defaultLanguage);
    }

    /** The stored language, or the device language when none is stored. */
    public static String getSavedLanguage(Context context) {
        return getSavedLanguage(context, Locale.getDefault().getLanguage());
    }

    public static void saveLanguage(Context context, String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * Makes language the default locale of the process and of the context's resources, so
     * strings are loaded in it.
     */
    public static void applyLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            updateResources(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * True for English, which writes 1,234.50. The other app languages write 1.234,50.
     */
    public static boolean usesDotDecimalSeparator(Context context) {
        return Locale.ENGLISH.getLanguage().equals(getSavedLanguage(context));
    }

    /** Same as getSavedLanguage(context, defaultLanguage). */
    public static String getAppLanguage(Context context, String defaultLanguage) {
        return getSavedLanguage(context, defaultLanguage);
    }

    /** Same as getSavedLanguage(context, defaultLanguage). */
    public static String resolveLanguage(Context context, String defaultLanguage) {
        return getSavedLanguage(context, defaultLanguage);
    }

    /** Same as getSavedLanguage(context, defaultLanguage). */
    public static String getLanguageCode(Context context, String defaultLanguage) {
        return getSavedLanguage(context, defaultLanguage);
    }

    /** Same as getSavedLanguage(context). */
    public static String getAppLanguage(Context context) {
        return getSavedLanguage(context);
    }

    /** Same as getSavedLanguage(context). */
    public static String getLanguageCode(Context context) {
        return getSavedLanguage(context);
    }

    /** Same as getSavedLanguage(context). */
    public static String getLanguage(Context context) {
        return getSavedLanguage(context);
    }

    /** Same as getSavedLanguage(context). */
    public static String getLocale(Context context) {
        return getSavedLanguage(context);
    }

    /** Same as getSavedLanguage(context). */
    public static String getLocaleLanguage(Context context) {
        return getSavedLanguage(context);
    }

    /** Same as getSavedLanguage(context). */
    public static String getCurrentLanguage(Context context) {
        return getSavedLanguage(context);
    }

    /** Same as getSavedLanguage(context): the device language stands in only when none is stored. */
    public static String getDeviceLanguage(Context context) {
        return getSavedLanguage(context);
    }
}
