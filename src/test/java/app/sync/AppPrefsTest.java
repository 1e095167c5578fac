package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvilio.app.model.ProfileReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppPrefsTest {

    @Before
    public void setUp() {
        new AppPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void defaultsBeforeAnythingIsStored() {
        assertNull(AppPrefs.getOpener());
        assertEquals(1, AppPrefs.getFontSize());
        assertEquals(0L, (long) AppPrefs.getPrimaryProfile().getProfileId());
        assertEquals("", AppPrefs.getPrimaryProfile().getIdServer());
        assertNull(AppPrefs.getActiveProfileId());
        assertNull(AppPrefs.getProfileReference());
        assertEquals("not_set", AppPrefs.getInventory());
        assertEquals("dd MMM yyyy", AppPrefs.getDefDateFormatShort());
        assertTrue(AppPrefs.getTravAdvDemo().isEmpty());
    }

    @Test
    public void valuesRoundTripUnderEveryName() {
        AppPrefs.setPrimaryProfile(5, "srv-5");
        assertEquals(5L, (long) AppPrefs.getInstance().getProfileId());
        assertEquals("srv-5", AppPrefs.getCurrentUser().getIdServer());
        assertEquals(5L, AppPrefs.getProfileId());

        AppPrefs.setProfileReference(new ProfileReference(7L, "srv-7"));
        assertEquals("srv-7", AppPrefs.getProfileReference().getIdServer());

        AppPrefs.setActiveProfileId(9L);
        assertEquals(Long.valueOf(9L), AppPrefs.getActiveProfileId());

        AppPrefs.setDarkmode(true);
        assertTrue(AppPrefs.isDarkMode());
        assertTrue(AppPrefs.getDatePickerSetting());

        AppPrefs.setIsGuest(true);
        assertTrue(AppPrefs.isGuestUser());

        AppPrefs.setFontSize(2);
        assertEquals(2, AppPrefs.getFontSizeSetting());
        assertEquals(2f, AppPrefs.getTextSizeMultiplier(), 0f);

        AppPrefs.setTnlUrl("https://partner.example/x");
        assertEquals("https://partner.example/x", AppPrefs.getPartnerUrl());
    }

    @Test
    public void openerIsStoredBeforeTheCallbackRuns() {
        final String[] seen = new String[1];
        AppPrefs.saveOpenerAndNotify("key-1", new AppPrefs.Callback() {
            @Override
            public void onComplete() {
                seen[0] = AppPrefs.getOpener();
            }
        });
        assertEquals("key-1", seen[0]);
    }

    @Test
    public void clearRemovesTheValue() {
        AppPrefs.setProfilePinStatus(true);
        AppPrefs.setProfilePinNumber("hash");
        AppPrefs.clearProfilePinStatus();
        AppPrefs.clearProfilePinNumber();
        assertFalse(AppPrefs.isPinEnabled());
        assertNull(AppPrefs.getProfilePinNumber());
    }
}
