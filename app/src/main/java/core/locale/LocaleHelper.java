/*
 * Keeps one language code in a private SharedPreferences file and builds configuration contexts
 * from it. setLanguage writes the code and then applies it through setLocale. getLanguage and its
 * two aliases return the default locale's language until a code is stored.
 */
package core.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language: chosen once (language screen, or the device language when the app offers
 * only one), kept in its own preferences so that it outlives a logout, applied to every context
 * and sent to the server as Accept-Language.
 */
public final class LocaleHelper {
    /**
     * A preferences file of its own, separate from other app data.
     */
    static final String PREFS = "app-locale";
    static final String KEY_LANGUAGE = "language";

    public enum Language {
        ENGLISH("en"),
        ARABIC("ar");

        public final String code;

        Language(String code) {
            this.code = code;
        }
    }

    private LocaleHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        // The application context is preferred, so every caller reaches the same preferences file;
        // the given context is used only when there is none.
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The chosen language code; the device language until one is chosen. */
    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static String getCurrentLanguage(Context context) {
        return getLanguage(context);
    }

    public static String getAcceptLanguage(Context context) {
        return getLanguage(context);
    }

    /** Stores the language and applies it to the context. */
    public static Context setLanguage(Context context, String language) {
        // commit writes before returning, and setLocale reads the value back straight away.
        prefs(context).edit().putString(KEY_LANGUAGE, language).commit();
        return setLocale(context);
    }

    /** Applies the chosen language to the context; returns the context to use from now on. */
    public static Context setLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        // Changes the process-wide default locale, which also changes the fallback that
        // getLanguage returns.
        Locale.setDefault(locale);
        // Copies the current configuration, so only the locale and the layout direction change.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The layout direction follows the locale, so "ar" gives right-to-left layouts.
        configuration.setLayoutDirection(locale);
        // Returns a new context and leaves the given one as it was, so callers have to use the
        // returned context.
        return context.createConfigurationContext(configuration);
    }
}
