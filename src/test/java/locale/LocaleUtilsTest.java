package locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import language.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocaleUtilsTest {

    @Test
    public void savedLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("it", LocaleUtils.getSavedLanguage(context, "it"));

        LocaleUtils.saveLanguage(context, "de");
        assertEquals("de", LocaleUtils.getSavedLanguage(context, "it"));
        assertEquals("de", LocaleUtils.getLanguageCode(context));
        assertFalse(LocaleUtils.usesDotDecimalSeparator(context));

        LanguageManager.setLocale(context, "en");
        assertEquals("en", LanguageManager.getInstance().getLanguage());
        assertEquals("en", LocaleUtils.getAppLanguage(context));
        assertEquals("en", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(Locale.ENGLISH.getLanguage(), Locale.getDefault().getLanguage());
        assertTrue(LocaleUtils.usesDotDecimalSeparator(context));
    }
}
