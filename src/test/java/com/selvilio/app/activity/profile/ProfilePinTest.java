package com.selvilio.app.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.settings.PageSettingProfilePin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The profile PIN, set on the PIN page against the API server stand-in (typed twice), then asked
 * for by the profile PIN screen as the emergency-contact link opens it: the PIN set opens the
 * profile on its emergency contacts and closes the PIN screen; a wrong one keeps the screen and
 * clears the boxes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfilePinTest {

    private PageProfilePin pin;

    @Before
    public void setUp() throws Exception {
        SignedInRig.begin();
        // As the PIN home page opens the PIN page to turn the PIN on.
        Intent toSet = new Intent(RuntimeEnvironment.getApplication(), PageSettingProfilePin.class).putExtra("turningOnPin", true);
        PageSettingProfilePin set = Robolectric.buildActivity(PageSettingProfilePin.class, toSet).setup().get();
        EditText hidden = (EditText) set.findViewById(R.id.pin_hidden_edittext);
        type(hidden, "2468");
        type(hidden, "2468");
        SignedInRig.await("the PIN set", set::isFinishing);
        assertTrue(AppPrefs.getProfilePinStatus());
        assertFalse("the app holds the server's hash, not the PIN", AppPrefs.getProfilePinNumber().contains("2468"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageProfilePin.class);
        intent.putExtra("profileEmergRedirectPage", true);
        pin = Robolectric.buildActivity(PageProfilePin.class, intent).setup().get();
        ScreenTestRig.idle();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Types the digits one by one into the field the keypad writes to. */
    private static void type(EditText field, String digits) {
        for (char c : digits.toCharArray()) field.append(String.valueOf(c));
        ScreenTestRig.idle();
    }

    @Test
    public void thePinSetOpensTheProfileOnItsEmergencyContacts() {
        type(pin.mPinHiddenEditText, "2468");

        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(PageProfile.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromEmergencyAddCont", false));
        assertTrue(pin.isFinishing());
    }

    @Test
    public void aWrongPinKeepsTheScreenAndClearsTheBoxes() {
        type(pin.mPinHiddenEditText, "1357");

        assertNull(shadowOf(pin).getNextStartedActivity());
        assertFalse(pin.isFinishing());
        assertEquals("", pin.mPinFirstDigitEditText.getText().toString());
        assertEquals("", pin.mPinHiddenEditText.getText().toString());
    }
}
