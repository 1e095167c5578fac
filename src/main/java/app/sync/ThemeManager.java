/*
 * Keeps the chosen theme mode in a static field and applies it app-wide through
 * AppCompatDelegate's default night mode.
 */
package app.sync;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeManager {
    /**
     * The last mode passed to setThemeMode, "light" until then; any string is kept as given, even
     * one that falls to the default case.
     */
    public static String themeMode = "light";

    public static void setThemeMode(String themeMode) {
        ThemeManager.themeMode = themeMode;

        switch (themeMode) {
            case "light" : AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "dark" : AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                // any other mode follows the system where the platform supports it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }else{
                    // Below Android 10 the night mode follows battery saver instead.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                }
        }
    }

    public static String getThemeMode() {
        return themeMode;
    }
}
