/*
 * Checks that ThemeManager.setThemeMode maps "dark", "light" and "default" to AppCompat's night
 * modes YES, NO and FOLLOW_SYSTEM, read back from AppCompatDelegate's process-wide default. The
 * three calls run in one test, so each assertion sees the mode set by the call just before it.
 */
package app.sync;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application is enough, since only AppCompat's static default is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThemeManagerTest {

    @Test
    public void themeModeSetsTheNightMode() {
        ThemeManager.setThemeMode("dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ThemeManager.setThemeMode("light");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        ThemeManager.setThemeMode("default");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
