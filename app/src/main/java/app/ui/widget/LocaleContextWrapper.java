/*
 * Builds a Context whose resources resolve against one chosen locale. wrap sets that locale on the
 * source context's Configuration, derives a new context with createConfigurationContext, and wraps
 * the result. On API 25 and later it also sets the locale as the process-wide default LocaleList.
 */
package app.ui.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    /**
     * Constructor
     *
     * @param base A context whose resources will be overridden.
     */
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    // wraps the passed-in context with locale configuration
    public static LocaleContextWrapper wrap(Context context, Locale localeToSwitchTo) {
        Context newContext;

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            configuration.setLocale(localeToSwitchTo);
            LocaleList localeList = new LocaleList(localeToSwitchTo);
            // This changes the default list for the whole process, not only the new context, so
            // later default-locale lookups also see the chosen locale.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            newContext = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(localeToSwitchTo);
            newContext = context.createConfigurationContext(configuration);
        }

        return new LocaleContextWrapper(newContext);
    }
}
