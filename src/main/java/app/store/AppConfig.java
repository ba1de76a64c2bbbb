/*
 * Holds the app name and switches both the process's default locale and the given context's
 * resources to a language code.
 */
package app.store;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class AppConfig {
    public static String appName = "player";

    public static void applyLanguage(String code, Context context) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // The resources are updated in place, so the layout must be inflated again afterwards for
        // text to change, as HomeActivity2.reload does.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
