package com.selvilio.app.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.AppUtils;

/**
 * The profile PIN screen as the emergency-contact link opens it while the PIN is on: the right
 * PIN opens the profile on its emergency contacts and closes the PIN screen; a wrong one keeps
 * the screen and clears the boxes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfilePinTest {

    private PageProfilePin pin;

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        // What the PIN set-up stores from the server's answer: the PIN on, and the Argon2 hash of
        // the PIN's MD5.
        byte[] salt = "profile-pin-salt".getBytes(StandardCharsets.UTF_8);
        Argon2BytesGenerator generator = new Argon2BytesGenerator();
        generator.init(new Argon2Parameters.Builder(Argon2Parameters.ARGON2_id).withVersion(19)
                .withMemoryAsKB(1024).withIterations(1).withParallelism(1).withSalt(salt).build());
        byte[] hash = new byte[32];
        generator.generateBytes(AppUtils.md5("2468").getBytes(), hash);
        Base64.Encoder b64 = Base64.getEncoder().withoutPadding();
        AppPrefs.setProfilePinStatus(true);
        AppPrefs.setProfilePinNumber("$argon2id$v=19$m=1024,t=1,p=1$" + b64.encodeToString(salt) + "$" + b64.encodeToString(hash));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageProfilePin.class);
        intent.putExtra("profileEmergRedirectPage", true);
        pin = Robolectric.buildActivity(PageProfilePin.class, intent).setup().get();
        ScreenTestRig.idle();
    }

    /** Types the digits one by one into the field the keypad writes to. */
    private void type(String digits) {
        for (char c : digits.toCharArray()) pin.mPinHiddenEditText.append(String.valueOf(c));
        ScreenTestRig.idle();
    }

    @Test
    public void theRightPinOpensTheProfileOnItsEmergencyContacts() {
        type("2468");

        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(PageProfile.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromEmergencyAddCont", false));
        assertTrue(pin.isFinishing());
    }

    @Test
    public void aWrongPinKeepsTheScreenAndClearsTheBoxes() {
        type("1357");

        assertNull(shadowOf(pin).getNextStartedActivity());
        assertFalse(pin.isFinishing());
        assertEquals("", pin.mPinFirstDigitEditText.getText().toString());
        assertEquals("", pin.mPinHiddenEditText.getText().toString());
    }
}
